/*
 * Carries one URL string, set in the constructor and only read afterwards.
 */
package com.Torrazo.sale;

public class PushMessageEvent {
    private String url;

    public PushMessageEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
