/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): the picture use
 * case. takePicture records the output file, writes a real JPEG of a plain grey 640x480 image
 * (Bitmap.compress) to it and calls onImageSaved on the given executor; it calls onError instead
 * when a test has set failWith, or when the use case is not bound to a camera.
 * Tests: picturesTaken (every output file asked for), failWith, reset().
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_INVALID_CAMERA = 4;

    /** Every output file a picture was asked for, in order. */
    public static final List<File> picturesTaken = new ArrayList<>();
    /** Set by a test: pictures fail with this error (null: they are taken). */
    public static ImageCaptureException failWith;

    public static void reset() {
        picturesTaken.clear();
        failWith = null;
    }

    private final int targetRotation;

    private ImageCapture(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
                            OnImageSavedCallback imageSavedCallback) {
        File file = outputFileOptions.file;
        picturesTaken.add(file);
        ImageCaptureException error = failWith;
        if (error == null && camera == null) {
            error = new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null);
        }
        if (error == null) {
            Bitmap bitmap = Bitmap.createBitmap(RESOLUTION.getWidth(), RESOLUTION.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                error = new ImageCaptureException(ERROR_FILE_IO, "Failed to write " + file, e);
            }
        }
        ImageCaptureException failure = error;
        executor.execute(() -> {
            if (failure != null) {
                imageSavedCallback.onError(failure);
            } else {
                imageSavedCallback.onImageSaved(new OutputFileResults(Uri.fromFile(file)));
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        /**
         * An unset rotation stays 0 here; in CameraX the target rotation defaults to the default
         * display's rotation at the time the use case is built.
         */
        public ImageCapture build() {
            return new ImageCapture(targetRotation);
        }
    }
}
