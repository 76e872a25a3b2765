package com.prividor.metalwarrior;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int colorAccent = 0x7f040029;
        public static int colorBlack = 0x7f04002a;
        public static int colorBlue = 0x7f04002b;
        public static int colorGray = 0x7f04002c;
        public static int colorOrange = 0x7f04002d;
        public static int colorPrimary = 0x7f04002e;
        public static int colorPrimaryDark = 0x7f04002f;
        public static int colorWhite = 0x7f040030;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_icon = 0x7f060056;
        public static int app_icon_round = 0x7f060057;
        public static int dialog_privacy_bg = 0x7f060060;
        public static int fill_stroke = 0x7f060061;
        public static int no_button = 0x7f060062;
        public static int qk_game_load01 = 0x7f06006f;
        public static int qk_game_load02 = 0x7f060070;
        public static int qk_game_load03 = 0x7f060071;
        public static int qk_game_load04 = 0x7f060072;
        public static int qk_game_load05 = 0x7f060073;
        public static int qk_game_load06 = 0x7f060074;
        public static int qk_game_load07 = 0x7f060075;
        public static int qk_game_load08 = 0x7f060076;
        public static int qk_game_loadbg = 0x7f060077;
        public static int qk_game_loading = 0x7f060078;
        public static int quick_static_splash = 0x7f060079;
        public static int unity_static_splash = 0x7f06007c;
        public static int yes_button = 0x7f06007d;
    }

    public static final class id {
        private id() {}

        public static int BtnView = 0x7f070001;
        public static int YinSi = 0x7f070007;
        public static int YongHu = 0x7f070008;
        public static int btn_exit = 0x7f070044;
        public static int but_ok = 0x7f070045;
        public static int but_return = 0x7f070046;
        public static int contentContainer = 0x7f07004e;
        public static int ll_btn_bottom = 0x7f070068;
        public static int qk_img_loading = 0x7f070077;
        public static int text = 0x7f07009e;
        public static int tv_content = 0x7f0700a8;
        public static int tv_title = 0x7f0700a9;
        public static int unitySurfaceView = 0x7f0700ac;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0a001c;
        public static int activity_privacy = 0x7f0a001d;
        public static int activity_privacy_policy = 0x7f0a001e;
        public static int dialog_privacy_show = 0x7f0a0020;
        public static int qk_game_view_loading = 0x7f0a0027;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher_background = 0x7f0b0002;
        public static int ic_launcher_foreground = 0x7f0b0003;
    }

    public static final class string {
        private string() {}

        public static int FreeformWindowOrientation_landscape = 0x7f0c0000;
        public static int FreeformWindowOrientation_portrait = 0x7f0c0001;
        public static int FreeformWindowSize_maximize = 0x7f0c0002;
        public static int FreeformWindowSize_phone = 0x7f0c0003;
        public static int FreeformWindowSize_tablet = 0x7f0c0004;
        public static int app_name = 0x7f0c0020;
        public static int game_view_content_description = 0x7f0c0021;
    }

    public static final class style {
        private style() {}

        public static int BaseUnityTheme = 0x7f0d00a1;
        public static int UnityThemeSelector = 0x7f0d0114;
        public static int UnityThemeSelector_Translucent = 0x7f0d0115;
        public static int qk_game_style_loading = 0x7f0d0161;
    }

    public static final class xml {
        private xml() {}

        public static int k_network_security_config = 0x7f0f0000;
    }
}
