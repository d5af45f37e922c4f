/*
 * Stand-in for the symetor device service's magnetic stripe reader: an IMagCardReader handed out
 * by RecordingDeviceService. The interface has no calls; a swipe is set on RecordingPBOC.
 */
package com.symetor.deviceservice;

import com.symetor.deviceservice.aidl.magreader.IMagCardReader;

public class RecordingMagCardReader extends IMagCardReader.Stub {
}
