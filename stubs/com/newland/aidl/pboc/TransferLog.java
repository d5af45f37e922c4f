/*
 * Stand-in for the Newland device service's PBOC transaction log entry
 * (com.newland.aidl.pboc.TransferLog), a list of which AidlPBOCListener.onReadPBOCLog receives.
 * The app only logs that it came.
 */
package com.newland.aidl.pboc;

public class TransferLog {
}
