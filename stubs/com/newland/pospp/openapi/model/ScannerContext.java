/*
 * Stand-in for the Newland POS++ SDK's ScannerContext (com.newland.pospp.openapi.model): the
 * options of one scan. The getters let a test read what a scan was asked for
 * (NewlandTerminal.getScanContexts).
 */
package com.newland.pospp.openapi.model;

public class ScannerContext {
    private boolean hasView;
    private boolean cameraLight;
    private boolean multiple;
    private boolean focusLight;

    public void setHasView(boolean hasView) {
        this.hasView = hasView;
    }

    public boolean isHasView() {
        return hasView;
    }

    public void setCameraLight(boolean cameraLight) {
        this.cameraLight = cameraLight;
    }

    public boolean isCameraLight() {
        return cameraLight;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setFocusLight(boolean focusLight) {
        this.focusLight = focusLight;
    }

    public boolean isFocusLight() {
        return focusLight;
    }
}
