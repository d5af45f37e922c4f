package com.teltatro.jssdklibrary;

public final class R {
    private R() {
    }
    public static final class id {
        public static final int RelativeLayout1 = 2131230727;
        public static final int camera_view = 2131230862;
        public static final int takephone = 2131231247;
        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427361;
        private layout() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2131820545;
        private xml() {
        }
    }
}
