package com.callalin.elswordlunasl.resources;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 2131296268;
        public static final int AppTheme = 2131296404;
        public static final int NewDialog = 2131296473;
        public static final int Theme_ProgressDialog = 2131296536;
    }

    public static final class string {
        public static final int app_name = 2131165473;
    }

    public static final class mipmap {
        public static final int app_icon = 2130903040;
    }

    public static final class layout {
        public static final int check_once_webview = 2130968613;
        public static final int custom_progress_dialog = 2130968621;
        public static final int keyboard_layout = 2130968633;
        public static final int simple_webview = 2130968686;
    }

    public static final class id {
        public static final int CheckButton = 2131493023;
        public static final int CloseButton = 2131493024;
        public static final int LinearLayout = 2131493021;
        public static final int background = 2131493020;
        public static final int button1 = 2131493109;
        public static final int customEditText1 = 2131493108;
        public static final int layout_h = 2131493110;
        public static final int linearLayout1 = 2131493107;
        public static final int main_layout = 2131493105;
        public static final int progress = 2131493047;
        public static final int relativeLayout1 = 2131493106;
        public static final int webview = 2131493022;
    }

    public static final class drawable {
        public static final int app_icon = 2130837581;
        public static final int custom_dialog_edge = 2130837773;
        public static final int custom_progress_background = 2130837774;
        public static final int ic_push = 2130837784;
    }
}
