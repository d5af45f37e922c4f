/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): the Camera2 view
 * of a camera. It answers CameraCharacteristics.LENS_FACING from the camera's lens facing and null
 * for every other key. */
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;

public final class Camera2CameraInfo {
    private final CameraInfo cameraInfo;

    private Camera2CameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        return new Camera2CameraInfo(cameraInfo);
    }

    @SuppressWarnings("unchecked")
    public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
        if (CameraCharacteristics.LENS_FACING.equals(key)) {
            // CameraSelector.LENS_FACING_* and CameraCharacteristics.LENS_FACING_* share their numbers
            return (T) Integer.valueOf(cameraInfo.getLensFacing());
        }
        // Here every other key gives null, whereas CameraX's Camera2CameraInfo returns the
        // camera's actual Camera2 characteristic for any key.
        return null;
    }
}
