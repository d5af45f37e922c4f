/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): picks cameras
 * out of the device's cameras. */
package androidx.camera.core;

import java.util.List;

public interface CameraFilter {
    List<CameraInfo> filter(List<CameraInfo> cameraInfos);
}
