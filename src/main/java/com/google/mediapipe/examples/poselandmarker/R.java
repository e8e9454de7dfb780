package com.google.mediapipe.examples.poselandmarker;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ds_title = 2130968905;
        public static final int ratio = 2130969353;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int bottom_sheet_control_btn_size = 2131165274;
        public static final int bottom_sheet_control_text_side_margin = 2131165275;
        public static final int bottom_sheet_default_row_margin = 2131165276;
        public static final int bottom_sheet_padding = 2131165277;
        public static final int bottom_sheet_peek_height = 2131165278;
        public static final int bottom_sheet_spinner_delegate_min_width = 2131165279;
        public static final int bottom_sheet_spinner_model_min_width = 2131165280;
        public static final int bottom_sheet_text_size = 2131165281;
        public static final int fab_margin = 2131165351;
        public static final int round_button_medium = 2131165610;
        public static final int stroke_small = 2131165612;

        private dimen() {
        }
    }

    public static final class integer {
        public static final int bottom_sheet_control_text_min_ems = 2131361795;

        private integer() {
        }
    }

    public static final class menu {
        public static final int menu_bottom_nav = 2131558400;

        private menu() {
        }
    }

    public static final class navigation {
        public static final int nav_graph_object = 2131689472;
        public static final int nav_graph_pose = 2131689473;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int audio_cd_five = 2131820544;

        private raw() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951629;
        public static final int AppThemeProgressStyle = 2131951630;
        public static final int BottomSheetSpinnerItemStyle = 2131951853;
        public static final int Loading = 2131951864;

        private style() {
        }
    }

    public static final class styleable {
        public static final int DragScaleView_ds_title = 0;
        public static final int HWLayout_ratio = 0;
        public static final int[] DragScaleView = {2130968905};
        public static final int[] HWLayout = {2130969353};

        private styleable() {
        }
    }

    public static final class drawable {
        public static final int common_button_bg_gray_45dp = 2131230828;
        public static final int common_button_bg_org_45dp = 2131230829;
        public static final int common_button_bottom = 2131230830;
        public static final int ic_baseline_add_24 = 2131230838;
        public static final int ic_baseline_photo_camera_24 = 2131230839;
        public static final int ic_baseline_photo_library_24 = 2131230840;
        public static final int ic_minus = 2131230843;
        public static final int ic_plus = 2131230848;
        public static final int icn_chevron_up = 2131230849;
        public static final int media_pipe_banner = 2131230862;
        public static final int sl_camera_flash_light_switch = 2131230948;
        public static final int sl_check_blue_student = 2131230949;
        public static final int sl_check_detect_model = 2131230950;
        public static final int terms_select_new = 2131230951;
        public static final int terms_selected_new = 2131230952;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int adbout = 2131623936;
        public static final int ic_add_green = 2131623937;
        public static final int ic_add_white = 2131623938;
        public static final int ic_back_white = 2131623939;
        public static final int ic_camera_switch_white = 2131623940;
        public static final int ic_check_blue = 2131623941;
        public static final int ic_control_white = 2131623942;
        public static final int ic_cut_green = 2131623943;
        public static final int ic_cut_white = 2131623944;
        public static final int ic_cut_white2 = 2131623945;
        public static final int ic_devices_people = 2131623946;
        public static final int ic_down_green = 2131623947;
        public static final int ic_flash_light_off = 2131623948;
        public static final int ic_flash_light_on = 2131623949;
        public static final int ic_launcher = 2131623950;
        public static final int ic_launcher_foreground = 2131623951;
        public static final int ic_launcher_round = 2131623952;
        public static final int ic_refresh = 2131623953;
        public static final int ic_refresh_white = 2131623954;
        public static final int ic_refresh_white2 = 2131623955;
        public static final int ic_report_img_down = 2131623956;
        public static final int ic_report_white = 2131623957;
        public static final int ic_select_circle = 2131623958;
        public static final int ic_share_white = 2131623959;
        public static final int ic_sreach_gray = 2131623960;
        public static final int ic_ywqz_left = 2131623961;
        public static final int ic_ywqz_right = 2131623962;
        public static final int img_add_group = 2131623963;
        public static final int img_camera_focus = 2131623964;
        public static final int img_wx_share = 2131623965;
        public static final int seeting = 2131623966;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int alt_bottom_sheet_chevron = 2131886107;
        public static final int alt_bottom_sheet_max_results_button_minus = 2131886108;
        public static final int alt_bottom_sheet_max_results_button_plus = 2131886109;
        public static final int alt_bottom_sheet_threshold_button_minus = 2131886110;
        public static final int alt_bottom_sheet_threshold_button_plus = 2131886111;
        public static final int app_name = 2131886112;
        public static final int hello_blank_fragment = 2131886137;
        public static final int label_confidence_threshold = 2131886141;
        public static final int label_delegate = 2131886142;
        public static final int label_fps = 2131886143;
        public static final int label_inference_time = 2131886144;
        public static final int label_max_results = 2131886145;
        public static final int label_models = 2131886146;
        public static final int label_num_poses = 2131886147;
        public static final int label_pose_detection_confidence_threshold = 2131886148;
        public static final int label_pose_presence_confidence_threshold = 2131886149;
        public static final int label_pose_tracking_confidence_threshold = 2131886150;
        public static final int media_pipe = 2131886171;
        public static final int menu_camera = 2131886172;
        public static final int menu_gallery = 2131886173;
        public static final int tv_gallery_placeholder = 2131886294;

        private string() {
        }
    }

    public static final class id {
        public static final int UserText = 2131296280;
        public static final int UserWebView = 2131296281;
        public static final int action_camera_to_permissions = 2131296326;
        public static final int action_permissions_to_camera = 2131296336;
        public static final int agree = 2131296342;
        public static final int agreementLayout = 2131296343;
        public static final int back_img = 2131296361;
        public static final int bottom_sheet_layout = 2131296372;
        public static final int camera_container = 2131296387;
        public static final int camera_fragment = 2131296388;
        public static final int captcha = 2131296390;
        public static final int captchaImg = 2131296391;
        public static final int cb_flash = 2131296393;
        public static final int cb_pose_model = 2131296395;
        public static final int cb_show_all = 2131296396;
        public static final int cb_test = 2131296397;
        public static final int desc = 2131296441;
        public static final int detection_threshold_minus = 2131296447;
        public static final int detection_threshold_plus = 2131296448;
        public static final int detection_threshold_value = 2131296449;
        public static final int disagree = 2131296457;
        public static final int dp_date = 2131296459;
        public static final int et_15m = 2131296479;
        public static final int et_50m = 2131296480;
        public static final int et_account = 2131296481;
        public static final int et_balance = 2131296482;
        public static final int et_convert_classhour = 2131296483;
        public static final int et_convert_classhour_in = 2131296484;
        public static final int et_fhl = 2131296485;
        public static final int et_height = 2131296486;
        public static final int et_hour = 2131296487;
        public static final int et_ldty = 2131296488;
        public static final int et_min = 2131296489;
        public static final int et_name = 2131296490;
        public static final int et_pwd = 2131296491;
        public static final int et_remark = 2131296492;
        public static final int et_sec = 2131296493;
        public static final int et_sreach = 2131296494;
        public static final int et_tenant = 2131296495;
        public static final int et_title = 2131296496;
        public static final int et_ts = 2131296497;
        public static final int et_two_foot = 2131296498;
        public static final int et_weight = 2131296499;
        public static final int et_wl = 2131296500;
        public static final int et_ytxs = 2131296501;
        public static final int et_zw = 2131296502;
        public static final int gallery_fragment = 2131296531;
        public static final int inference_time_label = 2131296557;
        public static final int inference_time_val = 2131296558;
        public static final int isReadImg = 2131296562;
        public static final int iv_add = 2131296569;
        public static final int iv_back = 2131296570;
        public static final int iv_camera_focus = 2131296571;
        public static final int iv_check1 = 2131296572;
        public static final int iv_check2 = 2131296573;
        public static final int iv_down = 2131296574;
        public static final int iv_group_photo = 2131296575;
        public static final int iv_hour_add = 2131296576;
        public static final int iv_hour_cut = 2131296577;
        public static final int iv_people = 2131296579;
        public static final int iv_photo = 2131296580;
        public static final int iv_refresh = 2131296584;
        public static final int iv_right = 2131296585;
        public static final int iv_sreach = 2131296586;
        public static final int iv_take = 2131296588;
        public static final int iv_upload = 2131296589;
        public static final int ll_add_stu = 2131296610;
        public static final int ll_change_hour = 2131296611;
        public static final int ll_exchange_in_data = 2131296612;
        public static final int ll_light = 2131296613;
        public static final int ll_title_bar1 = 2131296616;
        public static final int ll_title_bar2 = 2131296617;
        public static final int ly_head = 2131296622;
        public static final int ly_test = 2131296623;
        public static final int main_loading = 2131296625;
        public static final int max_results_minus = 2131296648;
        public static final int max_results_plus = 2131296649;
        public static final int max_results_value = 2131296650;
        public static final int name = 2131296686;
        public static final int nav_graph = 2131296688;
        public static final int nike = 2131296698;
        public static final int offLogin = 2131296708;
        public static final int openXY = 2131296711;
        public static final int openYS = 2131296712;
        public static final int outLogin = 2131296713;
        public static final int pb_loading = 2131296726;
        public static final int pb_upload = 2131296727;
        public static final int permissions_fragment = 2131296731;
        public static final int phone = 2131296732;
        public static final int presence_threshold_minus = 2131296736;
        public static final int presence_threshold_plus = 2131296737;
        public static final int presence_threshold_value = 2131296738;
        public static final int preview_display_layout = 2131296739;
        public static final int pv_camera = 2131296760;
        public static final int pwd = 2131296761;
        public static final int pwd2 = 2131296762;
        public static final int rb_collect = 2131296765;
        public static final int rb_control = 2131296766;
        public static final int rb_man = 2131296767;
        public static final int rb_simple = 2131296768;
        public static final int rb_uosim = 2131296769;
        public static final int rb_woman = 2131296770;
        public static final int register = 2131296773;
        public static final int rg_role = 2131296775;
        public static final int rg_sex = 2131296776;
        public static final int rg_type = 2131296777;
        public static final int rl_change_hour = 2131296782;
        public static final int rl_content = 2131296783;
        public static final int rl_group = 2131296784;
        public static final int rl_parent = 2131296785;
        public static final int rl_remark = 2131296786;
        public static final int rl_search = 2131296787;
        public static final int rl_unsign_list = 2131296789;
        public static final int rv_add_stu = 2131296797;
        public static final int rv_devices = 2131296798;
        public static final int rv_exchange_out = 2131296799;
        public static final int rv_input_score = 2131296800;
        public static final int rv_person = 2131296801;
        public static final int rv_score_project = 2131296802;
        public static final int rv_search_teachers = 2131296803;
        public static final int rv_student = 2131296804;
        public static final int rv_students = 2131296805;
        public static final int rv_teacher = 2131296806;
        public static final int rv_tenant = 2131296807;
        public static final int rv_tice_lesson = 2131296808;
        public static final int rv_tice_project = 2131296809;
        public static final int sc_detect_pose = 2131296813;
        public static final int seeting = 2131296831;
        public static final int sp_grade = 2131296853;
        public static final int sp_group = 2131296854;
        public static final int sp_project = 2131296855;
        public static final int sp_school = 2131296856;
        public static final int sp_sport = 2131296857;
        public static final int spinner_delegate = 2131296860;
        public static final int spinner_model = 2131296861;
        public static final int sw_gpu = 2131296884;
        public static final int switch_img = 2131296885;
        public static final int table = 2131296887;
        public static final int threshold_minus = 2131296921;
        public static final int threshold_plus = 2131296922;
        public static final int threshold_value = 2131296923;
        public static final int title = 2131296925;
        public static final int title_bar = 2131296927;
        public static final int title_rl = 2131296929;
        public static final int tl_project = 2131296931;
        public static final int tracking_threshold_minus = 2131296938;
        public static final int tracking_threshold_plus = 2131296939;
        public static final int tracking_threshold_value = 2131296940;
        public static final int tvUserAgreement = 2131296952;
        public static final int tv_50m = 2131296953;
        public static final int tv_add_face = 2131296954;
        public static final int tv_add_self = 2131296955;
        public static final int tv_camera_fps = 2131296957;
        public static final int tv_cancel = 2131296958;
        public static final int tv_cd = 2131296960;
        public static final int tv_change_group = 2131296961;
        public static final int tv_change_hour = 2131296962;
        public static final int tv_change_info = 2131296963;
        public static final int tv_choice = 2131296964;
        public static final int tv_cm = 2131296965;
        public static final int tv_collect = 2131296966;
        public static final int tv_commit = 2131296967;
        public static final int tv_course_name = 2131296969;
        public static final int tv_course_name_in = 2131296970;
        public static final int tv_course_price = 2131296971;
        public static final int tv_course_price_in = 2131296972;
        public static final int tv_data_chart = 2131296975;
        public static final int tv_date = 2131296977;
        public static final int tv_detect_fps = 2131296978;
        public static final int tv_face_bg = 2131296980;
        public static final int tv_fhl = 2131296981;
        public static final int tv_height = 2131296983;
        public static final int tv_hour_cancel = 2131296984;
        public static final int tv_hour_commit = 2131296985;
        public static final int tv_hour_name = 2131296986;
        public static final int tv_in_price = 2131296987;
        public static final int tv_kg = 2131296988;
        public static final int tv_ldty = 2131296989;
        public static final int tv_light = 2131296990;
        public static final int tv_light_left = 2131296991;
        public static final int tv_light_right = 2131296992;
        public static final int tv_login = 2131296993;
        public static final int tv_min = 2131296997;
        public static final int tv_name = 2131296999;
        public static final int tv_notice = 2131297000;
        public static final int tv_num = 2131297001;
        public static final int tv_object = 2131297002;
        public static final int tv_out_price = 2131297003;
        public static final int tv_pose = 2131297004;
        public static final int tv_register = 2131297005;
        public static final int tv_remark = 2131297006;
        public static final int tv_remark_cancel = 2131297007;
        public static final int tv_remark_commit = 2131297008;
        public static final int tv_report = 2131297009;
        public static final int tv_residue_classhour = 2131297010;
        public static final int tv_residue_classhour_in = 2131297011;
        public static final int tv_roi = 2131297012;
        public static final int tv_score = 2131297013;
        public static final int tv_score_insert = 2131297014;
        public static final int tv_sec = 2131297015;
        public static final int tv_send = 2131297017;
        public static final int tv_share = 2131297018;
        public static final int tv_share_report = 2131297019;
        public static final int tv_share_student = 2131297020;
        public static final int tv_sign = 2131297021;
        public static final int tv_sign_commit = 2131297022;
        public static final int tv_sign_group = 2131297023;
        public static final int tv_sign_self = 2131297024;
        public static final int tv_start_now = 2131297025;
        public static final int tv_status = 2131297026;
        public static final int tv_take_photo = 2131297028;
        public static final int tv_test = 2131297029;
        public static final int tv_title = 2131297030;
        public static final int tv_title1 = 2131297031;
        public static final int tv_title_in = 2131297034;
        public static final int tv_toast = 2131297035;
        public static final int tv_ts = 2131297037;
        public static final int tv_upload = 2131297038;
        public static final int tv_user_name = 2131297039;
        public static final int tv_video_cd = 2131297040;
        public static final int tv_weight = 2131297041;
        public static final int tv_ytxs = 2131297042;
        public static final int tv_zw = 2131297043;
        public static final int vp_project = 2131297066;
        public static final int vsb_focus = 2131297067;
        public static final int wv_web = 2131297074;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_camera = 2131492892;
        public static final int activity_camera_sign = 2131492893;
        public static final int activity_camera_sign_group = 2131492894;
        public static final int activity_input_score = 2131492895;
        public static final int activity_login = 2131492896;
        public static final int activity_register = 2131492897;
        public static final int activity_seeting = 2131492898;
        public static final int activity_select_device = 2131492899;
        public static final int activity_select_lesson = 2131492900;
        public static final int activity_select_main = 2131492901;
        public static final int activity_select_person = 2131492902;
        public static final int activity_select_project = 2131492903;
        public static final int activity_select_score_project = 2131492904;
        public static final int activity_select_share_wx = 2131492905;
        public static final int activity_select_teacher = 2131492906;
        public static final int activity_select_tenant = 2131492907;
        public static final int activity_sign_details = 2131492908;
        public static final int activity_split_sign = 2131492909;
        public static final int activity_sport_camera = 2131492910;
        public static final int activity_upload = 2131492911;
        public static final int activity_webview = 2131492912;
        public static final int activity_wx_share_details = 2131492913;
        public static final int fragment_control = 2131492930;
        public static final int fragment_report = 2131492931;
        public static final int info_bottom_sheet_object = 2131492932;
        public static final int info_bottom_sheet_pose = 2131492933;
        public static final int install_pop_layout = 2131492934;
        public static final int view_device_item = 2131493034;
        public static final int view_exchange_hour_dialog = 2131493035;
        public static final int view_exchange_hour_item = 2131493036;
        public static final int view_input_edit = 2131493037;
        public static final int view_insert_student_score_dialog = 2131493038;
        public static final int view_insert_student_score_item = 2131493039;
        public static final int view_lesson_item = 2131493040;
        public static final int view_loading_dialog = 2131493041;
        public static final int view_person_item = 2131493042;
        public static final int view_project_item = 2131493043;
        public static final int view_report_item = 2131493044;
        public static final int view_score_project_item = 2131493045;
        public static final int view_select_unsign_list = 2131493046;
        public static final int view_sign_group_head_tv = 2131493047;
        public static final int view_sign_group_search_dialog = 2131493048;
        public static final int view_sign_group_sub_item = 2131493049;
        public static final int view_sign_group_sublist = 2131493050;
        public static final int view_sign_group_title = 2131493051;
        public static final int view_spinner_group_item = 2131493052;
        public static final int view_spinner_lesson_item = 2131493053;
        public static final int view_spinner_share_sport_item = 2131493054;
        public static final int view_student_item = 2131493055;
        public static final int view_student_sign_item = 2131493056;
        public static final int view_teacher_item = 2131493057;
        public static final int view_title_bar = 2131493058;
        public static final int view_unsign_item = 2131493059;

        private layout() {
        }
    }

    public static final class array {
        public static final int delegate_spinner_titles = 2130903040;
        public static final int insert_project_strs = 2130903041;
        public static final int models_spinner_titles = 2130903042;
        public static final int models_spinner_titles1 = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int bg_nav_item = 2131099681;
        public static final int bottom_sheet_background = 2131099682;
        public static final int bottom_sheet_text_color = 2131099683;
        public static final int ic_launcher_background = 2131099766;
        public static final int mp_color_aliceblue = 2131099801;
        public static final int mp_color_antiquewhite = 2131099802;
        public static final int mp_color_aqua = 2131099803;
        public static final int mp_color_aquamarine = 2131099804;
        public static final int mp_color_azure = 2131099805;
        public static final int mp_color_beige = 2131099806;
        public static final int mp_color_bisque = 2131099807;
        public static final int mp_color_black = 2131099808;
        public static final int mp_color_blanchedalmond = 2131099809;
        public static final int mp_color_blue = 2131099810;
        public static final int mp_color_blueviolet = 2131099811;
        public static final int mp_color_brown = 2131099812;
        public static final int mp_color_burlywood = 2131099813;
        public static final int mp_color_cadetblue = 2131099814;
        public static final int mp_color_chartreuse = 2131099815;
        public static final int mp_color_chocolate = 2131099816;
        public static final int mp_color_colorAccent = 2131099817;
        public static final int mp_color_colorPrimary = 2131099818;
        public static final int mp_color_colorPrimaryDark = 2131099819;
        public static final int mp_color_coral = 2131099820;
        public static final int mp_color_cornflowerblue = 2131099821;
        public static final int mp_color_cornsilk = 2131099822;
        public static final int mp_color_crimson = 2131099823;
        public static final int mp_color_cyan = 2131099824;
        public static final int mp_color_darkblue = 2131099825;
        public static final int mp_color_darkcyan = 2131099826;
        public static final int mp_color_darkgoldenrod = 2131099827;
        public static final int mp_color_darkgray = 2131099828;
        public static final int mp_color_darkgreen = 2131099829;
        public static final int mp_color_darkkhaki = 2131099830;
        public static final int mp_color_darkmagenta = 2131099831;
        public static final int mp_color_darkolivegreen = 2131099832;
        public static final int mp_color_darkorange = 2131099833;
        public static final int mp_color_darkorchid = 2131099834;
        public static final int mp_color_darkred = 2131099835;
        public static final int mp_color_darksalmon = 2131099836;
        public static final int mp_color_darkseagreen = 2131099837;
        public static final int mp_color_darkslateblue = 2131099838;
        public static final int mp_color_darkslategray = 2131099839;
        public static final int mp_color_darkturquoise = 2131099840;
        public static final int mp_color_darkviolet = 2131099841;
        public static final int mp_color_deeppink = 2131099842;
        public static final int mp_color_deepskyblue = 2131099843;
        public static final int mp_color_dimgray = 2131099844;
        public static final int mp_color_dodgerblue = 2131099845;
        public static final int mp_color_error = 2131099846;
        public static final int mp_color_firebrick = 2131099847;
        public static final int mp_color_floralwhite = 2131099848;
        public static final int mp_color_forestgreen = 2131099849;
        public static final int mp_color_fuchsia = 2131099850;
        public static final int mp_color_gainsboro = 2131099851;
        public static final int mp_color_ghostwhite = 2131099852;
        public static final int mp_color_gold = 2131099853;
        public static final int mp_color_goldenrod = 2131099854;
        public static final int mp_color_grassgreen = 2131099855;
        public static final int mp_color_gray = 2131099856;
        public static final int mp_color_gray_8f = 2131099857;
        public static final int mp_color_gray_cc = 2131099858;
        public static final int mp_color_green = 2131099859;
        public static final int mp_color_greenyellow = 2131099860;
        public static final int mp_color_honeydew = 2131099861;
        public static final int mp_color_hotpink = 2131099862;
        public static final int mp_color_icActive = 2131099863;
        public static final int mp_color_icFocused = 2131099864;
        public static final int mp_color_icPressed = 2131099865;
        public static final int mp_color_indianred = 2131099866;
        public static final int mp_color_indigo = 2131099867;
        public static final int mp_color_ivory = 2131099868;
        public static final int mp_color_khaki = 2131099869;
        public static final int mp_color_lavender = 2131099870;
        public static final int mp_color_lavenderblush = 2131099871;
        public static final int mp_color_lawngreen = 2131099872;
        public static final int mp_color_lemonchiffon = 2131099873;
        public static final int mp_color_lightblue = 2131099874;
        public static final int mp_color_lightcoral = 2131099875;
        public static final int mp_color_lightcyan = 2131099876;
        public static final int mp_color_lightgoldenrodyellow = 2131099877;
        public static final int mp_color_lightgray = 2131099878;
        public static final int mp_color_lightgreen = 2131099879;
        public static final int mp_color_lightpink = 2131099880;
        public static final int mp_color_lightsalmon = 2131099881;
        public static final int mp_color_lightseagreen = 2131099882;
        public static final int mp_color_lightskyblue = 2131099883;
        public static final int mp_color_lightslategray = 2131099884;
        public static final int mp_color_lightsteelblue = 2131099885;
        public static final int mp_color_lightyellow = 2131099886;
        public static final int mp_color_lime = 2131099887;
        public static final int mp_color_limegreen = 2131099888;
        public static final int mp_color_linen = 2131099889;
        public static final int mp_color_maroon = 2131099890;
        public static final int mp_color_mediumaquamarine = 2131099891;
        public static final int mp_color_mediumblue = 2131099892;
        public static final int mp_color_mediumorchid = 2131099893;
        public static final int mp_color_mediumpurple = 2131099894;
        public static final int mp_color_mediumseagreen = 2131099895;
        public static final int mp_color_mediumslateblue = 2131099896;
        public static final int mp_color_mediumspringgreen = 2131099897;
        public static final int mp_color_mediumturquoise = 2131099898;
        public static final int mp_color_mediumvioletred = 2131099899;
        public static final int mp_color_midnightblue = 2131099900;
        public static final int mp_color_mintcream = 2131099901;
        public static final int mp_color_mistyrose = 2131099902;
        public static final int mp_color_moccasin = 2131099903;
        public static final int mp_color_navajowhite = 2131099904;
        public static final int mp_color_navy = 2131099905;
        public static final int mp_color_oldlace = 2131099906;
        public static final int mp_color_olive = 2131099907;
        public static final int mp_color_olivedrab = 2131099908;
        public static final int mp_color_orange = 2131099909;
        public static final int mp_color_orangered = 2131099910;
        public static final int mp_color_orchid = 2131099911;
        public static final int mp_color_palegoldenrod = 2131099912;
        public static final int mp_color_palegreen = 2131099913;
        public static final int mp_color_paleturquoise = 2131099914;
        public static final int mp_color_palevioletred = 2131099915;
        public static final int mp_color_papayawhip = 2131099916;
        public static final int mp_color_peachpuff = 2131099917;
        public static final int mp_color_peru = 2131099918;
        public static final int mp_color_pink = 2131099919;
        public static final int mp_color_plum = 2131099920;
        public static final int mp_color_powderblue = 2131099921;
        public static final int mp_color_primary = 2131099922;
        public static final int mp_color_primary_dark = 2131099923;
        public static final int mp_color_primary_variant = 2131099924;
        public static final int mp_color_purple = 2131099925;
        public static final int mp_color_red = 2131099926;
        public static final int mp_color_rosybrown = 2131099927;
        public static final int mp_color_royalblue = 2131099928;
        public static final int mp_color_saddlebrown = 2131099929;
        public static final int mp_color_salmon = 2131099930;
        public static final int mp_color_sandybrown = 2131099931;
        public static final int mp_color_seagreen = 2131099932;
        public static final int mp_color_seashell = 2131099933;
        public static final int mp_color_secondary = 2131099934;
        public static final int mp_color_secondary_variant = 2131099935;
        public static final int mp_color_sienna = 2131099936;
        public static final int mp_color_silver = 2131099937;
        public static final int mp_color_skyblue = 2131099938;
        public static final int mp_color_slateblue = 2131099939;
        public static final int mp_color_slategray = 2131099940;
        public static final int mp_color_snow = 2131099941;
        public static final int mp_color_springgreen = 2131099942;
        public static final int mp_color_steelblue = 2131099943;
        public static final int mp_color_tan = 2131099944;
        public static final int mp_color_teal = 2131099945;
        public static final int mp_color_thistle = 2131099946;
        public static final int mp_color_thrid = 2131099947;
        public static final int mp_color_tomato = 2131099948;
        public static final int mp_color_transparent = 2131099949;
        public static final int mp_color_turquoise = 2131099950;
        public static final int mp_color_violet = 2131099951;
        public static final int mp_color_wheat = 2131099952;
        public static final int mp_color_white = 2131099953;
        public static final int mp_color_whitesmoke = 2131099954;
        public static final int mp_color_yellow = 2131099955;
        public static final int toolbar_background = 2131100075;
        public static final int white = 2131100078;

        private color() {
        }
    }
}
