package com.quadavo.mxxy.lqhyzf;

public final class R {
    public static final class style {
        public static final int AppTheme = 0x7f080001;
        public static final int Game_Progress_Dialog = 0x7f080007;
    }

    public static final class string {
        public static final int app_name = 0x7f070000;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int game_progressloading_dialog = 0x7f030009;

    }

    public static final class id {
        public static final int activity_main = 0x7f090000;
        public static final int rootLayout = 0x7f090001;

        public static final int game_progressBar = 0x7f090018;
        public static final int ll_shanpin = 0x7f090017;
        public static final int txt_loading = 0x7f090019;
    }

    public static final class drawable {
        public static final int bg = 0x7f020000;
        public static final int game_loading_drawable = 0x7f02000c;
        public static final int game_progress_dialog_bg = 0x7f02000d;
        public static final int icon = 0x7f02000e;

    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }

    public static final class color {
        public static final int colorAccent = 0x7f060000;
        public static final int colorPrimary = 0x7f060001;
        public static final int colorPrimaryDark = 0x7f060002;
    }


}
