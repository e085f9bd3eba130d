package com.renmevo.zj.bd;

public final class R {

	public final static class string {
		public  static final int str_take_picture = 2131296259;
		public  static final int str_yesterday = 2131296263;
		public  static final int str_secondago = 2131296265;
		public  static final int str_sunday = 2131296266;
		public  static final int str_tuesday = 2131296268;
		public  static final int str_wednesday = 2131296269;
		public  static final int str_thursday = 2131296270;
		public  static final int str_submit = 2131296310;
		public static final int str_user_statue_title = 2131296314;
		public static final int str_search_nearby_title = 2131296364;
		public static final int str_set_user_img = 2131296325;
		public static final int str_yuan_fen = 2131296339;
		public static final int str_title_update_vip = 2131296340;
		public static final int str_setting = 2131296341;
		public static final int str_user_login = 2131296328;
		public static final int str_user_regist = 2131296329;
		public static final int str_send = 2131296348;
		public static final int str_soldier_auth = 2131296385;
		public static final int str_soldier_id_card = 2131296381;
		public static final int str_submit_again = 2131296378;
		public static final int str_renmevo_dialog_title = 2131296396;
		public static final int str_renmevo_dialog_message = 2131296397;
		public static final int str_upload_image_dialog_title = 2131296399;
		public static final int str_upload_image_dialog_message = 2131296400;
		public static final int str_vist_me_title = 2131296746;
		public static final int str_voice_hint = 2131296760;
		public static final int str_up_load_text_view_hint = 2131296768;
		public static final int str_wait_her_reply = 2131296791;
		public static final int str_tab_letter_box_text = 2131296793;
		public  static final int woman_upload_userportrait_text = 2131296804;
		public static final int user_fresh_details_praise = 2131296838;
		public static final int user_fresh_details_comment = 2131296839;
		public static final int str_upload_photos = 2131296257;
		public static final int str_renmevo_dilaog_suer = 2131296398;
		public static final int str_upload_image_dilaog_suer = 2131296401;
		public static final int transcribevoice_actionbar_title = 2131296561;
		public static final int transcribevoice_top_tv_1_text = 2131296562;
		public static final int transcribevoice_top_tv_2_text = 2131296563;
		public static final int transcribevoice_top_tv_3_text = 2131296564;
		public static final int transcribevoice_top_tv_4_text = 2131296565;
		public static final int transcribevoice_top_tv_6_text = 2131296566;
		public static final int transcribevoice_top_tv_7_text = 2131296567;
		public static final int transcribevoice_top_tv_8_text = 2131296568;
		public static final int transcribevoice_top_tv_9_text = 2131296569;
		public static final int transcribevoice_top_tv_10_text = 2131296570;
		public static final int transcribevoice_btn_text = 2131296571;
		public static final int up_load_woman_voice_dialog_text = 2131296740;
		public static final int up_load_woman_voice_dialog_rightbtn_text = 2131296741;
		public final static int uninstall_app_dir = 2131297014;
		public static final int un_limited = 2131296773;
		public final static int upload_user_icon_title = 2131296287;
		public final static int upload_user_icon_detail_man = 2131296288;
		public final static int upload_user_icon_detail_woman = 2131296289;
		public final static int upload_user_icon_demand_man_1 = 2131296290;
		public final static int upload_user_icon_demand_man_2 = 2131296292;
		public final static int upload_user_icon_demand_background = 2131296293;
		public final static int upload_user_icon_demand_appropriate_dress = 2131296294;
		public final static int upload_user_icon_demand_woman_bright_light = 2131296295;
		public final static int upload_user_icon_btn_take_photos = 2131296296;
		public final static int upload_user_icon_btn_local_photos = 2131296297;
		public final static int upload_user_icon_advantage_title = 2131296298;
		public final static int upload_user_icon_advantage_one = 2131296299;
		public final static int upload_user_icon_advantage_two = 2131296300;
		public final static int upload_user_icon_advantage_three = 2131296301;
		public final static int travel_one_text = 2131296921;
		public final static int travel_one_text1 = 2131296922;
		public final static int travel_one_text2 = 2131296923;
		public final static int travel_one_text3 = 2131296924;
		public final static int travel_two_rim = 2131296925;
		public final static int travel_two_rim1 = 2131296926;
		public final static int travel_two_rim2 = 2131296927;
		public final static int travel_two_seaside = 2131296928;
		public final static int travel_two_seaside1 = 2131296929;
		public final static int travel_two_seaside2 = 2131296930;
		public final static int travel_two_sunrise = 2131296931;
		public final static int travel_two_sunrise1 = 2131296932;
		public final static int travel_two_sunrise2 = 2131296933;
		public final static int travel_two_distance = 2131296934;
		public final static int travel_two_distance1 = 2131296935;
		public final static int travel_two_distance2 = 2131296936;
		public final static int travel_two_mountain = 2131296937;
		public final static int travel_two_mountain1 = 2131296938;
		public final static int travel_two_mountain2 = 2131296939;
		public final static int yhb_register_next_step = 2131296874;
		public final static int yhb_register_upload_photo_title = 2131296875;
		public final static int yhb_register_upload_photo_title_1 = 2131296876;
		public final static int yhb_register_choose_dating_type = 2131296877;
		public final static int yhb_register_upload_dating_type = 2131296878;
		public final static int yhb_dating_fragment_title = 2131296879;
		public final static int yhb_dating_fragment_right_btn = 2131296880;
		public final static int str_yh_area = 2131296883;
		public final static int transcribevoice_top_tv_1_text1 = 2131296830;
		public final static int transcribevoice_top_tv_3_text1 = 2131296831;
	}

	public final static class styleable {
		public final static int CircleFlowIndicator_activeColor = 0;
		public final static int CircleFlowIndicator_inactiveColor = 1;
		public final static int CircleFlowIndicator_radius = 2;
		public final static int CircleFlowIndicator_fadeOut = 3;
		public final static int CircleFlowIndicator_inactiveType = 4;
		public final static int CircleFlowIndicator_activeType = 5;
		public final static int LinePageIndicator_android_background = 0;
		public final static int LinePageIndicator_centered = 1;
		public final static int LinePageIndicator_selectedColor = 2;
		public final static int LinePageIndicator_strokeWidth = 3;
		public final static int LinePageIndicator_unselectedColor = 4;
		public final static int LinePageIndicator_lineWidth = 5;
		public final static int LinePageIndicator_gapWidth = 6;
		public final static int PickerView_solidColor = 0;
		public final static int PickerView_selectionDivider = 1;
		public final static int PickerView_selectionDividerHeight = 2;
		public final static int PickerView_selectionDividersDistance = 3;
		public final static int PickerView_internalMinHeight = 4;
		public final static int PickerView_internalMaxHeight = 5;
		public final static int PickerView_internalMinWidth = 6;
		public final static int PickerView_internalMaxWidth = 7;
		public final static int PickerView_internalLayout = 8;
		public final static int PickerView_virtualButtonPressedDrawable = 9;
		public final static int RoundAngleImageView_roundWidth = 0;
		public final static int RoundAngleImageView_roundHeight = 1;

		public final static int TagAutoGroup_tag_horizontalSpacing = 0;
		public final static int TagAutoGroup_tag_verticalSpacing = 1;
		public final static int TagAutoGroup_Themes_TagAutoGroupStyle = 0;
		public final static int ViewFlow_sidebuffer = 0;
		public final static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public final static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public final static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public final static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public final static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public final static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		public final static int ViewPagerIndicator_vpiTabPageIndicatorNumStyle = 6;

		public final static int[] CircleFlowIndicator = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
				2130771976};
		public final static int[] LinePageIndicator = {16842964, 2130771977, 2130771978, 2130771979, 2130771980,
				2130771988, 2130771989};
		public final static int[] PickerView = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
				2130772000, 2130772001, 2130772002, 2130772003};
		public final static int[] RoundAngleImageView = {2130771968, 2130771969};
		public final static int[] TagAutoGroup = {2130771990, 2130771991};
		public final static int[] TagAutoGroup_Themes = {2130771992};
		public final static int[] ViewFlow = {2130771970};
		public final static int[] ViewPagerIndicator = {2130771981, 2130771982, 2130771983, 2130771984, 2130771985,
				2130771986, 2130771987};
	}
	
	public final static class style {
		public static final int AppBaseTheme = 2131361792;
		public static final int AppTheme = 2131361793;
		public static final int tab_rb_item = 2131361794;
		public static final int RenmeVoTheme_Dialog = 2131361795;
		public static final int alert_dialog = 2131361796;
		public static final int anim_popup_dir = 2131361797;
		
	    public static final int image_selector_right_btn_enable_style = 2131361798;
	    public static final int image_selector_right_btn_style = 2131361799;
	    
	    public static final int upload_user_icon_title = 2131361800;
	    public static final int upload_user_icon_detail = 2131361801;
	    public static final int upload_user_icon_demand = 2131361802;
	    public static final int upload_user_icon_btn = 2131361803;
	    public static final int upload_user_icon_advantage_title = 2131361804;
	    public static final int upload_user_icon_advantage_list = 2131361805;
	    
	    public static final int ActivityAnimation = 2131361807;
	    public static final int ImagePreviewTheme = 2131361806;
	    public static final int NPWidget = 2131361808;
	    public static final int NPWidget_PickerView = 2131361809;
	    public static final int NPWidget_Holo_PickerView = 2131361810;
	    public static final int AgePickerTheme = 2131361811;
	    public static final int PushSettingTheme = 2131361812;
	    public static final int WelcomeTheme = 2131361813;
	    
	    public static final int chat_text_date_style = 2131361814;
	    public static final int ask_4_info_list_item_notice_title = 2131361815;
	    public static final int ask_4_info_list_item_container = 2131361816;
	    public static final int ask_4_info_list_imgitem = 2131361817;
	    public static final int ask_4_info_list_textitem = 2131361818;
	    public static final int ask_4_info_list_select = 2131361819;
	    public static final int ask_4_info_list_item_layout = 2131361820;
	    public static final int ask_4_info_list_item_gap = 2131361821;
	    public static final int ask_4_info_list_item_empty = 2131361822;
	    
	    public static final int modify_my_info_item = 2131361823;
	    public static final int modify_my_info_item2 = 2131361824;
	    public static final int modify_my_info_item_left = 2131361825;
	    public static final int space_info_title = 2131361826;
	    public static final int space_info_content = 2131361827;
	    public static final int me_space_info_content = 2131361828;
	    public static final int me_space_info_title = 2131361829;
	    public static final int space_line = 2131361830;
	    public static final int modify_my_info_item_right = 2131361831;
	    
	    public static final int ProgressBar_Mini = 2131361832;
	    public static final int StyleTextWhiteShadow = 2131361833;
	    public static final int TaskDialogAnimation = 2131361834;
	    public static final int StyledIndicators = 2131361835;
	    public static final int customeIndicatorNumTextSize = 2131361839;
	    
	    public static final int CustomLinePageIndicator = 2131361836;
	    public static final int CustomTabPageIndicator = 2131361838;
	    public static final int CustomTabPageIndicator_Text = 2131361837;
	    
	    public static final int Widget = 2131361842;
	    public static final int Widget_TabPageIndicator = 2131361840;
	    public static final int TextAppearance_TabPageIndicator = 2131361841;
	    
	    public static final int nearby_My_Progress_Dialog = 2131361843;
	    public static final int nearby_alert_dialog = 2131361844;
	    public static final int login_input_area_et_style = 2131361845;
	    public static final int login_action_area_btn_style = 2131361846;
	    public static final int regist_input_area_et_style = 2131361847;
	    public static final int regist_actionbar_right_style = 2131361848;
	    
	    public static final int interceptwomaninfo_steps_icon_style = 2131361849;
	    public static final int interceptwomaninfo_steps_next_style = 2131361850;
	    public static final int interceptwomaninfo_steps_fragment_title_textstyle = 2131361851;
	    public static final int interceptwomaninfo_step1_fragment_inputstyle = 2131361852;
	    public static final int interceptwomaninfo_step1_fragment_btnstyle = 2131361853;
	    public static final int interceptwomaninfo_step2_fragment_btnstyle = 2131361854;
	    public static final int is_your_favorite_bg = 2131361855;
	    public static final int interceptwomaninfo_step6_fragment_btnstyle = 2131361856;
	    
	    public static final int search_condition_area_style = 2131361857;
	    public static final int search_condition_area_select_style = 2131361858;
	    public static final int search_list_item_user_nickname_style = 2131361859;
	    public static final int mail_list_item_user_nickname_style = 2131361860;
	    public static final int search_list_item_user_age_style = 2131361861;
	    public static final int search_list_item_user_height_style = 2131361862;
	    
	    public static final int red_btn_style = 2131361864;
	    
	    public static final int redn_text1_style = 2131361863;
	    public static final int rednquestions_q1_style = 2131361865;
	    public static final int rednquestions_q1_answer_layout_bg_style = 2131361866;
	    public static final int rednquestions_q1_answer_item_layout_bg_style = 2131361867;
	    public static final int rednquestions_q1_answer_text_style = 2131361868;
	    public static final int rednquestions_q1_answer_icon_style = 2131361869;
	    public static final int rednquestions_q2_answer_layout_bg_style = 2131361870;
	    public static final int rednquestions_q2_answer_text_style = 2131361871;
	    public static final int rednquestions_q5_answer_text_style = 2131361872;
	    
	    public static final int nearby_alert_dialog1 = 2131361874;
	    public static final int transcribevoice_text_style_1 = 2131361873;
	    
	    public static final int nearby_list_item_user_nickname_style = 2131361876;
	    public static final int nearby_list_item_user_age_style = 2131361877;
	    public static final int nearby_list_item_user_height_style = 2131361878;
	    
	    public static final int abc_dialog_btn_style = 2131361875;
	    
	    public static final int title_bar_left_btn_style = 2131361879;
	    public static final int title_bar_left2_btn_style = 2131361880;
	    public static final int title_bar_right_btn_style = 2131361881;
	    public static final int interceptwomaninfo_steps_fragment_title_textstyle_upload = 2131361882;
	    public static final int yhb_welcome_register_login_style = 2131361883;
	    
	    public static final int yhb_register_upload_photo_title_style = 2131361888;
	    
	    public static final int yhb_login_info_title_style = 2131361884;
	    public static final int yhb_login_info_content_style = 2131361885;
	    public static final int yhb_login_btn_style = 2131361886;
	    public static final int yhb_login_find_password_style = 2131361887;
	    
	    public static final int yhb_register_title_style = 2131361889;
	    
	    public static final int yhb_register_user_info_content_style = 2131361890;
	    public static final int yhb_register_dating_type_style = 2131361891;
	    public static final int yhb_choose_dating_type_style = 2131361893;
	    public static final int yhb_dating_list_user_info_nick_name_style = 2131361894;
	    public static final int yhb_dating_list_user_info_age_style = 2131361895;
	    public static final int yhb_dating_list_yue_ta_style = 2131361896;
	    public static final int yhb_member_space_no_published_style = 2131361897;
	    public static final int yhb_my_space_list_style = 2131361898;
	    public static final int yhb_my_space_edit_info_style = 2131361899;
	    public static final int yhb_dating_list_label_style = 2131361900;
	    public static final int yhb_my_space_info_title_style = 2131361901;
	    public static final int yhb_my_space_info_content_style = 2131361902;
	    public static final int male_ask4_title_bar_style = 2131361904;
	    public static final int TransparentActivity = 2131361903;
	    public static final int TagAutoGroup = 2131361892;
	}
}
