package com.lansadex.durgasaptashati;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int dark_background_gray = 0x7f05003f;
        public static final int dark_bookmark_background = 0x7f050040;
        public static final int dark_bookmark_text = 0x7f050041;
        public static final int dark_drawer = 0x7f050042;
        public static final int dark_drawer_header = 0x7f050043;
        public static final int dark_drawer_icon = 0x7f050044;
        public static final int dark_splash = 0x7f050045;
        public static final int dark_toolbar = 0x7f050046;
        public static final int exit_dialog = 0x7f050073;
        public static final int gray = 0x7f050076;
        public static final int green = 0x7f050077;
        public static final int light_background = 0x7f05007a;
        public static final int light_bookmark_background = 0x7f05007b;
        public static final int light_bookmark_text = 0x7f05007c;
        public static final int light_drawer = 0x7f05007d;
        public static final int light_drawer_header = 0x7f05007e;
        public static final int light_drawer_icon = 0x7f05007f;
        public static final int light_splash = 0x7f050080;
        public static final int light_toolbar = 0x7f050081;
        public static final int purple_200 = 0x7f05031a;
        public static final int purple_500 = 0x7f05031b;
        public static final int red = 0x7f05031c;
        public static final int white = 0x7f05032b;

        private color() {}
    }

    public static final class dimen {
        public static final int btn_corner_radius = 0x7f060054;
        public static final int corner_radius = 0x7f060060;
        public static final int spacing_large = 0x7f06031f;
        public static final int text_title_size = 0x7f060320;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bookmark_1_icon = 0x7f07007d;
        public static final int bookmark_icon = 0x7f07007e;
        public static final int custom_background_3d = 0x7f07009a;
        public static final int day_night_icon = 0x7f07009b;
        public static final int font_size_icon = 0x7f0700a1;
        public static final int home_icon = 0x7f0700a4;
        public static final int ic_launcher_background = 0x7f0700af;
        public static final int ic_launcher_foreground = 0x7f0700b0;
        public static final int logo = 0x7f0700ba;
        public static final int more_icon = 0x7f0700d0;
        public static final int rate_icon = 0x7f070106;
        public static final int share_icon = 0x7f070107;
        public static final int values = 0x7f07010b;

        private drawable() {}
    }

    public static final class id {
        public static final int action_add_bookmark = 0x7f080034;
        public static final int action_font_size = 0x7f08003f;
        public static final int action_toggle_dark_mode = 0x7f080047;
        public static final int action_view_bookmark = 0x7f080048;
        public static final int bannercontener = 0x7f08005f;
        public static final int bookmark_list_view = 0x7f080067;
        public static final int bookmark_title = 0x7f080068;
        public static final int btn_more_apps = 0x7f080073;
        public static final int btn_no = 0x7f080074;
        public static final int btn_rate_us = 0x7f080075;
        public static final int btn_share = 0x7f080076;
        public static final int btn_yes = 0x7f080077;
        public static final int contener = 0x7f080093;
        public static final int custom_toolbar = 0x7f08009f;
        public static final int delete_button = 0x7f0800a7;
        public static final int dialog_card_view = 0x7f0800b0;
        public static final int drawer_layout = 0x7f0800c0;
        public static final int lyt_panel_dialog = 0x7f080110;
        public static final int lyt_panel_view = 0x7f080111;
        public static final int native_ad_view = 0x7f08014e;
        public static final int nav_home = 0x7f08014f;
        public static final int nav_more_apps = 0x7f080150;
        public static final int nav_privacy = 0x7f080154;
        public static final int nav_rate_us = 0x7f080151;
        public static final int nav_share_it = 0x7f080152;
        public static final int nav_view = 0x7f080153;
        public static final int splashProgress = 0x7f0801c1;
        public static final int splash_root = 0x7f0801c2;
        public static final int textView = 0x7f0801ed;
        public static final int textView2 = 0x7f0801ee;
        public static final int toolbar_title = 0x7f0801fd;
        public static final int webview = 0x7f08021b;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001c;
        public static final int banner_contener = 0x7f0b001e;
        public static final int bookmark_list_item = 0x7f0b001f;
        public static final int custom_toolbar = 0x7f0b0023;
        public static final int dialog_bookmarks = 0x7f0b0033;
        public static final int drawer_header = 0x7f0b0034;
        public static final int exit_dialog = 0x7f0b0035;
        public static final int wonder_world = 0x7f0b0076;

        private layout() {}
    }

    public static final class menu {
        public static final int drawer_menu = 0x7f0d0000;
        public static final int main_menu = 0x7f0d0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int APP_OPEN_AD = 0x7f100000;
        public static final int INTERSTITIAL_AD = 0x7f100001;
        public static final int addbookmark_menu = 0x7f10001d;
        public static final int apk_banner_ad_id = 0x7f10001f;
        public static final int apk_id = 0x7f100020;
        public static final int app_name = 0x7f100021;
        public static final int bookmark_title = 0x7f100023;
        public static final int dark_mode = 0x7f100048;
        public static final int delete_bookmark = 0x7f100049;
        public static final int drawer_sub = 0x7f10004a;
        public static final int enable_app_open_ads = 0x7f10004b;
        public static final int enable_banner_ads = 0x7f10004c;
        public static final int enable_interstitial_ads = 0x7f10004d;
        public static final int exit_message = 0x7f100050;
        public static final int font_size = 0x7f100057;
        public static final int home_menu = 0x7f100059;
        public static final int more_menu = 0x7f100082;
        public static final int navigation_drawer_close = 0x7f1000c4;
        public static final int navigation_drawer_open = 0x7f1000c5;
        public static final int option_cancel = 0x7f1000d1;
        public static final int option_exit = 0x7f1000d2;
        public static final int privacy_menu = 0x7f1000d8;
        public static final int rate_menu = 0x7f1000d9;
        public static final int settings = 0x7f1000e5;
        public static final int share_menu = 0x7f1000e6;
        public static final int todo = 0x7f1000ea;
        public static final int viewbookmark_menu = 0x7f1000eb;
        public static final int welcomeyou = 0x7f1000ed;

        private string() {}
    }

    public static final class style {
        public static final int DarkDialogTheme = 0x7f110122;
        public static final int DarkTransparentDialog = 0x7f110123;
        public static final int LightDialogTheme = 0x7f110124;
        public static final int MaterialButtonStyle = 0x7f110139;
        public static final int MaterialButtonStyle1 = 0x7f11013a;
        public static final int Theme_durgasaptashati = 0x7f11027a;
        public static final int TransparentDialog = 0x7f1102ed;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;

        private xml() {}
    }

}
