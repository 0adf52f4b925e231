package com.map.schoolbus;

public final class R {

    public static final class anim {
        public static final int left_to_right = 2130771997;
        public static final int right_to_left = 2130772017;
        public static final int slide_down = 2130772018;
        public static final int slide_in_up = 2130772019;
        public static final int slide_out_up = 2130772020;
        public static final int slide_up = 2130772021;

        private anim() {
        }
    }

    public static final class color {
        public static final int colorApp = 2131099696;
        public static final int colorAppLight = 2131099697;
        public static final int colorBgGray = 2131099698;
        public static final int colorBlack = 2131099699;
        public static final int colorGray = 2131099700;
        public static final int colorLightgray = 2131099701;
        public static final int colorLinkText = 2131099702;
        public static final int colorOffwhite = 2131099703;
        public static final int colorRed = 2131099704;
        public static final int colorSemiTransparent = 2131099705;
        public static final int colorWhite = 2131099706;
        public static final int shimmerPlaceholderbg = 2131100436;

        private color() {
        }
    }

    public static final class drawable {
        public static final int badge = 2131230841;
        public static final int blankslate_country = 2131230842;
        public static final int border_bottom_grey = 2131230843;
        public static final int border_bottom_lightgrey = 2131230844;
        public static final int border_radius3 = 2131230845;
        public static final int bordertop = 2131230846;
        public static final int choice_bg = 2131230855;
        public static final int ic_announcement = 2131230887;
        public static final int ic_bio_fig_print = 2131230889;
        public static final int ic_biometric = 2131230890;
        public static final int ic_border_bottom = 2131230891;
        public static final int ic_calendar_day_30 = 2131230892;
        public static final int ic_calendar_day_7 = 2131230893;
        public static final int ic_close_white = 2131230902;
        public static final int ic_done = 2131230903;
        public static final int ic_down_arrow = 2131230904;
        public static final int ic_down_arrow_green = 2131230905;
        public static final int ic_driver = 2131230906;
        public static final int ic_email_envelope = 2131230907;
        public static final int ic_face_id = 2131230908;
        public static final int ic_failed_get_off_vehicle = 2131230909;
        public static final int ic_failed_get_on_vehicle = 2131230910;
        public static final int ic_fingerprint = 2131230911;
        public static final int ic_forgot = 2131230912;
        public static final int ic_get_off_wrong_stop = 2131230913;
        public static final int ic_get_on_wrong_stop = 2131230914;
        public static final int ic_grey_close_icon = 2131230915;
        public static final int ic_home = 2131230916;
        public static final int ic_icon = 2131230917;
        public static final int ic_left_arrow_slider = 2131230919;
        public static final int ic_location = 2131230920;
        public static final int ic_location_active = 2131230921;
        public static final int ic_lock = 2131230922;
        public static final int ic_lock_gray = 2131230923;
        public static final int ic_logout = 2131230924;
        public static final int ic_manual_school_alert = 2131230928;
        public static final int ic_menu = 2131230929;
        public static final int ic_menu_biometric = 2131230930;
        public static final int ic_message = 2131230931;
        public static final int ic_notification = 2131230936;
        public static final int ic_notification_active = 2131230937;
        public static final int ic_notification_active_dot = 2131230938;
        public static final int ic_notification_dot = 2131230939;
        public static final int ic_notification_placeholder = 2131230940;
        public static final int ic_otp = 2131230941;
        public static final int ic_parent_profile_pic = 2131230942;
        public static final int ic_password = 2131230943;
        public static final int ic_person_circle = 2131230944;
        public static final int ic_phone = 2131230945;
        public static final int ic_phone_call = 2131230946;
        public static final int ic_profile = 2131230947;
        public static final int ic_red_round = 2131230948;
        public static final int ic_refresh = 2131230949;
        public static final int ic_right_arrow_slider = 2131230950;
        public static final int ic_rounded_top_corner = 2131230951;
        public static final int ic_safely_drop_off = 2131230952;
        public static final int ic_safely_picked_up = 2131230953;
        public static final int ic_search_black_24dp = 2131230955;
        public static final int ic_set_password = 2131230956;
        public static final int ic_shimmer_view_bg = 2131230957;
        public static final int ic_today = 2131230958;
        public static final int ic_track_live = 2131230959;
        public static final int ic_trans_rounded_top_corner = 2131230960;
        public static final int ic_trip_placeholder = 2131230961;
        public static final int ic_up_arrow_green = 2131230962;
        public static final int ic_user_nav = 2131230963;
        public static final int ic_vehicle = 2131230964;
        public static final int ic_vehicle_approch_drop_off = 2131230965;
        public static final int ic_vehicle_approch_pick_up = 2131230966;
        public static final int ic_vehicle_arrive = 2131230967;
        public static final int ic_vehicle_break_down = 2131230968;
        public static final int ic_verification_mark = 2131230969;
        public static final int ic_wrong_vehicle = 2131230970;
        public static final int ic_yesterday = 2131230971;
        public static final int icon_circle_notification = 2131230972;
        public static final int logo = 2131230974;
        public static final int marker_end = 2131230986;
        public static final int photo_circle = 2131231048;
        public static final int push_notification = 2131231049;
        public static final int rectangle_button_shape = 2131231050;
        public static final int rectangle_shape = 2131231051;
        public static final int splash_img = 2131231052;
        public static final int v_blue_e = 2131231056;
        public static final int v_blue_n = 2131231057;
        public static final int v_blue_ne = 2131231058;
        public static final int v_blue_nw = 2131231059;
        public static final int v_blue_s = 2131231060;
        public static final int v_blue_se = 2131231061;
        public static final int v_blue_sw = 2131231062;
        public static final int v_blue_w = 2131231063;
        public static final int v_green_e = 2131231064;
        public static final int v_green_n = 2131231065;
        public static final int v_green_ne = 2131231066;
        public static final int v_green_nw = 2131231067;
        public static final int v_green_s = 2131231068;
        public static final int v_green_se = 2131231069;
        public static final int v_green_sw = 2131231070;
        public static final int v_green_w = 2131231071;
        public static final int v_grey_e = 2131231072;
        public static final int v_grey_n = 2131231073;
        public static final int v_grey_ne = 2131231074;
        public static final int v_grey_nw = 2131231075;
        public static final int v_grey_s = 2131231076;
        public static final int v_grey_se = 2131231077;
        public static final int v_grey_sw = 2131231078;
        public static final int v_grey_w = 2131231079;
        public static final int v_pink_e = 2131231080;
        public static final int v_pink_n = 2131231081;
        public static final int v_pink_ne = 2131231082;
        public static final int v_pink_nw = 2131231083;
        public static final int v_pink_s = 2131231084;
        public static final int v_pink_se = 2131231085;
        public static final int v_pink_sw = 2131231086;
        public static final int v_pink_w = 2131231087;
        public static final int v_red_e = 2131231088;
        public static final int v_red_n = 2131231089;
        public static final int v_red_ne = 2131231090;
        public static final int v_red_nw = 2131231091;
        public static final int v_red_s = 2131231092;
        public static final int v_red_se = 2131231093;
        public static final int v_red_sw = 2131231094;
        public static final int v_red_w = 2131231095;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Photostxt = 2131296266;
        public static final int appBarAlerts = 2131296343;
        public static final int appBarEmailEdit = 2131296344;
        public static final int appBarMobileEdit = 2131296345;
        public static final int appBarOTPVerify = 2131296346;
        public static final int appBarParentEditProfile = 2131296347;
        public static final int appBarParentProfile = 2131296348;
        public static final int appBarPwdEdit = 2131296349;
        public static final int appbarViewNotes = 2131296350;
        public static final int baseLayout = 2131296359;
        public static final int bottom = 2131296365;
        public static final int bottom_panel = 2131296366;
        public static final int btnBiometric = 2131296371;
        public static final int btnCancelPhotoOpt = 2131296372;
        public static final int btnCloseDateOpt = 2131296373;
        public static final int btnDone = 2131296374;
        public static final int btnFace = 2131296375;
        public static final int btnFrmLibrary = 2131296376;
        public static final int btnGetStarted = 2131296377;
        public static final int btnGoHome = 2131296378;
        public static final int btnImgBiometric = 2131296379;
        public static final int btnLater = 2131296380;
        public static final int btnLogin = 2131296381;
        public static final int btnMobile = 2131296382;
        public static final int btnProfile = 2131296383;
        public static final int btnSave = 2131296384;
        public static final int btnSelectDate = 2131296385;
        public static final int btnTakePhoto = 2131296386;
        public static final int btnTouch = 2131296387;
        public static final int btnTrackLive = 2131296388;
        public static final int btnTxtBiometric = 2131296389;
        public static final int btnTxtTouch = 2131296390;
        public static final int btnUpdateEmail = 2131296391;
        public static final int btnUpdateMobile = 2131296392;
        public static final int btnUpdatePwd = 2131296393;
        public static final int btnVerify = 2131296394;
        public static final int btn_last_seven_alerts = 2131296395;
        public static final int btn_last_thirty_alerts = 2131296396;
        public static final int btn_yesterday = 2131296397;
        public static final int btnchangepassword = 2131296398;
        public static final int btnforgotpverify = 2131296399;
        public static final int btntoday_alerts = 2131296400;
        public static final int btntxtBiometric = 2131296401;
        public static final int chkFace = 2131296417;
        public static final int chkTouch = 2131296418;
        public static final int commentstxt = 2131296429;
        public static final int cont = 2131296433;
        public static final int donetxt = 2131296479;
        public static final int editProfLayout = 2131296494;
        public static final int edtConfirmPwd = 2131296497;
        public static final int edtEmail = 2131296498;
        public static final int edtMobile = 2131296499;
        public static final int edtNewPwd = 2131296500;
        public static final int edtPassWord = 2131296501;
        public static final int edtPassword = 2131296502;
        public static final int edtUserName = 2131296503;
        public static final int edtcurrentpassword = 2131296504;
        public static final int edtnewpassword = 2131296505;
        public static final int edtretypepassowrd = 2131296506;
        public static final int emailEditLayout = 2131296508;
        public static final int emptyCountryList = 2131296510;
        public static final int emptyStudentAlerts = 2131296511;
        public static final int emptyStudentTrips = 2131296512;
        public static final int frame = 2131296543;
        public static final int group_filters = 2131296552;
        public static final int group_filters2 = 2131296553;
        public static final int imgBlankSlate = 2131296571;
        public static final int imgEmailverification = 2131296572;
        public static final int imgMobverification = 2131296573;
        public static final int imgPic = 2131296574;
        public static final int imgStudentPhoto = 2131296575;
        public static final int imgStudentPhotob = 2131296576;
        public static final int img_announcement = 2131296577;
        public static final int img_button_down = 2131296578;
        public static final int img_go_home_linlay = 2131296579;
        public static final int img_map_trip_bus = 2131296580;
        public static final int img_map_trip_call = 2131296581;
        public static final int img_nav_navimage = 2131296582;
        public static final int img_profile_linlay = 2131296583;
        public static final int img_student_alert = 2131296584;
        public static final int imglogo = 2131296585;
        public static final int imgprofileimage = 2131296586;
        public static final int imgprofileimage_background = 2131296587;
        public static final int layoutDatebuttons = 2131296600;
        public static final int lblCountryName = 2131296601;
        public static final int lbldesignation = 2131296602;
        public static final int linlay_img_nav_navimage = 2131296610;
        public static final int linlay_trip_tracklive_dummy = 2131296611;
        public static final int linlayborder_before_tracklive = 2131296612;
        public static final int llBiometric = 2131296615;
        public static final int llDeliveryTasks = 2131296616;
        public static final int llPhotoOpt = 2131296617;
        public static final int llProfile = 2131296618;
        public static final int ll_trip_eta_delay = 2131296619;
        public static final int ll_trip_sheduledarrivaldepart = 2131296620;
        public static final int logo = 2131296622;
        public static final int lstCountry = 2131296623;
        public static final int mDrawerLayout = 2131296626;
        public static final int mapOverlay = 2131296627;
        public static final int map_trip = 2131296628;
        public static final int mapbottomtool = 2131296629;
        public static final int menu_edit_profile = 2131296655;
        public static final int menu_refresh_trip = 2131296656;
        public static final int menu_search = 2131296657;
        public static final int mobEditlayout = 2131296661;
        public static final int movetxt = 2131296669;
        public static final int nav_menu_changepassword = 2131296696;
        public static final int nav_menu_logout = 2131296697;
        public static final int navigationView = 2131296698;
        public static final int recyclerViewStudentAlerts = 2131296762;
        public static final int recyclerViewStudentTrips = 2131296763;
        public static final int recyclerViewStudents = 2131296764;
        public static final int rlChoices = 2131296773;
        public static final int shimmer_view_container = 2131296805;
        public static final int tab_detail_alerts = 2131296848;
        public static final int tab_detail_alerts2 = 2131296849;
        public static final int tab_detail_alerts_date_select = 2131296850;
        public static final int tab_layout = 2131296851;
        public static final int task_create_rel_layout_2_1 = 2131296865;
        public static final int task_img = 2131296866;
        public static final int task_txt = 2131296867;
        public static final int taskdetails_map_main_colayout = 2131296868;
        public static final int toolBarEditEmail = 2131296891;
        public static final int toolBarEditMobile = 2131296892;
        public static final int toolBarEditPwd = 2131296893;
        public static final int toolBarOTPVerify = 2131296894;
        public static final int toolbar = 2131296895;
        public static final int toolbarBiometric = 2131296896;
        public static final int toolbarCountryList = 2131296897;
        public static final int toolbarStudProfile = 2131296898;
        public static final int toolbar_alerts = 2131296899;
        public static final int toolbar_changepassword = 2131296900;
        public static final int toolbar_forgotp1 = 2131296901;
        public static final int toolbar_mapview = 2131296902;
        public static final int toolbar_parent = 2131296903;
        public static final int toolbar_parentedit = 2131296904;
        public static final int top = 2131296905;
        public static final int trackliveborder = 2131296908;
        public static final int trips_map_main_relativelayout = 2131296920;
        public static final int trips_map_main_relativelayout2 = 2131296921;
        public static final int txtClass = 2131296922;
        public static final int txtDivision = 2131296923;
        public static final int txtForgotPassword = 2131296924;
        public static final int txtISD = 2131296925;
        public static final int txtMobVerify = 2131296926;
        public static final int txtParentName = 2131296927;
        public static final int txtResend = 2131296928;
        public static final int txtSelectDate = 2131296929;
        public static final int txtStudentClass = 2131296930;
        public static final int txtStudentID = 2131296931;
        public static final int txtStudentName = 2131296932;
        public static final int txtStudentid = 2131296933;
        public static final int txtStudentname = 2131296934;
        public static final int txtTrackLive = 2131296935;
        public static final int txt_map_trip_busname = 2131296936;
        public static final int txt_map_trip_dealy = 2131296937;
        public static final int txt_map_trip_drivername = 2131296938;
        public static final int txt_map_trip_eta = 2131296939;
        public static final int txt_map_trip_scheduled_time = 2131296940;
        public static final int txt_map_trip_stoplocation = 2131296941;
        public static final int txt_map_tripname = 2131296942;
        public static final int txt_nav_header_joined_personnel = 2131296943;
        public static final int txt_student_alert_datestring = 2131296944;
        public static final int txt_student_alert_msg = 2131296945;
        public static final int txt_trip_buslocation_name = 2131296946;
        public static final int txt_trip_busname = 2131296947;
        public static final int txt_trip_delay = 2131296948;
        public static final int txt_trip_driver = 2131296949;
        public static final int txt_trip_drivername = 2131296950;
        public static final int txt_trip_eta = 2131296951;
        public static final int txt_trip_sheduledarrivaldepart = 2131296952;
        public static final int txt_trip_studentstoplocation = 2131296953;
        public static final int txt_trip_studentstoplocationname = 2131296954;
        public static final int txt_trip_tracklive_dummy = 2131296955;
        public static final int txt_trip_tripname = 2131296956;
        public static final int txtaddress = 2131296957;
        public static final int txtdesignation = 2131296958;
        public static final int txtemail = 2131296959;
        public static final int txtemailVerify = 2131296960;
        public static final int txtfirstname = 2131296961;
        public static final int txtforgotp_username = 2131296962;
        public static final int txtlastname = 2131296963;
        public static final int txtmessage = 2131296964;
        public static final int txtmob = 2131296965;
        public static final int txtname = 2131296966;
        public static final int txtoccupation = 2131296967;
        public static final int txtotp0 = 2131296968;
        public static final int txtotp1 = 2131296969;
        public static final int txtotp2 = 2131296970;
        public static final int txtotp3 = 2131296971;
        public static final int updatePwdLayout = 2131296976;
        public static final int viewChoices = 2131296979;
        public static final int viewPager = 2131296980;
        public static final int view_pager = 2131296982;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_alerts = 2131492892;
        public static final int activity_change_password = 2131492893;
        public static final int activity_country_list = 2131492894;
        public static final int activity_edit_parent_email = 2131492895;
        public static final int activity_edit_parent_mobile = 2131492896;
        public static final int activity_edit_parent_profile = 2131492897;
        public static final int activity_enable_biometric = 2131492898;
        public static final int activity_forgot_password_user_name = 2131492899;
        public static final int activity_help_screen = 2131492900;
        public static final int activity_map_view = 2131492901;
        public static final int activity_otpverification = 2131492902;
        public static final int activity_parent_profile = 2131492903;
        public static final int activity_password_edit_screen = 2131492904;
        public static final int activity_school_login = 2131492905;
        public static final int activity_splash_screen = 2131492906;
        public static final int activity_student_profile = 2131492907;
        public static final int activity_student_trips = 2131492908;
        public static final int fragment_student_alert = 2131492928;
        public static final int fragment_student_trip = 2131492929;
        public static final int nav_header_main = 2131492983;
        public static final int place_holder_trip = 2131492990;
        public static final int placeholder_alert = 2131492991;
        public static final int placeholder_country = 2131492992;
        public static final int placeholder_student = 2131492993;
        public static final int row_item_country = 2131492994;
        public static final int row_item_student = 2131492995;
        public static final int row_item_student_alert = 2131492996;
        public static final int row_item_student_trip = 2131492997;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main_drawer = 2131623937;
        public static final int menu_country_list = 2131623938;
        public static final int menu_edit_profile = 2131623939;
        public static final int menu_refresh = 2131623940;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_help1 = 2131689472;
        public static final int ic_help2 = 2131689473;
        public static final int ic_help3 = 2131689474;
        public static final int ic_launcher = 2131689475;
        public static final int ic_launcher_round = 2131689476;
        public static final int ic_no_pic = 2131689477;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_using = 2131886107;
        public static final int app_name = 2131886109;
        public static final int default_web_client_id = 2131886156;
        public static final int firebase_database_url = 2131886171;
        public static final int gcm_defaultSenderId = 2131886172;
        public static final int google_api_key = 2131886176;
        public static final int google_app_id = 2131886177;
        public static final int google_crash_reporting_api_key = 2131886178;
        public static final int google_maps_key = 2131886179;
        public static final int google_storage_bucket = 2131886180;
        public static final int lang_address = 2131886184;
        public static final int lang_alerts = 2131886185;
        public static final int lang_announcements = 2131886186;
        public static final int lang_authenticating = 2131886187;
        public static final int lang_bio_text = 2131886188;
        public static final int lang_bio_verif = 2131886189;
        public static final int lang_biometric_login_subtitle = 2131886190;
        public static final int lang_biometric_login_title = 2131886191;
        public static final int lang_chnge_pwd = 2131886192;
        public static final int lang_class = 2131886193;
        public static final int lang_cnfrm_pwd = 2131886194;
        public static final int lang_contact_support = 2131886195;
        public static final int lang_continue = 2131886196;
        public static final int lang_curr_pwd = 2131886197;
        public static final int lang_curr_pwd_must = 2131886198;
        public static final int lang_delayed_by = 2131886199;
        public static final int lang_designation = 2131886200;
        public static final int lang_division = 2131886201;
        public static final int lang_driver = 2131886202;
        public static final int lang_dropoff_loc = 2131886203;
        public static final int lang_early_by = 2131886204;
        public static final int lang_email_must = 2131886205;
        public static final int lang_email_same = 2131886206;
        public static final int lang_email_updt_err = 2131886207;
        public static final int lang_email_updting = 2131886208;
        public static final int lang_email_verfn_msg = 2131886209;
        public static final int lang_email_verified = 2131886210;
        public static final int lang_empty_mobno = 2131886211;
        public static final int lang_enable_biometric = 2131886212;
        public static final int lang_enter_cnfm_pwd = 2131886213;
        public static final int lang_enter_fname = 2131886214;
        public static final int lang_enter_new_pwd = 2131886215;
        public static final int lang_enter_pwd = 2131886216;
        public static final int lang_enter_uname = 2131886217;
        public static final int lang_enter_username = 2131886218;
        public static final int lang_enter_valid_email = 2131886219;
        public static final int lang_entr_verifcn_code = 2131886220;
        public static final int lang_error = 2131886221;
        public static final int lang_eta = 2131886222;
        public static final int lang_eta_calc = 2131886223;
        public static final int lang_exception = 2131886224;
        public static final int lang_face = 2131886225;
        public static final int lang_fetching = 2131886226;
        public static final int lang_first_name = 2131886227;
        public static final int lang_forgot_pwd = 2131886228;
        public static final int lang_frm_library = 2131886229;
        public static final int lang_hint_pwd = 2131886230;
        public static final int lang_hours = 2131886231;
        public static final int lang_invalid_credentials = 2131886232;
        public static final int lang_invalid_otp = 2131886233;
        public static final int lang_last_name = 2131886234;
        public static final int lang_later = 2131886235;
        public static final int lang_logging_in = 2131886236;
        public static final int lang_login_faster = 2131886237;
        public static final int lang_mins = 2131886238;
        public static final int lang_mob_must = 2131886239;
        public static final int lang_mob_same = 2131886240;
        public static final int lang_mob_verified = 2131886241;
        public static final int lang_network_issue = 2131886242;
        public static final int lang_new_email = 2131886243;
        public static final int lang_new_mobile = 2131886244;
        public static final int lang_new_pwd = 2131886245;
        public static final int lang_no_alerts = 2131886246;
        public static final int lang_no_country_msg = 2131886247;
        public static final int lang_no_network = 2131886248;
        public static final int lang_no_trips = 2131886249;
        public static final int lang_ok = 2131886250;
        public static final int lang_otp_succ = 2131886251;
        public static final int lang_parent_name = 2131886252;
        public static final int lang_pickup_loc = 2131886253;
        public static final int lang_pickupdrop = 2131886254;
        public static final int lang_profile = 2131886255;
        public static final int lang_pushnotification_title = 2131886256;
        public static final int lang_pwd = 2131886257;
        public static final int lang_pwd_changed = 2131886258;
        public static final int lang_pwd_current = 2131886259;
        public static final int lang_pwd_missed = 2131886260;
        public static final int lang_pwd_not_match = 2131886261;
        public static final int lang_pwd_reset_email = 2131886262;
        public static final int lang_received_otp = 2131886263;
        public static final int lang_restricted_permission = 2131886264;
        public static final int lang_rsnd_otp = 2131886265;
        public static final int lang_save = 2131886266;
        public static final int lang_schdld_to_reach = 2131886267;
        public static final int lang_select_country = 2131886268;
        public static final int lang_sending_otp = 2131886269;
        public static final int lang_set_pwd = 2131886270;
        public static final int lang_seven_days = 2131886271;
        public static final int lang_signing_out = 2131886272;
        public static final int lang_stop_loc = 2131886273;
        public static final int lang_stud_class = 2131886274;
        public static final int lang_stud_id = 2131886275;
        public static final int lang_stud_name = 2131886276;
        public static final int lang_student_id = 2131886277;
        public static final int lang_takephoto = 2131886278;
        public static final int lang_thirty_days = 2131886279;
        public static final int lang_today = 2131886280;
        public static final int lang_touch = 2131886281;
        public static final int lang_track_live = 2131886282;
        public static final int lang_uname_must = 2131886283;
        public static final int lang_update_header = 2131886284;
        public static final int lang_update_no_thanks = 2131886285;
        public static final int lang_update_no_update = 2131886286;
        public static final int lang_updating = 2131886287;
        public static final int lang_updt_prof_det = 2131886288;
        public static final int lang_updte_email = 2131886289;
        public static final int lang_updte_fail = 2131886290;
        public static final int lang_updte_mobile = 2131886291;
        public static final int lang_updte_success = 2131886292;
        public static final int lang_updting_prof = 2131886293;
        public static final int lang_updting_pwd = 2131886294;
        public static final int lang_ur_otp = 2131886295;
        public static final int lang_ur_username = 2131886296;
        public static final int lang_use_pwd = 2131886297;
        public static final int lang_user_name = 2131886298;
        public static final int lang_validt_stud_name = 2131886299;
        public static final int lang_verifcn = 2131886300;
        public static final int lang_verify = 2131886301;
        public static final int lang_verifying = 2131886302;
        public static final int lang_wrong_curr_pwd = 2131886303;
        public static final int lang_wrong_pwd = 2131886304;
        public static final int lang_yesterday = 2131886305;
        public static final int login_faceid = 2131886306;
        public static final int login_touchid = 2131886307;
        public static final int project_id = 2131886416;
        public static final int sch_login_hint = 2131886417;
        public static final int sch_login_login = 2131886418;
        public static final int sch_login_login2 = 2131886419;
        public static final int sch_login_password = 2131886420;
        public static final int sch_trip_tracklive = 2131886421;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951627;
        public static final int AppTheme_NoActionBar = 2131951628;
        public static final int CustomTabLayout = 2131951908;
        public static final int MyEditTextTheme = 2131951929;
        public static final int MyTabTextAppearance = 2131951930;
        public static final int SwitchStyleApp = 2131952024;
        public static final int ThemeSemiTransparent = 2131952364;
        public static final int menulist = 2131952749;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int provider_paths = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
