/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): the process's
 * camera provider, handed out at once through a completed ListenableFuture. The device's cameras
 * are what a test sets (default: one back camera); hasCamera answers whether a selector finds one;
 * bindToLifecycle binds the use cases to the first camera the selector finds and records them.
 * Tests: setCameras(...), boundCamera, boundUseCases, unbindAllCount, reset().
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static final List<CameraInfo> cameras = new ArrayList<>();

    /** The camera the last bindToLifecycle bound, or null (also after unbindAll). */
    public static CameraInfo boundCamera;
    /** The use cases bound since the last unbindAll, in order. */
    public static final List<UseCase> boundUseCases = new ArrayList<>();
    /** How many times unbindAll was called. */
    public static int unbindAllCount;

    static {
        reset();
    }

    /**
     * Sets the device's cameras by their lens facing: 0 front, 1 back, 2 external (the numbers of
     * CameraSelector.LENS_FACING_* and CameraCharacteristics.LENS_FACING_*). None: no camera.
     */
    public static void setCameras(int... lensFacings) {
        cameras.clear();
        for (int lensFacing : lensFacings) {
            cameras.add(new StandInCameraInfo(lensFacing));
        }
    }

    /** Back to one back camera and nothing bound. */
    public static void reset() {
        setCameras(CameraSelector.LENS_FACING_BACK);
        boundCamera = null;
        boundUseCases.clear();
        unbindAllCount = 0;
    }

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The context is ignored here; CameraX initialises itself with it, and the future it
        // returns may complete later.
        return new CompletedFuture<>(INSTANCE);
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return !cameraSelector.filter(cameras).isEmpty();
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        // The lifecycle owner is ignored and the call works on any thread, whereas CameraX
        // requires the main thread and opens and closes the camera with the owner's lifecycle.
        List<CameraInfo> found = cameraSelector.filter(cameras);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        CameraInfo camera = found.get(0);
        boundCamera = camera;
        for (UseCase useCase : useCases) {
            useCase.bindTo(camera);
            boundUseCases.add(useCase);
        }
        return () -> camera;
    }

    public void unbindAll() {
        unbindAllCount++;
        for (UseCase useCase : boundUseCases) {
            useCase.unbind();
        }
        boundUseCases.clear();
        boundCamera = null;
    }

    private static final class StandInCameraInfo implements CameraInfo {
        private final int lensFacing;

        StandInCameraInfo(int lensFacing) {
            this.lensFacing = lensFacing;
        }

        @Override
        public int getLensFacing() {
            return lensFacing;
        }

        @Override
        public String toString() {
            return "Camera(lensFacing=" + lensFacing + ")";
        }
    }
}
