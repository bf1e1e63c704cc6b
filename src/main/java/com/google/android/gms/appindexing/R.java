package com.google.android.gms.appindexing;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int buttonSize = 0x7f0400a4;
        public static final int circleCrop = 0x7f0400d3;
        public static final int colorScheme = 0x7f0400ff;
        public static final int imageAspectRatio = 0x7f0401f5;
        public static final int imageAspectRatioAdjust = 0x7f0401f6;
        public static final int scopeUris = 0x7f040398;
    }

    public static final class color {
        private color() {
        }

        public static final int common_action_bar_splitter = 0x7f0600f9;
        public static final int common_google_signin_btn_text_dark = 0x7f0600fa;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0600fb;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600fc;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0600fd;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600fe;
        public static final int common_google_signin_btn_text_light = 0x7f0600ff;
        public static final int common_google_signin_btn_text_light_default = 0x7f060100;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060101;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060102;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060103;
        public static final int common_plus_signin_btn_text_dark = 0x7f060104;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f060105;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f060106;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f060107;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f060108;
        public static final int common_plus_signin_btn_text_light = 0x7f060109;
        public static final int common_plus_signin_btn_text_light_default = 0x7f06010a;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f06010b;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f06010c;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f06010d;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int common_full_open_on_phone = 0x7f0800f0;
        public static final int common_google_signin_btn_icon_dark = 0x7f0800f1;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0800f2;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800f3;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800f4;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0800f5;
        public static final int common_google_signin_btn_icon_light = 0x7f0800f6;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f0800f7;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0800f8;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0800f9;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f0800fa;
        public static final int common_google_signin_btn_text_dark = 0x7f0800fb;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0800fc;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0800fd;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0800fe;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0800ff;
        public static final int common_google_signin_btn_text_light = 0x7f080100;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f080101;
        public static final int common_google_signin_btn_text_light_focused = 0x7f080102;
        public static final int common_google_signin_btn_text_light_normal = 0x7f080103;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f080104;
        public static final int common_ic_googleplayservices = 0x7f080105;
        public static final int common_plus_signin_btn_icon_dark = 0x7f080106;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f080107;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f080108;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f080109;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f08010a;
        public static final int common_plus_signin_btn_icon_light = 0x7f08010b;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f08010c;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f08010d;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f08010e;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f08010f;
        public static final int common_plus_signin_btn_text_dark = 0x7f080110;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f080111;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f080112;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f080113;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f080114;
        public static final int common_plus_signin_btn_text_light = 0x7f080115;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f080116;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f080117;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f080118;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f080119;
    }

    public static final class id {
        private id() {
        }

        public static final int adjust_height = 0x7f090137;
        public static final int adjust_width = 0x7f090138;
        public static final int auto = 0x7f090180;
        public static final int classic = 0x7f090207;
        public static final int dark = 0x7f090231;
        public static final int icon_only = 0x7f090314;
        public static final int light = 0x7f09044d;
        public static final int none = 0x7f09055a;
        public static final int normal = 0x7f09055b;
        public static final int slide = 0x7f09073b;
        public static final int standard = 0x7f090755;
        public static final int wide = 0x7f090bc5;
        public static final int wrap_content = 0x7f090bc9;
    }

    public static final class integer {
        private integer() {
        }

        public static final int google_play_services_version = 0x7f0a0009;
    }

    public static final class string {
        private string() {
        }

        public static final int auth_google_play_services_client_facebook_display_name = 0x7f110108;
        public static final int auth_google_play_services_client_google_display_name = 0x7f110109;
        public static final int common_google_play_services_api_unavailable_text = 0x7f11014a;
        public static final int common_google_play_services_enable_button = 0x7f11014b;
        public static final int common_google_play_services_enable_text = 0x7f11014c;
        public static final int common_google_play_services_enable_title = 0x7f11014d;
        public static final int common_google_play_services_install_button = 0x7f11014e;
        public static final int common_google_play_services_install_text_phone = 0x7f11014f;
        public static final int common_google_play_services_install_text_tablet = 0x7f110150;
        public static final int common_google_play_services_install_title = 0x7f110151;
        public static final int common_google_play_services_invalid_account_text = 0x7f110152;
        public static final int common_google_play_services_invalid_account_title = 0x7f110153;
        public static final int common_google_play_services_network_error_text = 0x7f110154;
        public static final int common_google_play_services_network_error_title = 0x7f110155;
        public static final int common_google_play_services_notification_ticker = 0x7f110156;
        public static final int common_google_play_services_restricted_profile_text = 0x7f110157;
        public static final int common_google_play_services_restricted_profile_title = 0x7f110158;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f110159;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f11015a;
        public static final int common_google_play_services_unknown_issue = 0x7f11015b;
        public static final int common_google_play_services_unsupported_text = 0x7f11015c;
        public static final int common_google_play_services_unsupported_title = 0x7f11015d;
        public static final int common_google_play_services_update_button = 0x7f11015e;
        public static final int common_google_play_services_update_text = 0x7f11015f;
        public static final int common_google_play_services_update_title = 0x7f110160;
        public static final int common_google_play_services_updating_text = 0x7f110161;
        public static final int common_google_play_services_updating_title = 0x7f110162;
        public static final int common_google_play_services_wear_update_text = 0x7f110163;
        public static final int common_open_on_phone = 0x7f110164;
        public static final int common_signin_button_text = 0x7f110165;
        public static final int common_signin_button_text_long = 0x7f110166;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] LoadingImageView = {0x7f0400d3, 0x7f0401f5, 0x7f0401f6};
        public static final int LoadingImageView_circleCrop = 0x00000000;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000002;
        public static final int[] SignInButton = {0x7f0400a4, 0x7f0400ff, 0x7f040398};
        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;
    }
}
