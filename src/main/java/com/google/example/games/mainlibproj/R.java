package com.google.example.games.mainlibproj;

public final class R {
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int LoadingImageView_circleCrop = 0x00000002;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000000;
        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;
        public static final int[] AdsAttrs = {
                0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int[] LoadingImageView = {
                0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int[] SignInButton = {
                0x7f010003, 0x7f010004, 0x7f010005
        };
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f050000;
        public static final int AppTheme = 0x7f050001;
        public static final int IapProgressBar = 0x7f050002;
        public static final int Theme_Empty = 0x7f050003;
        public static final int Theme_IAPTheme = 0x7f050004;
        public static final int UnityThemeSelector = 0x7f050005;
    }

    public static final class string {
        public static final int IDS_SAPPS_BODY_WAITING_ING = 0x7f040000;
        public static final int IDS_SAPPS_HEADER_ITEM_PURCHASED = 0x7f040001;
        public static final int IDS_SAPPS_POP_ALREADY_PURCHASED = 0x7f040002;
        public static final int IDS_SAPPS_POP_AN_ERROR_OCCURRED_WHILE_RESETTING_SAMSUNG_IN_APP_PURCHASE = 0x7f040003;
        public static final int IDS_SAPPS_POP_AN_INVALID_VALUE_HAS_BEEN_PROVIDED_FOR_SAMSUNG_IN_APP_PURCHASE = 0x7f040004;
        public static final int IDS_SAPPS_POP_AN_UNEXPECTED_ERROR_HAS_OCCURRED_SAMSUNG_ACCOUNT_AUTHENTICATION_HAS_BEEN_CANCELLED = 0x7f040005;
        public static final int IDS_SAPPS_POP_A_NEW_VERSION_OF_SAMSUNG_IN_APP_PURCHASE_IS_AVAILABLE_UPDATE_Q = 0x7f040006;
        public static final int IDS_SAPPS_POP_NETWORK_UNAVAILABLE = 0x7f040007;
        public static final int IDS_SAPPS_POP_PAYMENT_CANCELLED = 0x7f040008;
        public static final int IDS_SAPPS_POP_PRODUCT_DOES_NOT_EXIST_IN_THIS_STORE = 0x7f040009;
        public static final int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE = 0x7f04000a;
        public static final int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE_NEEDS_TO_BE_UPDATED = 0x7f04000b;
        public static final int IDS_SAPPS_POP_TO_PURCHASE_ITEMS_YOU_NEED_TO_INSTALL_SAMSUNG_IN_APP_PURCHASE_INSTALL_Q = 0x7f04000c;
        public static final int IDS_SAPPS_POP_UNKNOWN_ERROR_OCCURRED = 0x7f04000d;
        public static final int IDS_SAPPS_POP_YOUR_PURCHASE_VIA_SAMSUNG_IN_APP_PURCHASE_IS_INVALID_A_FAKE_APPLICATION_HAS_BEEN_DETECTED_CHECK_THE_APP_MSG = 0x7f04000e;
        public static final int accept = 0x7f040021;
        public static final int app_name = 0x7f04002b;
        public static final int common_google_play_services_enable_button = 0x7f040011;
        public static final int common_google_play_services_enable_text = 0x7f040012;
        public static final int common_google_play_services_enable_title = 0x7f040013;
        public static final int common_google_play_services_install_button = 0x7f040014;
        public static final int common_google_play_services_install_text = 0x7f040015;
        public static final int common_google_play_services_install_title = 0x7f040016;
        public static final int common_google_play_services_notification_ticker = 0x7f040017;
        public static final int common_google_play_services_unknown_issue = 0x7f040010;
        public static final int common_google_play_services_unsupported_text = 0x7f040018;
        public static final int common_google_play_services_update_button = 0x7f040019;
        public static final int common_google_play_services_update_text = 0x7f04001a;
        public static final int common_google_play_services_update_title = 0x7f04001b;
        public static final int common_google_play_services_updating_text = 0x7f04001c;
        public static final int common_google_play_services_wear_update_text = 0x7f04001d;
        public static final int common_open_on_phone = 0x7f04001e;
        public static final int common_signin_button_text = 0x7f04001f;
        public static final int common_signin_button_text_long = 0x7f040020;
        public static final int create_calendar_message = 0x7f040022;
        public static final int create_calendar_title = 0x7f040023;
        public static final int debug_menu_ad_information = 0x7f040024;
        public static final int debug_menu_creative_preview = 0x7f040025;
        public static final int debug_menu_title = 0x7f040026;
        public static final int debug_menu_troubleshooting = 0x7f040027;
        public static final int decline = 0x7f040028;
        public static final int dlg_msg_payment_success = 0x7f04000f;
        public static final int store_picture_message = 0x7f040029;
        public static final int store_picture_title = 0x7f04002a;
    }

    public static final class layout {
        public static final int progress_dialog = 0x7f030000;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f070000;
    }

    public static final class id {
        public static final int adjust_height = 0x7f090000;
        public static final int adjust_width = 0x7f090001;
        public static final int auto = 0x7f090006;
        public static final int body = 0x7f090009;
        public static final int dark = 0x7f090007;
        public static final int icon_only = 0x7f090003;
        public static final int light = 0x7f090008;
        public static final int message = 0x7f09000a;
        public static final int none = 0x7f090002;
        public static final int standard = 0x7f090004;
        public static final int wide = 0x7f090005;
    }

    public static final class drawable {
        public static final int __default_profile = 0x7f020000;
        public static final int __default_profile_android5plus = 0x7f020001;
        public static final int __default_profile_large = 0x7f020002;
        public static final int app_banner = 0x7f020003;
        public static final int app_icon = 0x7f020004;
        public static final int common_full_open_on_phone = 0x7f020005;
        public static final int common_google_signin_btn_icon_dark = 0x7f020006;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020007;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020008;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020009;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02000a;
        public static final int common_google_signin_btn_icon_light = 0x7f02000b;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02000c;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02000d;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02000e;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000f;
        public static final int common_google_signin_btn_text_dark = 0x7f020010;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020011;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020012;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020013;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020014;
        public static final int common_google_signin_btn_text_light = 0x7f020015;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020016;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020017;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020018;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020019;
        public static final int dialog_full_holo_light = 0x7f02001a;
        public static final int progressbar_middle = 0x7f02001b;
        public static final int tw_widget_progressbar_effect_holo_light = 0x7f02001c;
        public static final int tw_widget_progressbar_holo_light = 0x7f02001d;
    }

    public static final class dimen {
        public static final int page_loading_textview_textsize = 0x7f060000;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f080008;
        public static final int common_google_signin_btn_text_dark_default = 0x7f080000;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f080001;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f080002;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f080003;
        public static final int common_google_signin_btn_text_light = 0x7f080009;
        public static final int common_google_signin_btn_text_light_default = 0x7f080004;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f080005;
        public static final int common_google_signin_btn_text_light_focused = 0x7f080006;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f080007;
    }

    public static final class attr {
        public static final int adSize = 0x7f010006;
        public static final int adSizes = 0x7f010007;
        public static final int adUnitId = 0x7f010008;
        public static final int buttonSize = 0x7f010003;
        public static final int circleCrop = 0x7f010002;
        public static final int colorScheme = 0x7f010004;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int scopeUris = 0x7f010005;
    }
}
