/*
 * Groups the fixed values of the face-detection interface in this package: parameter names as
 * strings, int codes for camera, preview screen and operation choices, and string error codes. All
 * are compile-time constants, so code compiled against them inlines the values, and a changed
 * value only takes effect once that code is recompiled. The only behaviour is
 * ErrorCode.getErrorMessage, which turns an error code string into a Chinese message for display.
 */
package com.symetor.deviceservice.aidl.facedetect;

/**
 * facedetect aidl接口常量类
 */
public interface Constant {
    /**
     * Parameter names whose string values do not always follow the field names, for example ALIVE
     * is "aliveEnable" and FIRMWARE_SET is "firmwareInfo". Anything matching on these names has to
     * use the string value, not the field name.
     */
    interface ParamKey {
        String CAMERAID = "cameraId";
        String BACK_CAMERA_MIRROR = "backCameraMirror";
        String PREVIEW_SCREEN = "previewScreen";
        String ALIVE = "aliveEnable";
        String TIMEOUT = "timeOut";
        String VOICE_PROMPT = "voicePrompt";
        String VOICE_VOLUME = "voiceVolume";
        String AUTO_FLASH_LIGHT = "autoFlashLight";
        String CONFIRM_FACE = "confirmFace";
        String TITLE = "title";
        String SDK_VERSION = "sdkVersion";
        String IMAGE_PATH = "imagePath";
        String CAMERA_MODEL = "cameraModel";
        String CAMERA_FACTORY = "cameraFactory";
        String ALGORITHMIC_FACTORY = "algorithmicFactory";
        String ALGORITHMIC_VERSION = "algorithmicVersion";
        String FIRMWARE_SET = "firmwareInfo";
        String AMOUNT = "amount";
        String IMAGE_DATA = "imageData";
        String FACE_SCORE = "faceScore";
        String FACE_RECT = "faceRect";
        String BIOPSY_INFO = "biopsyInfo";
    }

    /**
     * Camera selectors run from 0 (BACK) to 2 (EXTERNAL), so any other int matches none of them.
     */
    interface CameraId {
        int BACK = 0;
        int FRONT = 1;
        int EXTERNAL = 2;
    }

    /**
     * Screen selectors: 0 is the main screen and 1 the secondary one, the screen that
     * NO_SECONDARY_SCREEN reports as missing.
     */
    interface PreviewScreen {
        int MAIN_SCREEN = 0;
        int SECONDARY_SCREEN = 1;
    }

    /**
     * Operation codes start at 1, so an int left at its default of 0 is not one of them.
     */
    interface Operation {
        int ADD = 1;
        int DELETE = 2;
        int CLEAR = 3;
    }

    /**
     * Error codes are strings, not ints, and are compared with String.equals. So "0100" or " 100"
     * does not match NO_CAMERA, and the negative codes keep their minus sign as text.
     */
    public class ErrorCode {
        public static final String DEFINE_DEVICE_UNREADY = "-1001"; //设备未就绪（与人脸识别服务绑定未成功）
        public static final String DEFINE_HAS_START = "-1002"; //已启动人脸检测，请等待检测完成再次发起
        public static final String NO_CAMERA = "100"; //未找到摄像头
        public static final String NO_SECONDARY_SCREEN = "101"; //未找到副屏
        public static final String INIT_FACE_FAIL = "102"; //人脸算法库初始化失败
        public static final String LDFACE_STATUS_NOMEM = "103";               //载入模型失败
        public static final String LDFACE_STATUS_INTERNAL_ERROR = "104";      //some  error occured inside
        public static final String LDFACE_STATUS_AUTH_FAILED = "105";         //empower failed,maybe algo library is not authorized

        public static final String ROTATE_PARAM_INVALID = "106";  //镜像翻转的入参错误
        public static final String UNINITIALIZED_FACE_LIB = "107";    //Algo lib not initialized
        public static final String ROTATE_FRAME_FAIL = "109";    //rotate one frame fail
        public static final String DETECT_FACE_FAIL = "110";    //detect one frame fail

        public static final String OUT_TIME = "111";           //      time out
        public static final String CANCEL = "112";           //      cancel
        public static final String CAMERA_BUSY = "113";           //      camera busy
        public static final String NOT_SUPPORT_ALIVE = "114"; //终端不支持活检
        public static final String AUTHORITY_FAIL = "115";           //      authority fail
        public static final String WAIT_GRANT_AUTHORITY = "116";           //      wait grant authority
        public static final String GRANTING_AUTHORITY = "117";           //      granting authority
        public static final String ALIVE_DETECT_NO_AUTHORITY = "118";           //  活体检测没有授权
        public static final String ALIVE_DETECT_AUTHORITY_EXCEPTION = "119";           // 活体检测授权异常
        public static final String NO_SERVER = "120";           // 终端未安装服务
        public static final String NOT_BIND_SERVER = "121";           // 服务未绑定
        public static final String PERMISSION_ERROR = "122";           // 无sdcard读写权限

        public static final String RECOG_INIT_FAIL = "123";           // 人脸识别未初始化/初始化失败
        public static final String NO_PICTURE = "124";           // 无对应图片
        public static final String PICTURE_SIZE_ERROR = "125";           // 图片尺寸不符合要求
        public static final String PICTURE_ERROR = "126";           // 图片配置错误
        public static final String PICTURE_DETECT_FAIL = "127";           // 图片检测失败
        public static final String INIT_TIME_OUT = "128";           // 初始化超时

        public static final String NOT_SUPPORT_LDFACE = "129"; // 未安装联迪人脸算法库
        public static final String FOREGROUND_ERROR = "130"; // FaceService进入后台运行
        public static final String COMPRESS_FAIL = "131"; // 生成图片失败
        public static final String NOT_INSTALLED_SPEECH = "132"; // 终端未安装语音服务【SpeechService】

        /**
         * Walks the if-else chain, testing each known constant against code, and keeps the message
         * of the first match. A code with no constant, such as "108", falls through every test and
         * gets the default. Some messages add detail beyond the constant's own comment, so the two
         * texts can differ.
         */
        public static String getErrorMessage(String code) {
            // Default message, returned for any code that matches no constant.
            String message = "未知错误";
            // Each test calls equals on the constant rather than on code, so a null code never
            // throws and simply ends with the default message.
            if (DEFINE_DEVICE_UNREADY.equals(code)) {
                message = "设备未就绪（与人脸识别服务绑定未成功）";
            } else if (DEFINE_HAS_START.equals(code)) {
                message = "已启动人脸检测，请等待检测完成再次发起";
            } else if (NO_CAMERA.equals(code)) {
                message = "未找到摄像头";
            } else if (NO_SECONDARY_SCREEN.equals(code)) {
                message = "未找到副屏";
            } else if (INIT_FACE_FAIL.equals(code)) {
                message = "人脸算法库初始化失败";
            } else if (LDFACE_STATUS_NOMEM.equals(code)) {
                message = "载入模型失败";
            } else if (LDFACE_STATUS_INTERNAL_ERROR.equals(code)) {
                message = "人工智能识别框架内部错误";
            } else if (LDFACE_STATUS_AUTH_FAILED.equals(code)) {
                message = "人脸算法库未授权使用";
            } else if (ROTATE_PARAM_INVALID.equals(code)) {
                message = "镜像翻转的入参错误";
            } else if (UNINITIALIZED_FACE_LIB.equals(code)) {
                message = "未初始化人脸算法库";
            } else if (ROTATE_FRAME_FAIL.equals(code)) {
                message = "预览帧旋转操作失败";
            } else if (DETECT_FACE_FAIL.equals(code)) {
                message = "识别人脸方法调用失败";
            } else if (OUT_TIME.equals(code)) {
                message = "超时";
            } else if (CANCEL.equals(code)) {
                message = "取消";
            } else if (CAMERA_BUSY.equals(code)) {
                message = "摄像头忙";
            } else if (NOT_SUPPORT_ALIVE.equals(code)) {
                message = "终端不支持活检";
            } else if (AUTHORITY_FAIL.equals(code)) {
                message = "人脸识别授权失败";
            } else if (WAIT_GRANT_AUTHORITY.equals(code)) {
                message = "未发起授权";
            } else if (GRANTING_AUTHORITY.equals(code)) {
                message = "人脸识别授权中";
            } else if (ALIVE_DETECT_NO_AUTHORITY.equals(code)) {
                message = "活体检测没有授权";
            } else if (ALIVE_DETECT_AUTHORITY_EXCEPTION.equals(code)) {
                message = "活体检测授权异常";
            } else if (NO_SERVER.equals(code)) {
                message = "终端未安装服务";
            } else if (NOT_BIND_SERVER.equals(code)) {
                message = "服务未绑定，请稍候再试";
            } else if (PERMISSION_ERROR.equals(code)) {
                message = "无sdcard读写权限";
            } else if (RECOG_INIT_FAIL.equals(code)) {
                message = "人脸识别未初始化/初始化失败";
            } else if (NO_PICTURE.equals(code)) {
                message = "无对应图片";
            } else if (PICTURE_SIZE_ERROR.equals(code)) {
                message = "图片尺寸不符合要求";
            } else if (PICTURE_ERROR.equals(code)) {
                // The message for this code also states the supported pixel format, ARGB_8888.
                message = "图片配置错误，支持ARGB_8888";
            } else if (PICTURE_DETECT_FAIL.equals(code)) {
                message = "图片检测失败";
            } else if (INIT_TIME_OUT.equals(code)) {
                message = "初始化超时";
            } else if (NOT_SUPPORT_LDFACE.equals(code)) {
                message = "未安装联迪人脸算法库";
            } else if (FOREGROUND_ERROR.equals(code)) {
                message = "FaceService进入后台运行";
            } else if (COMPRESS_FAIL.equals(code)) {
                message = "生成图片失败";
            } else if (NOT_INSTALLED_SPEECH.equals(code)) {
                message = "终端未安装语音服务【SpeechService】";
            }
            return message;
        }
    }
}
