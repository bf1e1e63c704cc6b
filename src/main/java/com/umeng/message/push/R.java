package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_p_btn_blue = 2131231592;
        public static final int umeng_p_fb_close = 2131231593;
        public static final int umeng_p_fb_mark = 2131231594;
        public static final int umeng_p_fi_close = 2131231595;
        public static final int umeng_p_fi_mark = 2131231596;
        public static final int umeng_p_interstitial_mark = 2131231597;
        public static final int umeng_p_sound_off = 2131231598;
        public static final int umeng_p_sound_on = 2131231599;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int umeng_p_fi_layout = 2131494401;
        public static final int umeng_p_interstitial_btm_layout = 2131494402;
        public static final int umeng_p_interstitial_layout = 2131494403;
        public static final int upush_notification_banner_layout = 2131494411;
        public static final int upush_notification_shade_layout = 2131494412;

        private layout() {
        }
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131100178;
        public static final int upush_notification_title_color = 2131100179;

        private color() {
        }
    }

    public static final class string {
        public static final int umeng_p_btn_detail = 2131821191;

        private string() {
        }
    }

    public static final class id {
        public static final int um_interstitial_btn_detail = 2131299048;
        public static final int um_interstitial_bottom = 2131299047;
        public static final int um_interstitial_content = 2131299049;
        public static final int um_interstitial_frame = 2131299050;
        public static final int um_interstitial_iv_close = 2131299051;
        public static final int um_interstitial_iv_logo = 2131299052;
        public static final int um_interstitial_mark = 2131299053;
        public static final int um_interstitial_tv_content = 2131299054;
        public static final int um_interstitial_tv_title = 2131299055;
        public static final int umeng_fi_close = 2131299058;
        public static final int umeng_fi_img = 2131299059;
        public static final int umeng_fi_mark = 2131299060;
        public static final int upush_notification_app_name = 2131299087;
        public static final int upush_notification_banner = 2131299088;
        public static final int upush_notification_content = 2131299089;
        public static final int upush_notification_content_layout = 2131299090;
        public static final int upush_notification_date = 2131299091;
        public static final int upush_notification_large_iv = 2131299092;
        public static final int upush_notification_shade_iv = 2131299093;
        public static final int upush_notification_small_icon = 2131299094;
        public static final int upush_notification_title = 2131299095;
        public static final int upush_notification_top_layout = 2131299096;

        private id() {
        }
    }
}
