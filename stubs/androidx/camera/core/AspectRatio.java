/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): aspect ratio
 * constants. */
package androidx.camera.core;

public class AspectRatio {
    public static final int RATIO_4_3 = 0;

    private AspectRatio() {
    }
}
