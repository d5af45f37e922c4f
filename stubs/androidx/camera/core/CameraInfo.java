/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): one camera of
 * the device; its lens facing is a CameraSelector.LENS_FACING_* value (the same numbers as
 * CameraCharacteristics.LENS_FACING_*). */
package androidx.camera.core;

public interface CameraInfo {
    int getLensFacing();
}
