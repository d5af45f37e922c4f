/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): why a picture
 * failed; the error is an ImageCapture.ERROR_* value. */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
