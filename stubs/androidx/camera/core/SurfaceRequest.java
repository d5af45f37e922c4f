/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): a bound
 * Preview's request for a surface of the camera's resolution. It records the surface the app
 * provides; the result goes to the app when the preview is unbound. */
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    Surface surface;
    private Executor resultExecutor;
    private Consumer<Result> resultListener;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        // A second call replaces the first surface and listener here; CameraX keeps the first one
        // and answers the later call's listener with RESULT_SURFACE_ALREADY_PROVIDED.
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    /** The surface the app provided, or null. */
    public Surface getProvidedSurface() {
        return surface;
    }

    void release() {
        if (resultListener != null) {
            Result result = new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, surface);
            Consumer<Result> listener = resultListener;
            resultExecutor.execute(() -> listener.accept(result));
            resultListener = null;
        }
    }

    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;

        private final int resultCode;
        private final Surface surface;

        Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
