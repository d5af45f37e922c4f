/* Stand-in for Huawei HMS Core's RemoteMessage (com.huawei.hms.push): a data (pass-through) message
 * handed to HmsMessageService.onMessageReceived. A test builds one with the constructor; data is the
 * message's data text (usually JSON). */
package com.huawei.hms.push;

import java.io.Serializable;

public class RemoteMessage implements Serializable {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }
}
