package com.galrenex.app.blesdk;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int config_net_data_parse_error = 2131821787;

        public static final int config_net_no_work = 2131821788;

        public static final int config_net_password_error = 2131821789;

        public static final int config_net_ssid_error = 2131821790;

        public static final int config_net_success = 2131821791;

        public static final int error_bluetooth_cannot_start = 2131822187;

        public static final int error_bluetooth_disabled = 2131822188;

        public static final int error_bluetooth_not_available = 2131822189;

        public static final int error_location_permission_missing = 2131822194;

        public static final int error_location_services_disabled = 2131822195;

        public static final int error_scan_failed_already_started = 2131822197;

        public static final int error_scan_failed_application_registration_failed = 2131822198;

        public static final int error_scan_failed_feature_unsupported = 2131822199;

        public static final int error_scan_failed_internal_error = 2131822200;

        public static final int error_scan_failed_out_of_hardware_resources = 2131822201;

        public static final int error_undocumented_scan_throttle = 2131822202;

        public static final int error_undocumented_scan_throttle_retry = 2131822203;

        public static final int error_unknown_error = 2131822204;

        public static final int have_connect = 2131822564;

        public static final int no_connect = 2131824864;

        public static final int please_connect = 2131825178;
    }
}
