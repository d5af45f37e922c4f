/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): the camera that
 * ProcessCameraProvider.bindToLifecycle bound. */
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();
}
