/* Stand-in for CameraX (androidx.camera, no registry here serves it; the camera is a device): chooses cameras:
 * a required lens facing and camera filters, applied in the order they were added. */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    private final List<CameraFilter> filters;

    private CameraSelector(List<CameraFilter> filters) {
        this.filters = filters;
    }

    /** The cameras of cameraInfos that this selector accepts. */
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>(cameraInfos);
        for (CameraFilter filter : filters) {
            result = filter.filter(result);
        }
        return result;
    }

    public static final class Builder {
        private final List<CameraFilter> filters = new ArrayList<>();

        public Builder requireLensFacing(int lensFacing) {
            filters.add(cameraInfos -> {
                List<CameraInfo> result = new ArrayList<>();
                for (CameraInfo info : cameraInfos) {
                    if (info.getLensFacing() == lensFacing) {
                        result.add(info);
                    }
                }
                return result;
            });
            return this;
        }

        public Builder addCameraFilter(CameraFilter cameraFilter) {
            filters.add(cameraFilter);
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(new ArrayList<>(filters));
        }
    }
}
