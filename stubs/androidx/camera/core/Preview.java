/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): the preview use
 * case. Once it is bound and has a surface provider, the provider gets a SurfaceRequest (640x480)
 * on the main thread; the request records the surface the app gives it. */
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

public final class Preview extends UseCase {
    private final int targetRotation;
    private SurfaceProvider surfaceProvider;
    private SurfaceRequest surfaceRequest;

    private Preview(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    /** The last surface request handed to the provider, or null. */
    public SurfaceRequest getSurfaceRequest() {
        return surfaceRequest;
    }

    @Override
    public void bindTo(CameraInfo camera) {
        super.bindTo(camera);
        requestSurface();
    }

    @Override
    public void unbind() {
        super.unbind();
        if (surfaceRequest != null) {
            surfaceRequest.release();
        }
    }

    private void requestSurface() {
        if (camera == null || surfaceProvider == null) {
            return;
        }
        SurfaceRequest request = new SurfaceRequest(RESOLUTION);
        SurfaceProvider provider = surfaceProvider;
        surfaceRequest = request;
        new Handler(Looper.getMainLooper()).post(() -> provider.onSurfaceRequested(request));
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Preview build() {
            // An unset rotation stays 0 here, whereas CameraX defaults it to the default display's
            // rotation when the Preview is built.
            return new Preview(targetRotation);
        }
    }
}
