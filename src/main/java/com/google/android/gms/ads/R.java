package com.google.android.gms.ads;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230943;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131230951;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131230952;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131230953;
        public static final int WalletFragmentDefaultStyle = 2131230954;

        public style() {
        }
    }

    public static final class string {
        public static final int accept = 2131099704;
        public static final int auth_google_play_services_client_facebook_display_name = 2131099707;
        public static final int auth_google_play_services_client_google_display_name = 2131099708;
        public static final int cast_notification_connected_message = 2131099709;
        public static final int cast_notification_connecting_message = 2131099710;
        public static final int cast_notification_disconnect = 2131099711;
        public static final int common_android_wear_notification_needs_update_text = 2131099661;
        public static final int common_android_wear_update_text = 2131099662;
        public static final int common_android_wear_update_title = 2131099663;
        public static final int common_google_play_services_api_unavailable_text = 2131099664;
        public static final int common_google_play_services_enable_button = 2131099665;
        public static final int common_google_play_services_enable_text = 2131099666;
        public static final int common_google_play_services_enable_title = 2131099667;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099668;
        public static final int common_google_play_services_install_button = 2131099669;
        public static final int common_google_play_services_install_text_phone = 2131099670;
        public static final int common_google_play_services_install_text_tablet = 2131099671;
        public static final int common_google_play_services_install_title = 2131099672;
        public static final int common_google_play_services_invalid_account_text = 2131099673;
        public static final int common_google_play_services_invalid_account_title = 2131099674;
        public static final int common_google_play_services_needs_enabling_title = 2131099675;
        public static final int common_google_play_services_network_error_text = 2131099676;
        public static final int common_google_play_services_network_error_title = 2131099677;
        public static final int common_google_play_services_notification_needs_update_title = 2131099678;
        public static final int common_google_play_services_notification_ticker = 2131099679;
        public static final int common_google_play_services_sign_in_failed_text = 2131099680;
        public static final int common_google_play_services_sign_in_failed_title = 2131099681;
        public static final int common_google_play_services_unknown_issue = 2131099682;
        public static final int common_google_play_services_unsupported_text = 2131099683;
        public static final int common_google_play_services_unsupported_title = 2131099684;
        public static final int common_google_play_services_update_button = 2131099685;
        public static final int common_google_play_services_update_text = 2131099686;
        public static final int common_google_play_services_update_title = 2131099687;
        public static final int common_google_play_services_updating_text = 2131099688;
        public static final int common_google_play_services_updating_title = 2131099689;
        public static final int common_open_on_phone = 2131099690;
        public static final int common_signin_button_text = 2131099691;
        public static final int common_signin_button_text_long = 2131099692;
        public static final int create_calendar_message = 2131099712;
        public static final int create_calendar_title = 2131099713;
        public static final int decline = 2131099714;
        public static final int store_picture_message = 2131099723;
        public static final int store_picture_title = 2131099724;
        public static final int wallet_buy_button_place_holder = 2131099699;

        public string() {
        }
    }

    public static final class raw {
        public static final int gtm_analytics = 2131034112;

        public raw() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361796;

        public integer() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131492888;
        public static final int adjust_width = 2131492889;
        public static final int android_pay = 2131492937;
        public static final int android_pay_dark = 2131492928;
        public static final int android_pay_light = 2131492929;
        public static final int android_pay_light_with_border = 2131492930;
        public static final int auto = 2131492901;
        public static final int book_now = 2131492921;
        public static final int buyButton = 2131492918;
        public static final int buy_now = 2131492922;
        public static final int buy_with = 2131492923;
        public static final int buy_with_google = 2131492924;
        public static final int cast_notification_id = 2131492868;
        public static final int classic = 2131492931;
        public static final int dark = 2131492902;
        public static final int donate_with = 2131492925;
        public static final int donate_with_google = 2131492926;
        public static final int google_wallet_classic = 2131492932;
        public static final int google_wallet_grayscale = 2131492933;
        public static final int google_wallet_monochrome = 2131492934;
        public static final int grayscale = 2131492935;
        public static final int holo_dark = 2131492912;
        public static final int holo_light = 2131492913;
        public static final int hybrid = 2131492890;
        public static final int icon_only = 2131492898;
        public static final int light = 2131492903;
        public static final int logo_only = 2131492927;
        public static final int match_parent = 2131492920;
        public static final int monochrome = 2131492936;
        public static final int none = 2131492879;
        public static final int normal = 2131492875;
        public static final int production = 2131492914;
        public static final int sandbox = 2131492915;
        public static final int satellite = 2131492891;
        public static final int selectionDetails = 2131492919;
        public static final int slide = 2131492884;
        public static final int standard = 2131492899;
        public static final int strict_sandbox = 2131492916;
        public static final int terrain = 2131492892;
        public static final int test = 2131492917;
        public static final int wide = 2131492900;
        public static final int wrap_content = 2131492906;

        public id() {
        }
    }

    public static final class drawable {
        public static final int cast_ic_notification_0 = 2130837585;
        public static final int cast_ic_notification_1 = 2130837586;
        public static final int cast_ic_notification_2 = 2130837587;
        public static final int cast_ic_notification_connecting = 2130837588;
        public static final int cast_ic_notification_on = 2130837589;
        public static final int common_full_open_on_phone = 2130837591;
        public static final int common_google_signin_btn_icon_dark = 2130837592;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837593;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837594;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837595;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837596;
        public static final int common_google_signin_btn_icon_light = 2130837597;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837598;
        public static final int common_google_signin_btn_icon_light_focused = 2130837599;
        public static final int common_google_signin_btn_icon_light_normal = 2130837600;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837601;
        public static final int common_google_signin_btn_text_dark = 2130837602;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837603;
        public static final int common_google_signin_btn_text_dark_focused = 2130837604;
        public static final int common_google_signin_btn_text_dark_normal = 2130837605;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837606;
        public static final int common_google_signin_btn_text_light = 2130837607;
        public static final int common_google_signin_btn_text_light_disabled = 2130837608;
        public static final int common_google_signin_btn_text_light_focused = 2130837609;
        public static final int common_google_signin_btn_text_light_normal = 2130837610;
        public static final int common_google_signin_btn_text_light_pressed = 2130837611;
        public static final int common_ic_googleplayservices = 2130837612;
        public static final int common_plus_signin_btn_icon_dark = 2130837613;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837614;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837615;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837616;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837617;
        public static final int common_plus_signin_btn_icon_light = 2130837618;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837619;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837620;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837621;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837622;
        public static final int common_plus_signin_btn_text_dark = 2130837623;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837624;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837625;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837626;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837627;
        public static final int common_plus_signin_btn_text_light = 2130837628;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837629;
        public static final int common_plus_signin_btn_text_light_focused = 2130837630;
        public static final int common_plus_signin_btn_text_light_normal = 2130837631;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837632;
        public static final int ic_plusone_medium_off_client = 2130837672;
        public static final int ic_plusone_small_off_client = 2130837673;
        public static final int ic_plusone_standard_off_client = 2130837674;
        public static final int ic_plusone_tall_off_client = 2130837675;
        public static final int powered_by_google_dark = 2130837708;
        public static final int powered_by_google_light = 2130837709;

        public drawable() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131427352;
        public static final int common_google_signin_btn_text_dark = 2131427465;
        public static final int common_google_signin_btn_text_dark_default = 2131427353;
        public static final int common_google_signin_btn_text_dark_disabled = 2131427354;
        public static final int common_google_signin_btn_text_dark_focused = 2131427355;
        public static final int common_google_signin_btn_text_dark_pressed = 2131427356;
        public static final int common_google_signin_btn_text_light = 2131427466;
        public static final int common_google_signin_btn_text_light_default = 2131427357;
        public static final int common_google_signin_btn_text_light_disabled = 2131427358;
        public static final int common_google_signin_btn_text_light_focused = 2131427359;
        public static final int common_google_signin_btn_text_light_pressed = 2131427360;
        public static final int common_plus_signin_btn_text_dark = 2131427467;
        public static final int common_plus_signin_btn_text_dark_default = 2131427361;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131427362;
        public static final int common_plus_signin_btn_text_dark_focused = 2131427363;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131427364;
        public static final int common_plus_signin_btn_text_light = 2131427468;
        public static final int common_plus_signin_btn_text_light_default = 2131427365;
        public static final int common_plus_signin_btn_text_light_disabled = 2131427366;
        public static final int common_plus_signin_btn_text_light_focused = 2131427367;
        public static final int common_plus_signin_btn_text_light_pressed = 2131427368;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131427441;
        public static final int wallet_bright_foreground_holo_dark = 2131427442;
        public static final int wallet_bright_foreground_holo_light = 2131427443;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131427444;
        public static final int wallet_dim_foreground_holo_dark = 2131427445;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131427446;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131427447;
        public static final int wallet_highlighted_text_holo_dark = 2131427448;
        public static final int wallet_highlighted_text_holo_light = 2131427449;
        public static final int wallet_hint_foreground_holo_dark = 2131427450;
        public static final int wallet_hint_foreground_holo_light = 2131427451;
        public static final int wallet_holo_blue_light = 2131427452;
        public static final int wallet_link_text_light = 2131427453;
        public static final int wallet_primary_text_holo_light = 2131427471;
        public static final int wallet_secondary_text_holo_dark = 2131427472;

        public color() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130772006, 2130772007, 2130772008};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] CustomWalletTheme = new int[]{2130772015};
        public static final int CustomWalletTheme_windowTransitionStyle = 0;
        public static final int[] LoadingImageView = new int[]{2130772027, 2130772028, 2130772029};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MapAttrs = new int[]{2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046};
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] SignInButton = new int[]{2130772068, 2130772069, 2130772070};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] WalletFragmentOptions = new int[]{2130772204, 2130772205, 2130772206, 2130772207};
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int[] WalletFragmentStyle = new int[]{2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218};
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;

        public styleable() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130772006;
        public static final int adSizes = 2130772007;
        public static final int adUnitId = 2130772008;
        public static final int ambientEnabled = 2130772046;
        public static final int appTheme = 2130772204;
        public static final int buttonSize = 2130772068;
        public static final int buyButtonAppearance = 2130772211;
        public static final int buyButtonHeight = 2130772208;
        public static final int buyButtonText = 2130772210;
        public static final int buyButtonWidth = 2130772209;
        public static final int cameraBearing = 2130772031;
        public static final int cameraTargetLat = 2130772032;
        public static final int cameraTargetLng = 2130772033;
        public static final int cameraTilt = 2130772034;
        public static final int cameraZoom = 2130772035;
        public static final int circleCrop = 2130772029;
        public static final int colorScheme = 2130772069;
        public static final int environment = 2130772205;
        public static final int fragmentMode = 2130772207;
        public static final int fragmentStyle = 2130772206;
        public static final int imageAspectRatio = 2130772028;
        public static final int imageAspectRatioAdjust = 2130772027;
        public static final int liteMode = 2130772036;
        public static final int mapType = 2130772030;
        public static final int maskedWalletDetailsBackground = 2130772214;
        public static final int maskedWalletDetailsButtonBackground = 2130772216;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772215;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130772213;
        public static final int maskedWalletDetailsLogoImageType = 2130772218;
        public static final int maskedWalletDetailsLogoTextColor = 2130772217;
        public static final int maskedWalletDetailsTextAppearance = 2130772212;
        public static final int scopeUris = 2130772070;
        public static final int uiCompass = 2130772037;
        public static final int uiMapToolbar = 2130772045;
        public static final int uiRotateGestures = 2130772038;
        public static final int uiScrollGestures = 2130772039;
        public static final int uiTiltGestures = 2130772040;
        public static final int uiZoomControls = 2130772041;
        public static final int uiZoomGestures = 2130772042;
        public static final int useViewLifecycle = 2130772043;
        public static final int windowTransitionStyle = 2130772015;
        public static final int zOrderOnTop = 2130772044;

        public attr() {
        }
    }
}
