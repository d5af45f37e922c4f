/*
 * Stand-in for the Newland device service's AID entry (com.newland.aidl.pboc.AidEntry): one
 * application of a bank card, offered through AidlPBOCListener.onSelectApplication.
 */
package com.newland.aidl.pboc;

public class AidEntry {
    private final String aid;
    private final String label;

    public AidEntry(String aid, String label) {
        this.aid = aid;
        this.label = label;
    }

    public String getAid() {
        return aid;
    }

    public String getLabel() {
        return label;
    }
}
