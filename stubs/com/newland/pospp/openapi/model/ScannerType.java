/*
 * Stand-in for the kind of scanner that a Newland POS++ ScannerIdentify names. The app only shows
 * the constant's name().
 */
package com.newland.pospp.openapi.model;

public enum ScannerType {
    BACK_CAMERA,
    FRONT_CAMERA,
    SCAN_HEAD
}
