package com.tt.appbrandhost;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296292;
        public static final int activity_vertical_margin = 2131296353;
    }

    public static final class id {
        public static final int activity_appbrand_host_base = 2131689872;
    }

    public static final class layout {
        public static final int activity_appbrand_host_base = 2130903074;
    }

    public static final class string {
        public static final int app_name = 2131230739;
    }

    public static final class xml {
        public static final int appbrand_file_paths = 2131099648;
    }
}
