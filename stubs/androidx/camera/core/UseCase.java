/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): what a bound
 * camera is used for (Preview, ImageCapture). ProcessCameraProvider binds and unbinds it. */
package androidx.camera.core;

import android.util.Size;

public abstract class UseCase {
    /** The resolution the stand-in camera gives previews and pictures (4:3). */
    static final Size RESOLUTION = new Size(640, 480);

    CameraInfo camera;

    UseCase() {
    }

    /** Called by ProcessCameraProvider.bindToLifecycle. */
    public void bindTo(CameraInfo camera) {
        this.camera = camera;
    }

    /** Called by ProcessCameraProvider.unbindAll. */
    public void unbind() {
        camera = null;
    }
}
