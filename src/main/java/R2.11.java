/**
 * Holder of int constants only. There are no fields with state and no methods. Every value is
 * fixed when this file is compiled, and nothing here changes at run time.
 */
public final class R2 {

    /**
     * Static nested class, so each constant is read as R2.drawable.name with no instance of either
     * class. The lowercase class name is part of every such reference, so renaming it means
     * changing each use.
     */
    public static final class drawable {
        /**
         * Each field is public static final and set from an int literal, which makes it a
         * compile-time constant under Java rules. Classes that read it get the number copied into
         * their own bytecode. If a value here changes, those classes keep the old number until
         * they are recompiled too.
         */
        public final static int abc_btn_check_material_anim = 6428;
        public final static int abc_btn_check_to_on_mtrl_000 = 6429;
        public final static int abc_btn_check_to_on_mtrl_015 = 6430;
        public final static int abc_btn_colored_material = 6431;
        public final static int abc_btn_default_mtrl_shape = 6432;
        public final static int abc_btn_radio_material = 6433;
        public final static int abc_btn_radio_material_anim = 6434;
        public final static int abc_btn_radio_to_on_mtrl_000 = 6435;
        public final static int abc_btn_radio_to_on_mtrl_015 = 6436;
        public final static int abc_btn_switch_to_on_mtrl_00001 = 6437;
        public final static int abc_btn_switch_to_on_mtrl_00012 = 6438;
        public final static int abc_cab_background_internal_bg = 6439;
        public final static int abc_cab_background_top_material = 6440;
        public final static int abc_cab_background_top_mtrl_alpha = 6441;
        public final static int abc_control_background_material = 6442;
        public final static int abc_dialog_material_background = 6443;
        public final static int abc_edit_text_material = 6444;
        public final static int abc_ic_ab_back_material = 6445;
        public final static int abc_ic_arrow_drop_right_black_24dp = 6446;
        public final static int abc_ic_clear_material = 6447;
        public final static int abc_ic_commit_search_api_mtrl_alpha = 6448;
        public final static int abc_ic_go_search_api_material = 6449;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = 6450;
        public final static int abc_ic_menu_cut_mtrl_alpha = 6451;
        public final static int abc_ic_menu_overflow_material = 6452;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = 6453;
        public final static int abc_ic_menu_selectall_mtrl_alpha = 6454;
        public final static int abc_ic_menu_share_mtrl_alpha = 6455;
        public final static int abc_ic_search_api_material = 6456;
        public final static int abc_ic_voice_search_api_material = 6457;
        public final static int abc_item_background_holo_dark = 6458;
        public final static int abc_item_background_holo_light = 6459;
        public final static int abc_list_divider_material = 6460;
        public final static int abc_list_divider_mtrl_alpha = 6461;
        public final static int abc_list_focused_holo = 6462;
        public final static int abc_list_longpressed_holo = 6463;
        public final static int abc_list_pressed_holo_dark = 6464;
        public final static int abc_list_pressed_holo_light = 6465;
        public final static int abc_list_selector_background_transition_holo_dark = 6466;
        public final static int abc_list_selector_background_transition_holo_light = 6467;
        public final static int abc_list_selector_disabled_holo_dark = 6468;
        public final static int abc_list_selector_disabled_holo_light = 6469;
        public final static int abc_list_selector_holo_dark = 6470;
        public final static int abc_list_selector_holo_light = 6471;
        public final static int abc_menu_hardkey_panel_mtrl_mult = 6472;
        public final static int abc_popup_background_mtrl_mult = 6473;
        public final static int abc_ratingbar_indicator_material = 6474;
        public final static int abc_ratingbar_material = 6475;
        public final static int abc_ratingbar_small_material = 6476;
        public final static int abc_scrubber_control_off_mtrl_alpha = 6477;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 6478;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 6479;
        public final static int abc_scrubber_primary_mtrl_alpha = 6480;
        public final static int abc_scrubber_track_mtrl_alpha = 6481;
        public final static int abc_seekbar_thumb_material = 6482;
        public final static int abc_seekbar_tick_mark_material = 6483;
        public final static int abc_seekbar_track_material = 6484;
        public final static int abc_spinner_mtrl_am_alpha = 6485;
        public final static int abc_spinner_textfield_background_material = 6486;
        public final static int abc_star_black_48dp = 6487;
        public final static int abc_star_half_black_48dp = 6488;
        public final static int abc_switch_thumb_material = 6489;
        public final static int abc_switch_track_mtrl_alpha = 6490;
        public final static int abc_tab_indicator_material = 6491;
        public final static int abc_tab_indicator_mtrl_alpha = 6492;
        public final static int abc_text_cursor_material = 6493;
        public final static int abc_text_select_handle_left_mtrl = 6494;
        public final static int abc_text_select_handle_middle_mtrl = 6495;
        public final static int abc_text_select_handle_right_mtrl = 6496;
        public final static int abc_textfield_activated_mtrl_alpha = 6497;
        public final static int abc_textfield_default_mtrl_alpha = 6498;
        public final static int abc_textfield_search_activated_mtrl_alpha = 6499;
        public final static int abc_textfield_search_default_mtrl_alpha = 6500;
        public final static int abc_textfield_search_material = 6501;
        public final static int abc_vector_test = 6502;
        /**
         * Numbering runs straight on from the abc_ group without a jump. The value of a name
         * therefore depends on how many names sort before it. Adding or removing one entry above
         * this point and renumbering shifts every value below it.
         */
        public final static int about = 6503;
        public final static int account = 6504;
        public final static int acount_message = 6505;
        public final static int add = 6506;
        public final static int add_aircondition = 6507;
        public final static int add_ammeter = 6508;
        public final static int add_authorization_user = 6509;
        public final static int add_authorize_email = 6510;
        public final static int add_authorize_input_password = 6511;
        public final static int add_bulb = 6512;
        public final static int add_charger = 6513;
        public final static int add_click = 6514;
        public final static int add_device = 6515;
        public final static int add_device_bg = 6516;
        public final static int add_linkage = 6517;
        public final static int add_my_gprs = 6518;
        public final static int add_nor = 6519;
        public final static int add_other_gprs = 6520;
        public final static int add_photo = 6521;
        public final static int add_plant = 6522;
        public final static int add_plant_v2_date = 6523;
        public final static int add_scene_mode = 6524;
        public final static int add_shebei = 6525;
        public final static int add_shelly = 6526;
        public final static int add_socket = 6527;
        public final static int add_switch = 6528;
        public final static int add_thermostat = 6529;
        public final static int add_timing_set = 6530;
        public final static int agreement = 6531;
        public final static int agreement_check = 6532;
        public final static int air_condition_fun_background = 6533;
        public final static int air_conditioning = 6534;
        public final static int air_conditioning_white = 6535;
        public final static int air_history = 6536;
        public final static int aircondition_record = 6537;
        /**
         * The off and on entries here differ by one (6538 and 6539), but only because they sit
         * next to each other in name order. Nothing in this class makes that a rule. Code should
         * pick each name directly rather than compute one from the other by adding or subtracting.
         */
        public final static int aircondition_status_off = 6538;
        public final static int aircondition_status_on = 6539;
        public final static int aircondition_wifi_gray = 6540;
        public final static int aircondition_wifi_green = 6541;
        public final static int akey = 6542;
        public final static int all_tab_selector = 6543;
        public final static int allow_set = 6544;
        public final static int allview_load_failed = 6545;
        public final static int allview_load_succeed = 6546;
        public final static int allview_loading = 6547;
        public final static int allview_pull_icon_big = 6548;
        public final static int allview_pullup_icon_big = 6549;
        public final static int allview_refresh_failed = 6550;
        public final static int allview_refresh_succeed = 6551;
        public final static int allview_refreshing = 6552;
        public final static int amap_map3d_collapse = 6553;
        public final static int amap_map3d_divider_vertical_bright_opaque = 6554;
        public final static int amap_map3d_down = 6555;
        public final static int amap_map3d_downarrow = 6556;
        public final static int amap_map3d_expand = 6557;
        public final static int amap_map3d_group_collapse = 6558;
        public final static int amap_map3d_group_expand = 6559;
        public final static int amap_map3d_offline_common_bar_bg = 6560;
        public final static int amap_map3d_offlinearrow_start = 6561;
        public final static int amap_map3d_offlinearrow_stop = 6562;
        public final static int amap_map3d_rightarrow = 6563;
        public final static int amap_map3d_route_history_close = 6564;
        public final static int amap_map3d_shape = 6565;
        public final static int amap_map3d_sousuo = 6566;
        public final static int amap_map3d_title_back = 6567;
        public final static int ameter_status_off = 6568;
        public final static int ameter_status_on = 6569;
        public final static int ammeter_left_arrow1 = 6570;
        public final static int ammeter_righ_arrow1t = 6571;
        public final static int amount = 6572;
        public final static int analyse1 = 6573;
        public final static int analyse2 = 6574;
        public final static int analyse3 = 6575;
        public final static int analysis = 6576;
        public final static int analysis_bg = 6577;
        public final static int analysis_bg_clik = 6578;
        public final static int anim_condition_wifi = 6579;
        public final static int anim_socket_wifi = 6580;
        public final static int anim_switch_wifi = 6581;
        public final static int anim_thermostat_wifi = 6582;
        public final static int ap_off = 6583;
        public final static int ap_on = 6584;
        public final static int app = 6585;
        public final static int app_code_cancle = 6586;
        public final static int app_normal = 6587;
        public final static int app_updata_title = 6588;
        /**
         * app_upgrade_1 to app_upgrade_3 hold 6589, 6590 and 6591. Indexing them as app_upgrade_1
         * + (n - 1) for n from 1 to 3 gives the right numbers only while no other name sorts
         * between them.
         */
        public final static int app_upgrade_1 = 6589;
        public final static int app_upgrade_2 = 6590;
        public final static int app_upgrade_3 = 6591;
        public final static int app_upgrade_bg = 6592;
        public final static int appraise_rating_bar = 6593;
        public final static int arranty = 6594;
        public final static int arrow = 6595;
        public final static int arrow_next_blue = 6596;
        public final static int arrow_pull = 6597;
        public final static int assign_finish = 6598;
        public final static int assign_ing = 6599;
        public final static int assign_no = 6600;
        public final static int association = 6601;
        public final static int aura_auto_test_all_pass = 6602;
        public final static int aura_auto_test_app_icon = 6603;
        public final static int aura_auto_test_failed = 6604;
        public final static int aura_auto_test_icon = 6605;
        public final static int aura_auto_test_name_icon = 6606;
        public final static int aura_auto_test_pass_mark = 6607;
        public final static int aura_auto_test_pdf_header_bg = 6608;
        public final static int aura_auto_test_step_error = 6609;
        public final static int aura_auto_test_step_failed = 6610;
        public final static int aura_auto_test_step_success = 6611;
        public final static int aura_auto_test_success = 6612;
        public final static int aura_inverter_checked = 6613;
        public final static int authorization_add_user_normal = 6614;
        public final static int authorization_add_user_password_normal = 6615;
        public final static int authorization_add_user_password_selected = 6616;
        public final static int authorization_add_user_selected = 6617;
        public final static int authorize_user_delete = 6618;
        public final static int avd_hide_password = 6619;
        public final static int avd_show_password = 6620;
        public final static int back = 6621;
        public final static int basic_setting = 6622;
        public final static int bat_group = 6623;
        public final static int bat_progress = 6624;
        public final static int battery = 6625;
        public final static int battery_pro_green = 6626;
        public final static int battery_pro_red = 6627;
        public final static int battery_pro_yellow = 6628;
        public final static int bg = 6629;
        public final static int bg_aura_auto_test_button = 6630;
        public final static int bg_aura_auto_test_fail_icon_circle = 6631;
        public final static int bg_aura_auto_test_header = 6632;
        public final static int bg_aura_auto_test_icon_circle = 6633;
        public final static int bg_aura_auto_test_retry_button = 6634;
        public final static int bg_aura_export_pdf_cancel = 6635;
        public final static int bg_aura_export_pdf_format = 6636;
        public final static int bg_aura_inverter_card_normal = 6637;
        public final static int bg_aura_inverter_card_selected = 6638;
        public final static int bg_edittext_blackline = 6639;
        public final static int bg_edittext_whiteline = 6640;
        public final static int bg_energy_overview_left_click = 6641;
        public final static int bg_energy_overview_left_nor = 6642;
        public final static int bg_energy_overview_middle_click = 6643;
        public final static int bg_energy_overview_middle_nor = 6644;
        public final static int bg_energy_overview_right_click = 6645;
        public final static int bg_energy_overview_right_nor = 6646;
        public final static int bg_energy_overview_time = 6647;
        public final static int bg_gradient = 6648;
        public final static int bg_gradient_oss_white = 6649;
        public final static int bg_gradient_plant_overview = 6650;
        public final static int bg_gradient_power_overview = 6651;
        public final static int bg_gradient_warn_overview = 6652;
        public final static int bg_gray_stroke = 6653;
        public final static int bg_info_center = 6654;
        public final static int bg_main_right_corners = 6655;
        public final static int bg_overview_home_item = 6656;
        public final static int bg_panel_layout_ = 6657;
        public final static int bg_popup_border = 6658;
        public final static int bg_progressbar = 6659;
        public final static int bg_renewal_btn_cancel = 6660;
        public final static int bg_renewal_btn_confirm = 6661;
        public final static int bg_renewal_intro = 6662;
        public final static int bg_renewal_number = 6663;
        public final static int bg_renewal_risk = 6664;
        public final static int bg_sph_work_mode3_card = 6665;
        public final static int bg_sph_work_mode3_inner = 6666;
        public final static int bg_storage_gradient = 6667;
        public final static int bg_storage_gradient_3 = 6668;
        public final static int bg_tigo_layout_gradient_dark = 6669;
        public final static int bg_tigo_layout_gradient_light = 6670;
        public final static int bg_transparent = 6671;
        public final static int bg_white_stroke = 6672;
        public final static int ble_fresh = 6673;
        public final static int ble_guide = 6674;
        public final static int ble_updata = 6675;
        public final static int blt_switch = 6676;
        public final static int blue_bt_shape = 6677;
        public final static int blue_conneted = 6678;
        public final static int blue_scan = 6679;
        public final static int blue_thooth_connect_bg = 6680;
        public final static int bluetooth_scan_error = 6681;
        public final static int bluetooth_scan_fail = 6682;
        public final static int bluetooth_white = 6683;
        public final static int blur1 = 6684;
        public final static int blur2 = 6685;
        public final static int boost_gray_background = 6686;
        public final static int boost_ring_anim = 6687;
        public final static int boost_ring_background = 6688;
        public final static int boost_ring_lost = 6689;
        public final static int brvah_sample_footer_loading = 6690;
        public final static int brvah_sample_footer_loading_progress = 6691;
        public final static int bt_nobgd = 6692;
        public final static int btn_baground_blue = 6693;
        public final static int btn_bg_a = 6694;
        public final static int btn_bg_a_yijian_regist = 6695;
        public final static int btn_bg_b = 6696;
        public final static int btn_bg_b_yijian_regist = 6697;
        public final static int btn_bg_blue = 6698;
        public final static int btn_bg_corner = 6699;
        public final static int btn_bg_red_a = 6700;
        public final static int btn_bg_red_b = 6701;
        public final static int btn_checkbox_checked_mtrl = 6702;
        public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 6703;
        public final static int btn_checkbox_unchecked_mtrl = 6704;
        public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 6705;
        public final static int btn_circle_gray = 6706;
        public final static int btn_commit_normal = 6707;
        public final static int btn_commit_press = 6708;
        public final static int btn_commit_selector = 6709;
        public final static int btn_gradient = 6710;
        public final static int btn_maincolor_selector = 6711;
        public final static int btn_radio_off_mtrl = 6712;
        public final static int btn_radio_off_to_on_mtrl_animation = 6713;
        public final static int btn_radio_on_mtrl = 6714;
        public final static int btn_radio_on_to_off_mtrl_animation = 6715;
        public final static int btn_register = 6716;
        public final static int btn_selector = 6717;
        public final static int btn_selector_red = 6718;
        public final static int btn_selector_red_two = 6719;
        public final static int btn_selector_yijian_regist = 6720;
        public final static int btn_square_bg_a = 6721;
        public final static int btn_square_bg_b = 6722;
        public final static int btn_square_bluebg_a = 6723;
        public final static int btn_square_bluebg_b = 6724;
        public final static int btn_square_selector_blue = 6725;
        public final static int btn_square_selector_green = 6726;
        public final static int btn_start_charging = 6727;
        public final static int btn_stop_charging = 6728;
        public final static int btn_wrong = 6729;
        public final static int bubble = 6730;
        public final static int bulb_background = 6731;
        public final static int bulb_off = 6732;
        public final static int bulb_on = 6733;
        public final static int bulb_status_off = 6734;
        public final static int bulb_status_on = 6735;
        public final static int business_finish = 6736;
        public final static int business_ing = 6737;
        public final static int business_no = 6738;
        public final static int cache = 6739;
        public final static int cachevideo_empthview = 6740;
        public final static int cachevideo_empthview_en = 6741;
        public final static int car = 6742;
        public final static int car_off = 6743;
        public final static int card_foreground = 6744;
        public final static int cb2_checked = 6745;
        public final static int cb2_uncheck = 6746;
        public final static int cb_agree_blue_white = 6747;
        public final static int cb_checked = 6748;
        public final static int cb_checked_cur = 6749;
        public final static int cb_checked_power = 6750;
        public final static int cb_checked_temp = 6751;
        public final static int cb_checked_vol = 6752;
        public final static int cb_cur = 6753;
        public final static int cb_disagree_blue_white = 6754;
        public final static int cb_power = 6755;
        public final static int cb_temp = 6756;
        public final static int cb_uncheck = 6757;
        public final static int cb_vol = 6758;
        public final static int cc = 6759;
        public final static int change = 6760;
        public final static int charge_bluetooth = 6761;
        public final static int charge_consume = 6762;
        /**
         * The cn and en variants are adjacent (6763 and 6764), again only through name order.
         * Choosing between them by offset would break as soon as a name sorting between them is
         * added.
         */
        public final static int charge_demo_cn = 6763;
        public final static int charge_demo_en = 6764;
        public final static int charge_ewm = 6765;
        public final static int charge_fault = 6766;
        public final static int charge_guide_charge_finished = 6767;
        public final static int charge_guide_charge_finished_en = 6768;
        public final static int charge_lock = 6769;
        public final static int charge_locked = 6770;
        public final static int charge_net = 6771;
        public final static int charge_offline = 6772;
        public final static int charge_online = 6773;
        public final static int charge_preset_progress = 6774;
        public final static int charge_real_time = 6775;
        public final static int charge_real_time_en = 6776;
        public final static int charge_seek_bar_low = 6777;
        public final static int charge_seek_bar_right = 6778;
        public final static int charge_setting = 6779;
        public final static int charge_status_exception = 6780;
        public final static int charge_unavailable = 6781;
        public final static int charge_upgrade = 6782;
        public final static int charge_upgroup = 6783;
        public final static int charge_wifi = 6784;
        public final static int charger_device_item_icon = 6785;
        public final static int charger_device_item_more = 6786;
        public final static int charger_device_item_power = 6787;
        public final static int charger_status_off = 6788;
        public final static int charger_status_on = 6789;
        public final static int charging_available = 6790;
        public final static int charging_bg = 6791;
        public final static int charging_current = 6792;
        public final static int charging_ele = 6793;
        public final static int charging_faulted = 6794;
        public final static int charging_finish_anim = 6795;
        public final static int charging_money = 6796;
        public final static int charging_params_setting = 6797;
        public final static int charging_pile_icon = 6798;
        public final static int charging_prepare_not_selected = 6799;
        public final static int charging_prepare_selected = 6800;
        public final static int charging_rate = 6801;
        public final static int charging_record = 6802;
        public final static int charging_record_ele = 6803;
        public final static int charging_record_money = 6804;
        public final static int charging_record_time = 6805;
        public final static int charging_reserve_time = 6806;
        public final static int charging_roll_anim = 6807;
        public final static int charging_setting = 6808;
        public final static int charging_status_free = 6809;
        public final static int charging_time = 6810;
        public final static int charging_unavailable = 6811;
        public final static int charging_voltage = 6812;
        /**
         * Names are kept exactly as spelled, including ones that look like near-duplicates of
         * others. Each name is a separate constant with its own value, so two similar names never
         * share a number.
         */
        public final static int charing = 6813;
        public final static int chart_lift = 6814;
        public final static int chart_nodata = 6815;
        public final static int chart_right = 6816;
        public final static int chat_a = 6817;
        public final static int chat_b = 6818;
        public final static int chat_bg = 6819;
        public final static int chat_selector = 6820;
        public final static int check_a = 6821;
        public final static int check_b = 6822;
        public final static int checkbox = 6823;
        public final static int checkbox2_check = 6824;
        public final static int checkbox2_checked = 6825;
        public final static int checkbox2_uncheck = 6826;
        public final static int checkbox_bg_white = 6827;
        public final static int checkbox_checked = 6828;
        public final static int checkbox_off = 6829;
        public final static int checkbox_on = 6830;
        public final static int checkbox_switch = 6831;
        public final static int checkbox_uncheck = 6832;
        public final static int chunengji = 6833;
        public final static int circle_bg = 6834;
        public final static int circle_blue_bg = 6835;
        public final static int circle_blue_bg_50 = 6836;
        public final static int circle_blue_label = 6837;
        public final static int circle_gray = 6838;
        public final static int circle_green = 6839;
        public final static int circle_green_label = 6840;
        public final static int circle_iphone_bg = 6841;
        public final static int circle_message = 6842;
        public final static int circle_message_down = 6843;
        public final static int circle_ossgd_empty = 6844;
        public final static int circle_ossgd_fenpei = 6845;
        public final static int circle_ossgd_fenpei_finish = 6846;
        public final static int circle_ossgd_processing = 6847;
        public final static int circle_ossgd_visit = 6848;
        public final static int circle_ossgd_wait = 6849;
        public final static int circle_ossgd_yes = 6850;
        public final static int circle_osskf_no = 6851;
        public final static int circle_osskf_processing = 6852;
        public final static int circle_osskf_wait = 6853;
        public final static int circle_osskf_yes = 6854;
        public final static int circle_point_red = 6855;
        public final static int circle_purple_label = 6856;
        public final static int circle_top_scroll = 6857;
        public final static int circle_white_bg = 6858;
        public final static int client = 6859;
        public final static int close = 6860;
        public final static int close_click = 6861;
        public final static int close_dialog = 6862;
        public final static int close_icon1 = 6863;
        public final static int closetime = 6864;
        public final static int cloub = 6865;
        public final static int cloub_error = 6866;
        public final static int cloub_normal = 6867;
        public final static int cn_1 = 6868;
        public final static int cn_2 = 6869;
        public final static int cn_3 = 6870;
        public final static int code = 6871;
        public final static int colour = 6872;
        public final static int comment_finish = 6873;
        public final static int comment_ing = 6874;
        public final static int comment_no = 6875;
        public final static int common_full_open_on_phone = 6876;
        /**
         * This run of names differs only by suffix, and each holds its own value from 6877 to
         * 6889. Any lookup keyed by these numbers needs a separate entry for every one of them.
         */
        public final static int common_google_signin_btn_icon_dark = 6877;
        public final static int common_google_signin_btn_icon_dark_focused = 6878;
        public final static int common_google_signin_btn_icon_dark_normal = 6879;
        public final static int common_google_signin_btn_icon_dark_normal_background = 6880;
        public final static int common_google_signin_btn_icon_disabled = 6881;
        public final static int common_google_signin_btn_icon_light = 6882;
        public final static int common_google_signin_btn_icon_light_focused = 6883;
        public final static int common_google_signin_btn_icon_light_normal = 6884;
        public final static int common_google_signin_btn_icon_light_normal_background = 6885;
        public final static int common_google_signin_btn_text_dark = 6886;
        public final static int common_google_signin_btn_text_dark_focused = 6887;
        public final static int common_google_signin_btn_text_dark_normal = 6888;
        /**
         * Highest value in this class. A name added after this line would take 6890, assuming the
         * one-step pattern continues. Any code that checks a value against the range 6428 to 6889
         * would need that bound moved as well.
         */
        public final static int common_google_signin_btn_text_dark_normal_background = 6889;
    }
}
