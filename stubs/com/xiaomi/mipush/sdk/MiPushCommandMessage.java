/* Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage (com.xiaomi.mipush.sdk): the result of a
 * command ("register", "set-alias", ...) that the SDK hands to the app's PushMessageReceiver.
 * A plain bean; the setters let a stand-in or a test build one. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    private ArrayList<String> commandArguments;
    private long resultCode;
    private String reason;
    private String category;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments == null ? null : new ArrayList<>(commandArguments);
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command={" + command + "},resultCode={" + resultCode
                + "},reason={" + reason + "},category={" + category + "},commandArguments={"
                + commandArguments + "}}";
    }
}
