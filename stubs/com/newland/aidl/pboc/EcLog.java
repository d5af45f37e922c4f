/*
 * Stand-in for the Newland device service's electronic-cash log entry (com.newland.aidl.pboc.EcLog),
 * a list of which AidlPBOCListener.onReadECLog receives. The app only logs that it came.
 */
package com.newland.aidl.pboc;

public class EcLog {
}
