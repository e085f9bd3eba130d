package com.renmevo.zj.bd;

public final class R {

	public static final class anim {
		public static final int account_delete_anim = 0x7f040000;
		public static final int activity_close_enter = 0x7f040001;
		public static final int activity_close_exit = 0x7f040002;
		public static final int activity_no_anim = 0x7f040003;
		public static final int activity_open_enter = 0x7f040004;
		public static final int activity_open_exit = 0x7f040005;
		public static final int activity_slide_in_right = 0x7f040006;
		public static final int activity_slide_out_right = 0x7f040007;
		public static final int in_from_right = 0x7f040008;
		public static final int in_from_up = 0x7f040009;
		public static final int intercepterwomaninfo_fragment_in_right = 0x7f04000a;
		public static final int intercepterwomaninfo_fragment_out_lift = 0x7f04000b;
		public static final int message_play_right_voice_anim_list = 0x7f04000c;
		public static final int message_play_voice_anim_list = 0x7f04000d;
		public static final int out_from_up = 0x7f04000e;
		public static final int out_to_right = 0x7f04000f;
		public static final int rotate_1 = 0x7f040010;
		public static final int search_condition_layout_in = 0x7f040011;
		public static final int search_condition_layout_out = 0x7f040012;
		public static final int slide_in = 0x7f040013;
		public static final int slide_out = 0x7f040014;
		public static final int task_dialog_anim_in = 0x7f040015;
		public static final int task_dialog_anim_out = 0x7f040016;
		public static final int translate_1 = 0x7f040017;
		public static final int welcome_loading_anim_list = 0x7f040018;
		public static final int zoom_enter = 0x7f040019;
		public static final int zoom_exit = 0x7f04001a;
	}

	public static final class array {
		public static final int default_face_texts = 0x7f0b0000;
		public static final int msg_built = 0x7f0b0001;
		public static final int quick_reply_array = 0x7f0b0002;
		public static final int transtion_voice_me = 0x7f0b0003;
		public static final int leave_message_guide = 0x7f0b0004;
		public static final int contact_dialog_tips = 0x7f0b0005;
		public static final int reply_string = 0x7f0b0006;
		public static final int reply_string_2 = 0x7f0b0007;
		public static final int auto_reply_users = 0x7f0b0008;
		public static final int auto_reply_users_2 = 0x7f0b0009;
		public static final int releasedate_yingyue_0 = 0x7f0b000a;
		public static final int releasedate_yingyue_1 = 0x7f0b000b;
		public static final int releasedate_yingyue_2 = 0x7f0b000c;
		public static final int releasedate_yingyue_3 = 0x7f0b000d;
		public static final int releasedate_yingyue_4 = 0x7f0b000e;
		public static final int releasedate_yingyue_5 = 0x7f0b000f;
		public static final int releasedate_yingyue_6 = 0x7f0b0010;
		public static final int releasedate_yingyue_7 = 0x7f0b0011;
		public static final int releasedate_yaoyue_0 = 0x7f0b0012;
		public static final int releasedate_yaoyue_1 = 0x7f0b0013;
		public static final int releasedate_yaoyue_2 = 0x7f0b0014;
		public static final int releasedate_yaoyue_3 = 0x7f0b0015;
		public static final int releasedate_yaoyue_4 = 0x7f0b0016;
		public static final int releasedate_yaoyue_5 = 0x7f0b0017;
		public static final int releasedate_yaoyue_6 = 0x7f0b0018;
		public static final int releasedate_yaoyue_7 = 0x7f0b0019;
	}

	public static final class attr {
		public static final int roundWidth = 0x7f010000;
		public static final int roundHeight = 0x7f010001;
		public static final int sidebuffer = 0x7f010002;
		public static final int activeColor = 0x7f010003;
		public static final int inactiveColor = 0x7f010004;
		public static final int radius = 0x7f010005;
		public static final int fadeOut = 0x7f010006;
		public static final int activeType = 0x7f010008;
		public static final int inactiveType = 0x7f010007;
		public static final int centered = 0x7f010009;
		public static final int selectedColor = 0x7f01000a;
		public static final int strokeWidth = 0x7f01000b;
		public static final int unselectedColor = 0x7f01000c;
		public static final int vpiCirclePageIndicatorStyle = 0x7f01000d;
		public static final int vpiIconPageIndicatorStyle = 0x7f01000e;
		public static final int vpiLinePageIndicatorStyle = 0x7f01000f;
		public static final int vpiTitlePageIndicatorStyle = 0x7f010010;
		public static final int vpiTabPageIndicatorStyle = 0x7f010011;
		public static final int vpiUnderlinePageIndicatorStyle = 0x7f010012;
		public static final int vpiTabPageIndicatorNumStyle = 0x7f010013;
		public static final int lineWidth = 0x7f010014;
		public static final int gapWidth = 0x7f010015;
		public static final int tag_horizontalSpacing = 0x7f010016;
		public static final int tag_verticalSpacing = 0x7f010017;
		public static final int TagAutoGroupStyle = 0x7f010018;
		public static final int pickerViewStyle = 0x7f010019;
		public static final int solidColor = 0x7f01001a;
		public static final int selectionDivider = 0x7f01001b;
		public static final int selectionDividerHeight = 0x7f01001c;
		public static final int selectionDividersDistance = 0x7f01001d;
		public static final int internalMinHeight = 0x7f01001e;
		public static final int internalMaxHeight = 0x7f01001f;
		public static final int internalMinWidth = 0x7f010020;
		public static final int internalMaxWidth = 0x7f010021;
		public static final int internalLayout = 0x7f010022;
		public static final int virtualButtonPressedDrawable = 0x7f010023;
	}

	public static final class color {
		public static final int white = 0x7f060000;
		public static final int black = 0x7f060001;
		public static final int gray = 0x7f060002;
		public static final int title_bar_bg = 0x7f060003;
		public static final int transparent = 0x7f060004;
		public static final int cf_actionbar_title_text_color = 0x7f060005;
		public static final int cf_actionbar_left_btn_color = 0x7f060006;
		public static final int cf_actionbar_right_btn_color = 0x7f060007;
		public static final int tab_text_color_default = 0x7f060008;
		public static final int tab_text_color_focused = 0x7f060009;
		public static final int personal_letter_tab_text_color_default = 0x7f06000c;
		public static final int personal_letter_tab_text_color_focused = 0x7f06000d;
		public static final int notification_dialog_title_color = 0x7f06000e;
		public static final int dialog_btn_text_color = 0x7f06000f;
		public static final int new_msg_num_text_color = 0x7f060010;
		public static final int littlered = 0x7f060011;
		public static final int default_activity_bg = 0x7f060012;
		public static final int default_activity_bg_space = 0x7f060013;
		public static final int bg_color = 0x7f060014;
		public static final int popwindow_title_p = 0x7f060015;
		public static final int popwindow_title_n = 0x7f060016;
		public static final int transparent_background = 0x7f060017;
		public static final int action_bar_btn_back_bg_new_color = 0x7f060018;
		public static final int action_bar_btn_back_pressed_bg_color = 0x7f060019;
		public static final int head_menu_item_text_color = 0x7f06001a;
		public static final int popup_sayhello_btn_text_color = 0x7f06001b;
		public static final int default_btn_text_color = 0x7f06001c;
		public static final int register_btn_login_text_color = 0x7f06001f;
		public static final int popwindow_title_line = 0x7f06001d;
		public static final int cf_actionbar_left_btn_text_color = 0x7f06001e;
		public static final int pull_listview_header_bg = 0x7f06000a;
		public static final int pull_listview_text_color = 0x7f06000b;
		public static final int personal_letter_tab_text_color_selector = 0x7f06005e;
		public static final int notification_list_item_text_color = 0x7f060058;
		public static final int notification_list_item_text_foreg_color = 0x7f060059;
		public static final int user_info_text_size = 0x7f060057;
		public static final int personal_list_item_selector_press = 0x7f06005b;
		public static final int yhb_theme_color = 0x7f06005d;
		public static final int yhb_login_info_divide_line_color = 0x7f06005c;
		public static final int tab_text_color_selector = 0x7f06005f;
		public static final int sayhello_bg_p = 0x7f060054;
		public static final int sayhello_bg_n = 0x7f060053;
		public static final int sayhello_text_p = 0x7f060056;
		public static final int sayhello_text_n = 0x7f060055;
		public static final int report_dialog_text_n = 0x7f060050;
		public static final int popwindow_item_s = 0x7f06004e;
		public static final int popwindow_item_n = 0x7f06004f;
		public static final int intercept_woman_info_fragmen_title_color = 0x7f06004c;
		public static final int rednquestions_q2_answer_text_color = 0x7f06004d;
		public static final int regist_age_picker_selector_title_color = 0x7f06004a;
		public static final int regist_age_picker_selector_line = 0x7f06004b;
		public static final int login_action_area_regist_btn_text_color = 0x7f060046;
		public static final int setting_lover_woman_btn_text_color = 0x7f060047;
		public static final int login_action_area_regist_btn_text_color_2 = 0x7f060048;
		public static final int login_retrieve_password_tv_color = 0x7f060049;
		public static final int login_edittext_hint_color = 0x7f060044;
		public static final int login_edittext_text_color = 0x7f060045;
		public static final int login_input_area_divide_line_color = 0x7f060043;
		public static final int activity_bg_color = 0x7f060042;
		public static final int member_space_btn_next_default = 0x7f060039;
		public static final int member_space_btn_next_focused = 0x7f06003a;
		public static final int member_space_activity_bg = 0x7f06003b;
		public static final int member_space_user_info_text_color = 0x7f06003c;
		public static final int member_space_dyname_1 = 0x7f06003d;
		public static final int member_space_dyname_2 = 0x7f06003e;
		public static final int member_space_dyname_3 = 0x7f06003f;
		public static final int member_space_dyname_4 = 0x7f060040;
		public static final int member_space_image_preview_bg = 0x7f060041;
		public static final int edittext_hint_text_color = 0x7f060037;
		public static final int color_cacaca = 0x7f060036;
		public static final int color_666666 = 0x7f060031;
		public static final int chat_message_edit_text_color = 0x7f06005a;
		public static final int color_818181 = 0x7f060021;
		public static final int color_efefef = 0x7f060023;
		public static final int color_c2c2c2 = 0x7f060020;
		public static final int color_828282 = 0x7f060022;
		public static final int color_dfdfdf = 0x7f060024;
		public static final int color_d8d7d7 = 0x7f060026;
		public static final int color_999797 = 0x7f060025;
		public static final int color_b9b9b9 = 0x7f060029;
		public static final int color_d3d3d3 = 0x7f060028;
		public static final int color_333333 = 0x7f060027;
		public static final int member_space_p = 0x7f060051;
		public static final int bottom_popup_btn_cancel_bg = 0x7f060052;
		public static final int bottom_upload_voice_keyword_text_color = 0x7f06002c;
		public static final int color_dd368c = 0x7f06002b;
		public static final int color_c4c4c4 = 0x7f06002a;
		public static final int color_323232 = 0x7f060034;
		public static final int color_a2a2a2 = 0x7f060033;
		public static final int color_646464 = 0x7f060032;
		public static final int color_585858 = 0x7f06002d;
		public static final int color_f3eff0 = 0x7f06002f;
		public static final int color_f2efef = 0x7f06002e;
		public static final int color_d8d8d8 = 0x7f060030;
		public static final int color_f0f0f0 = 0x7f060035;
		public static final int color_d9d9d9 = 0x7f060038;
	}

	public static final class dimen {
        /**  action bar高度 */
        public static final int action_bar_height=0x7f070000;
        /**  设置小image图标提示数字大小 */
        public static final int icon_num_text_size=0x7f070001;
        /**  header view height */
        public static final int header_height=0x7f070002;
        /**  footer view height */
        public static final int footer_height=0x7f070003;
        /**  footer view padding */
        public static final int footer_padding=0x7f070004;
        /**  tab layout height,default */
        public static final int tab_layout_default_height=0x7f070005;
        /**  提示框手机 图标宽 */
        public static final int dialog_icon_width=0x7f070006;
        /**  toast 显示的y坐标 */
        public static final int toast_y_offset=0x7f070007;
        public static final int tab_un_read_margin=0x7f070008;
        public static final int regist_age_picker_selector_title_high=0x7f070009;
        public static final int insert_picture_dialog_tv_size=0x7f07000a;
        public static final int action_bar_title=0x7f07000b;
        /**  图片获取宽度 */
        public static final int img_w=0x7f07000d;
        /**  图片获取高度 */
        public static final int img_h=0x7f07000e;
        /**  左右边界外的显示图片大小 */
        public static final int image_preview_left_right_padding=0x7f07000c;
        public static final int image_preview_big_img_width=0x7f070038;
        public static final int image_preview_big_img_height=0x7f070039;
        /**  上传头像自拍，用户标签文字的大小 */
        public static final int upload_user_icon_title_size=0x7f070010;
        /**  整体区域的缩放 */
        public static final int upload_user_icon_whole_zoom=0x7f07000f;
        /**  上传头像自拍，图片的宽 */
        public static final int upload_user_icon_image_width=0x7f070012;
        /**  上传头像自拍，图片的高 */
        public static final int upload_user_icon_image_height=0x7f070013;
        /**  上传头像自拍，用户标签字体大小，(帅，正太淡)字符所占图片大小 */
        public static final int upload_user_icon_lable_size=0x7f070014;
        /**  上传头像自拍，男生头像 标签 \“帅\”字左间距 */
        public static final int upload_user_icon_lable_man_top_left=0x7f070015;
        /**  上传头像自拍，男生头像 标签 \“帅\”字上间距 */
        public static final int upload_user_icon_lable_man_top_top=0x7f070016;
        /**  上传头像自拍，男生头像 标签 \“正派\”字右间距 */
        public static final int upload_user_icon_lable_man_right_left=0x7f070017;
        /**  上传头像自拍，男生头像 标签 \“正派\”字上间距 */
        public static final int upload_user_icon_lable_man_right_top=0x7f070018;
        /**  上传头像自拍，男生头像 标签 \“呆萌\”字左间距 */
        public static final int upload_user_icon_lable_man_left_left=0x7f070019;
        /**  上传头像自拍，男生头像 标签 \“呆萌\”字下间距 */
        public static final int upload_user_icon_lable_man_left_top=0x7f07001a;
        /**  上传头像自拍，男生头像 标签 \“淡\”字左间距 */
        public static final int upload_user_icon_lable_man_bottom_left=0x7f07001b;
        /**  上传头像自拍，男生头像 标签 \“淡\”字上间距 */
        public static final int upload_user_icon_lable_man_bottom_top=0x7f07001c;
        /**  上传头像自拍，女生头像 标签 \“美女\”字左间距 */
        public static final int upload_user_icon_lable_woman_top_left=0x7f07001d;
        /**  上传头像自拍，女生头像 标签 \“美女\”字上间距 */
        public static final int upload_user_icon_lable_woman_top_top=0x7f07001e;
        /**  上传头像自拍，女生头像 标签 \“婀娜\”字左间距 */
        public static final int upload_user_icon_lable_woman_center_left=0x7f07001f;
        /**  上传头像自拍，女生头像 标签 \“婀娜\”字上间距 */
        public static final int upload_user_icon_lable_woman_center_top=0x7f070020;
        /**  上传头像自拍，女生头像 标签 \“淡\”字左间距 */
        public static final int upload_user_icon_lable_woman_bottom_left=0x7f070021;
        /**  上传头像自拍，女生头像 标签 \“淡\”字上间距 */
        public static final int upload_user_icon_lable_woman_bottom_top=0x7f070022;
        /**  上传头像自拍，下半部分按钮大小 */
        public static final int upload_user_icon_btn_size=0x7f070023;
        /**  上传头像自拍，优势区域标题头像size */
        public static final int upload_user_icon_advantage_title_size=0x7f070024;
        /**  上传头像自拍，优势区域条目头像size */
        public static final int upload_user_icon_advantage_list_size=0x7f070025;
        /**  上传头像自拍，大头像的angel */
        public static final int image_view_angel=0x7f070040;
        public static final int upload_user_icon_detail_size=0x7f070011;
        /**  分割线的宽 */
        public static final int line_with=0x7f07002c;
        /**  Y符优势列表的条目的长宽 */
        public static final int yf_item_width=0x7f070030;
        public static final int yf_item_height=0x7f070031;
        /**  Y符优势列表的padding值 */
        public static final int yf_item_padding=0x7f070032;
        public static final int yf_list_view_padding=0x7f070033;
        public static final int text_size_10=0x7f070036;
        public static final int text_size_11=0x7f070037;
        public static final int message_user_image_width=0x7f07003a;
        public static final int message_user_image_height=0x7f07003b;
        public static final int say_hello_layout_height=0x7f07003c;
        public static final int sayhello_user_image_width=0x7f07003d;
        public static final int sayhello_user_image_height=0x7f07003e;
        public static final int yf_slip_finished_title_iv_width=0x7f070042;
        public static final int yf_slip_finished_title_iv_height=0x7f070041;
        public static final int nearby_msg_image_width=0x7f0700cb;
        public static final int nearby_msg_image_height=0x7f0700cc;
        public static final int nearby_detail_image_width=0x7f0700cd;
        public static final int nearby_detail_image_height=0x7f0700ce;
        public static final int personal_msg_item_image_wh=0x7f0700cf;
        public static final int yf_advertise_img_height=0x7f070034;
        /**  member space header view */
        public static final int my_space_padding=0x7f07002d;
        public static final int my_space_list_image_item_width_1=0x7f07002e;
        public static final int member_space_header_user_info_size=0x7f07002f;
        public static final int member_space_header_user_info_size_16=0x7f0700e4;
        /**  Others Space View */
        public static final int member_space_list_image_item_width=0x7f07002a;
        public static final int member_space_list_image_item_height=0x7f07002b;
        public static final int member_space_separation_line_width=0x7f070035;
        public static final int member_space_no_published_dating_bg_img_w=0x7f0700e6;
        public static final int member_space_no_published_dating_bg_img_h=0x7f0700e7;
        public static final int member_space_yuehui_tag_2_text_size=0x7f0700e5;
        public static final int popwindow_top_weight=0x7f070029;
        public static final int popwindow_top_height=0x7f070028;
        
        /**  PK */
        public static final int pk_text_size=0x7f0700de;
        /**  my_space_activity */
        public static final int my_space_head_size=0x7f0700df;
        /**  member space headnext marginbottom */
        public static final int member_space_next_marginbottom=0x7f0700e0;
        public static final int hn_iv_height=0x7f0700e1;
        public static final int hn_iv_height_1=0x7f0700e2;
        public static final int noti_bg_marginleft=0x7f0700dd;
        public static final int record_btn_marginbottom=0x7f0700db;
        public static final int intercept_upload_image=0x7f0700e3;
        
        /**  Setting Interface */
        public static final int setting_listview_margin_left_or_right_or_top=0x7f070067;
        public static final int setting_listview_item_height=0x7f070068;
        public static final int setting_listview_item_icon_magin_left=0x7f070069;
        public static final int setting_listview_item_icon_magin_top_or_bottom=0x7f07006a;
        public static final int setting_listview_item_icon_magin_right=0x7f07006b;
        public static final int setting_listview_item_arrows_magin_right=0x7f07006c;
        public static final int setting_footerview_change_user_button_margin_top=0x7f07006d;
        public static final int setting_listview_item_text_size=0x7f07006e;
        public static final int setting_listview_item_update_text_size=0x7f07006f;
        public static final int setting_footerview_change_user_button_text_size=0x7f070070;
        
        /**  setting user info */
        public static final int setting_userinfo_margin_left_or_right_or_top=0x7f070071;
        public static final int setting_userinfo_item_height=0x7f070072;
        public static final int setting_userinfo_200dp=0x7f070075;
        public static final int setting_userinfo_5dp=0x7f070073;
        public static final int setting_userinfo_7dp=0x7f070074;
        public static final int setting_userinfo_13dp=0x7f070076;
        public static final int setting_userinfo_17dp=0x7f070077;
        public static final int setting_userinfo_19dp=0x7f070078;
        public static final int setting_userinfo_20dp=0x7f070079;
        public static final int setting_userinfo_21dp=0x7f07007a;
        public static final int setting_userinfo_23dp=0x7f07007b;
        public static final int setting_userinfo_42dp=0x7f07007c;
        public static final int setting_userinfo_40dp=0x7f07007d;
        public static final int setting_userinfo_text_size_14sp=0x7f07007e;
        public static final int setting_userinfo_text_size_12sp=0x7f07007f;
        public static final int setting_userinfo_text_size_11sp=0x7f070080;
        public static final int setting_userinfo_text_size_10sp=0x7f070081;
        public static final int about_11dp=0x7f070082;
        public static final int about_13dp=0x7f070083;
        public static final int about_20dp=0x7f070084;
        public static final int about_33dp=0x7f070085;
        public static final int about_text_size_8sp=0x7f070086;
        public static final int about_text_size_9sp=0x7f070087;
        public static final int about_text_size_13sp=0x7f070088;
        
        /**  custom_call_activity */
        public static final int custom_call_13dp=0x7f070089;
        public static final int custom_call_80dp=0x7f07008a;
        public static final int custom_call_text_size_11sp=0x7f07008b;
        public static final int custom_call_text_size_16sp=0x7f07008c;
        public static final int dialog_title_icon_padding=0x7f07008d;
        
        /**  setting chat push */
        public static final int push_setting_7dp=0x7f07008e;
        public static final int push_setting_13dp=0x7f07008f;
        public static final int push_setting_20dp=0x7f070090;
        public static final int push_setting_30dp=0x7f070091;
        public static final int push_setting_33dp=0x7f070092;
        public static final int push_setting_150dp=0x7f070093;
        public static final int push_setting_16sp=0x7f070094;
        public static final int push_setting_13sp=0x7f070095;
        public static final int push_setting_12sp=0x7f070096;
        public static final int push_setting_11sp=0x7f070097;
        
        /**  setting avoid_interference */
        public static final int avoid_interference_5dp=0x7f070098;
        public static final int avoid_interference_13dp=0x7f070099;
        public static final int avoid_interference_17dp=0x7f07009a;
        public static final int avoid_interference_19dp=0x7f07009b;
        public static final int avoid_interference_33dp=0x7f07009c;
        public static final int avoid_interference_text_size_9sp=0x7f07009d;
        public static final int avoid_interference_text_size_11sp=0x7f07009e;
        public static final int avoid_interference_text_size_12sp=0x7f07009f;
        
        /**  advanced_settings_activity setting_lover_woman */
        public static final int setting_lover_woman_8dp=0x7f0700a1;
        public static final int setting_lover_woman_13dp=0x7f0700a0;
        public static final int setting_lover_woman_5dp=0x7f0700a2;
        public static final int setting_lover_woman_7dp=0x7f0700a3;
        public static final int setting_lover_woman_33dp=0x7f0700a5;
        public static final int setting_lover_woman_40dp=0x7f0700a4;
        public static final int setting_lover_woman_19dp=0x7f0700a6;
        public static final int setting_lover_woman_20dp=0x7f0700a7;
        public static final int setting_lover_woman_80dp=0x7f0700a8;
        public static final int setting_lover_woman_72dp=0x7f0700a9;
        public static final int setting_lover_woman_24dp=0x7f0700aa;
        public static final int setting_lover_woman_text_size_9sp=0x7f0700ab;
        public static final int setting_lover_woman_text_size_11sp=0x7f0700ac;
        public static final int setting_lover_woman_text_size_12sp=0x7f0700ad;
        public static final int setting_lover_woman_text_size_13sp=0x7f0700ae;
        public static final int setting_lover_woman_text_size_17sp=0x7f0700af;
        
        /**  advanced_settings_activity setting_reply */
        public static final int setting_reply_33dp=0x7f0700b0;
        public static final int setting_reply_13dp=0x7f0700b1;
        public static final int setting_reply_8dp=0x7f0700b2;
        public static final int setting_reply_5dp=0x7f0700b3;
        public static final int setting_reply_text_size_9sp=0x7f0700b5;
        public static final int setting_reply_text_size_11sp=0x7f0700b6;
        public static final int setting_reply_text_size_17sp=0x7f0700b7;
        public static final int setting_reply_text_size_8sp=0x7f0700b4;
        
        /**  advanced_settings_activity integrity_auth */
        public static final int setting_integrity_auth_13dp=0x7f0700ba;
        public static final int setting_integrity_auth_9dp=0x7f0700b9;
        public static final int setting_integrity_auth_5dp=0x7f0700b8;
        public static final int setting_integrity_auth_200dp=0x7f0700c0;
        public static final int setting_integrity_auth_119dp=0x7f0700c1;
        public static final int setting_integrity_auth_33dp=0x7f0700be;
        public static final int setting_integrity_auth_25dp=0x7f0700bf;
        public static final int setting_integrity_auth_23dp=0x7f0700c2;
        public static final int setting_integrity_auth_53dp=0x7f0700bc;
        public static final int setting_integrity_auth_57dp=0x7f0700bd;
        public static final int setting_integrity_auth_63dp=0x7f0700bb;
        public static final int setting_integrity_auth_text_size_8sp=0x7f0700c3;
        public static final int setting_integrity_auth_text_size_9sp=0x7f0700c4;
        public static final int setting_integrity_auth_text_size_11sp=0x7f0700c5;
        public static final int setting_integrity_auth_text_size_12sp=0x7f0700c6;
        public static final int setting_integrity_auth_text_size_13sp=0x7f0700c7;
        public static final int setting_integrity_auth_text_size_16sp=0x7f0700c8;
        
        public static final int yf_ask_info_margin_right_total=0x7f0700ca;
        public static final int yf_ask_info_padding_left=0x7f0700c9;
        
        /**  personal message actionbar */
        public static final int actionbar_left2tv_size=0x7f0700d2;
        public static final int headmenu_tv_size=0x7f0700d3;
        public static final int personal_msg_actionbar_lefttv_size=0x7f0700d1;
        
        /**  hn_actionbar */
        public static final int head_menu_height=0x7f0700d0;
        public static final int memberspace_bottom_tv_size=0x7f0700d4;
        /**  指示器的左边偏移 */
        public static final int indicator_marginleft=0x7f0700d5;
        /**  指示器的底部偏移 */
        public static final int indicator_marginbottom=0x7f0700d6;
        /**  设置中心dialog */
        public static final int setting_userinfo_text_size_4sp=0x7f0700d8;
        public static final int setting_userinfo_text_size_9sp=0x7f0700d7;
        /**  record */
        public static final int btn_height=0x7f0700dc;
        /**  交友高度 */
        public static final int yuanfen_advert_height=0x7f0700da;
        public static final int indicator_num_padding=0x7f0700d9;
        
        /**  new intercept woman info */
        public static final int interceptwomaninfo_steps_title_margintop=0x7f070057;
        public static final int interceptwomaninfo_steps_title_marginbottom=0x7f070058;
        public static final int interceptwomaninfo_step2_fragment_item_margintop=0x7f07005a;
        public static final int interceptwomaninfo_step2_fragment_item1_margintop=0x7f07005b;
        public static final int interceptwomaninfo_step1_fragment_input_margintop=0x7f070059;
        
        /**  reduction package 优惠礼包 */
        public static final int redn_btn1_margintop=0x7f070064;
        public static final int redn_text1_margintop=0x7f070061;
        public static final int redn_text3_margintop=0x7f070062;
        public static final int redn_text2_margintop=0x7f070063;
        public static final int redn_text4_margintop=0x7f070065;
        public static final int redn_marginright=0x7f070066;
        
        /**  上传照片 udpo_photo_activity */
        public static final int picture_with=0x7f0700e8;
        public static final int picture_top_length=0x7f0700e9;
        public static final int picture_bottom_length=0x7f0700ea;
        
        public static final int notify_icon_width=0x7f07003f;
        public static final int login_logo_margintop=0x7f070043;
        public static final int login_input_area_margintop=0x7f070044;
        public static final int login_regist_btn_padding_parent=0x7f070045;
        public static final int login_regist_btn_padding_each=0x7f070046;
        public static final int login_retrieve_password_layout_height=0x7f070047;
        /**  the login input password margin top */
        public static final int login_input_pwd_margintop=0x7f070049;
        /**  the login input down arrow margin top */
        public static final int login_input_down_arrow_paddingtop=0x7f070048;
        /**  the login input down arrow padding right */
        public static final int login_input_down_arrow_paddingright=0x7f07004a;
        /**  the login input area pull down image margin */
        public static final int login_input_area_pull_down_margin=0x7f07004b;
        /**  the login input area pull down image margin top */
        public static final int login_input_area_pull_down_margintop=0x7f07004c;
        /**  the login account list views item devider margin */
        public static final int login_account_more_item_devider_margin=0x7f07004d;
        /**  the regist input area margin */
        public static final int regist_input_area_marginleft_right=0x7f07004f;
        /**  the regist input area margin top */
        public static final int regist_input_area_margintop=0x7f07004e;
        /**  the regist bottom text margin bottom */
        public static final int regist_bottom_text_marginbottom=0x7f070050;
        /**  the regist input age icon margin top */
        public static final int regist_input_age_icon_margintop=0x7f070051;
        /**  the regist qq login margin top */
        public static final int regist_qq_login_bg_margintop=0x7f070052;
        public static final int regist_qq_login_btn_small_height=0x7f0700eb;
        /**  the regist dialog title high */
        public static final int regist_dialog_title_high=0x7f070053;
        /**  the regist picker selector title high */
        public static final int regist_picker_selector_title_high=0x7f070054;
        /**  intercept_woman_info_steps action bar title drawble padding left */
        public static final int intercept_woman_info_steps_title_size=0x7f070055;
        public static final int intercept_woman_info_steps_title_marginleft=0x7f070056;
        
        public static final int search_fragment_layout_height=0x7f07005c;
        public static final int search_list_item_photo_height=0x7f07005d;
        public static final int search_list_item_headphoto_margintop=0x7f07005e;
        
        /**  transcrbe_voice_activity */
        public static final int voice_layout_height=0x7f07005f;
        public static final int voice_layout_img_height=0x7f070060;
        public static final int transcribevoice_audition_tv4_marginleft=0x7f070026;
        /**  轉換成文字之後全部監聽完成的最底部控件距離topbar的margintop值 */
        public static final int transcribevoice_audition_layout_margintop=0x7f070027;
    }

    public static final class drawable {
                public static final int abc_dialog_bg=0x7f020000;
		public static final int abc_dialog_bg2_default=0x7f020001;
		public static final int abc_dialog_bg_btn3_default=0x7f020002;
		public static final int abc_dialog_btn1_bg_selector=0x7f020003;
		public static final int abc_dialog_btn2_bg_selector=0x7f020004;
		public static final int abc_dialog_btn3_bg_focus=0x7f020005;
		public static final int abc_dialog_btn3_bg_selector=0x7f020006;
		public static final int abc_dialog_btn_bg1_default=0x7f020007;
		public static final int abc_dialog_btn_bg1_focus=0x7f020008;
		public static final int abc_dialog_btn_bg2_focus=0x7f020009;
		public static final int action_bar_bg=0x7f02000a;
		public static final int action_bar_refresh_icon=0x7f02000b;
		public static final int action_bar_refresh_icon_fs=0x7f02000c;
		public static final int ad_bg=0x7f02000d;
		public static final int add_nature_bg=0x7f02000e;
		public static final int add_nature_bg_n=0x7f02000f;
		public static final int add_nature_bg_p=0x7f020010;
		public static final int aixin=0x7f020011;
		public static final int amp1=0x7f020012;
		public static final int amp2=0x7f020013;
		public static final int amp3=0x7f020014;
		public static final int amp4=0x7f020015;
		public static final int amp5=0x7f020016;
		public static final int amp7=0x7f020017;
		public static final int amp8=0x7f020018;
		public static final int answer_error_icon=0x7f020019;
		public static final int arrow_right=0x7f02001a;
		public static final int batch_say_hello_default=0x7f02001b;
		public static final int bell=0x7f02001c;
		public static final int bj_tishi=0x7f02001d;
		public static final int btn_back=0x7f02001e;
		public static final int btn_back_fs=0x7f02001f;
		public static final int btn_back_selector=0x7f020020;
		public static final int btn_filter=0x7f020021;
		public static final int btn_not_answer_question=0x7f020022;
		public static final int btn_refresh_selector=0x7f020023;
		public static final int btn_reply_selector=0x7f020024;
		public static final int btn_text_color_selector=0x7f020025;
		public static final int btn_upload_user_icon=0x7f020026;
		public static final int btn_yhb_login=0x7f020027;
		public static final int btn_yhb_welcome_register=0x7f020028;
		public static final int button_01=0x7f020029;
		public static final int button_02=0x7f02002a;
		public static final int button_bj_nor=0x7f02002b;
		public static final int button_bj_pre=0x7f02002c;
		public static final int button_nor=0x7f02002d;
		public static final int button_pre=0x7f02002e;
		public static final int cahan=0x7f02002f;
		public static final int cf_actionbar_title_bg=0x7f020030;
		public static final int check_album_g=0x7f020031;
		public static final int check_head_g=0x7f020032;
		public static final int common_dialog_left_btn_selector=0x7f020033;
		public static final int common_dialog_right_btn_selector=0x7f020034;
		public static final int custom_loading_icon=0x7f020035;
		public static final int custom_tab_indicator=0x7f020036;
		public static final int custom_tab_indicator_selected=0x7f020037;
		public static final int custom_tab_indicator_selected_focused=0x7f020038;
		public static final int custom_tab_indicator_selected_pressed=0x7f020039;
		public static final int custom_tab_indicator_unselected=0x7f02003a;
		public static final int custom_tab_indicator_unselected_focused=0x7f02003b;
		public static final int custom_tab_indicator_unselected_pressed=0x7f02003c;
		public static final int date_slogin=0x7f02003d;
		public static final int dating_bg=0x7f02003e;
		public static final int dating_label_bg_f=0x7f02003f;
		public static final int dating_label_bg_t=0x7f020040;
		public static final int dating_label_user_0=0x7f020041;
		public static final int dating_label_user_1=0x7f020042;
		public static final int dating_label_user_2=0x7f020043;
		public static final int dating_label_user_3=0x7f020044;
		public static final int dating_label_user_4=0x7f020045;
		public static final int dating_label_user_5=0x7f020046;
		public static final int dating_label_user_6=0x7f020047;
		public static final int dating_label_user_7=0x7f020048;
		public static final int dating_list_ying_yue=0x7f020049;
		public static final int dating_list_yue_ta=0x7f02004a;
		public static final int dating_time_treasure_dialog_title_line=0x7f02004b;
		public static final int dating_type_0=0x7f02004c;
		public static final int dating_type_1=0x7f02004d;
		public static final int dating_type_2=0x7f02004e;
		public static final int dating_type_3=0x7f02004f;
		public static final int dating_type_4=0x7f020050;
		public static final int dating_type_5=0x7f020051;
		public static final int dating_type_6=0x7f020052;
		public static final int dating_type_7=0x7f020053;
		public static final int dating_type_checked_0=0x7f020054;
		public static final int dating_type_checked_1=0x7f020055;
		public static final int dating_type_checked_2=0x7f020056;
		public static final int dating_type_checked_3=0x7f020057;
		public static final int dating_type_checked_4=0x7f020058;
		public static final int dating_type_checked_5=0x7f020059;
		public static final int dating_type_checked_6=0x7f02005a;
		public static final int dating_type_checked_7=0x7f02005b;
		public static final int dating_type_default_0=0x7f02005c;
		public static final int dating_type_default_1=0x7f02005d;
		public static final int dating_type_default_2=0x7f02005e;
		public static final int dating_type_default_3=0x7f02005f;
		public static final int dating_type_default_4=0x7f020060;
		public static final int dating_type_default_5=0x7f020061;
		public static final int dating_type_default_6=0x7f020062;
		public static final int dating_type_default_7=0x7f020063;
		public static final int dating_type_select=0x7f020064;
		public static final int dating_type_selected=0x7f020065;
		public static final int dating_user_info_bg=0x7f020066;
		public static final int delete_button=0x7f020067;
		public static final int delete_smiley=0x7f020068;
		public static final int dialog_bg=0x7f020069;
		public static final int dialog_button_left_default=0x7f02006a;
		public static final int dialog_button_left_foucsed=0x7f02006b;
		public static final int dialog_button_left_selector=0x7f02006c;
		public static final int dialog_button_n=0x7f02006d;
		public static final int dialog_button_right_default=0x7f02006e;
        public static final int dialog_button_right_foucsed=0x7f02006f;
        public static final int dialog_button_right_selector=0x7f020070;
        public static final int dialog_button_s=0x7f020071;
        public static final int dialog_corners_bg=0x7f020072;
        public static final int dialog_delete=0x7f020073;
        public static final int dir_choose=0x7f020074;
        public static final int download_image_bg_0=0x7f020075;
        public static final int edit_arrow=0x7f020076;
        public static final int edit_arrow_top=0x7f020077;
        public static final int edit_info_hobby_button_f=0x7f020078;
        public static final int edit_info_hobby_button_t=0x7f020079;
        public static final int editor_cursor_drawable_shape=0x7f02007a;
        public static final int editor_cursor_foc_drawable_shape=0x7f02007b;
        public static final int face_icon=0x7f02007c;
        public static final int female_ico=0x7f02007d;
        public static final int fennu=0x7f02007e;
        public static final int footprint=0x7f02007f;
        public static final int ganga=0x7f020080;
        public static final int good_faith_service_icon=0x7f020081;
        public static final int group_chat_guide_msg_bg=0x7f020082;
        public static final int group_chat_reply=0x7f020083;
        public static final int haixiu=0x7f020084;
        public static final int head_menu_icon_message=0x7f020085;
        public static final int head_menu_icon_notification=0x7f020086;
        public static final int head_menu_icon_visitor=0x7f020087;
        public static final int head_voice=0x7f020088;
        public static final int header_icons_set_foc=0x7f020089;
        public static final int hi_space_button=0x7f02008a;
        public static final int hi_space_button_normal_icon=0x7f02008b;
        public static final int hi_space_button_press=0x7f02008c;
        public static final int hongchun=0x7f02008d;
        public static final int ic_launcher=0x7f02008e;
        public static final int ic_notify_icon=0x7f02008f;
        public static final int icon_num_bg=0x7f020090;
        public static final int icons_map=0x7f020091;
        public static final int icons_photo=0x7f020092;
        public static final int identity_auth_tv_bg1=0x7f020093;
        public static final int identity_auth_tv_bg2=0x7f020094;
        public static final int identity_bottom_tv_bg=0x7f020095;
        public static final int information=0x7f020096;
        public static final int intercept_steps_upload_icon=0x7f020097;
        public static final int intercept_steps_upload_r=0x7f020098;
        public static final int intercept_woman_info_step_bg_default=0x7f020099;
        public static final int intercept_woman_info_step_bg_focus=0x7f02009a;
        public static final int intercept_woman_info_step_bg_focus_current=0x7f02009b;
        public static final int intercept_woman_info_step_next_default=0x7f02009c;
        public static final int intercept_woman_info_step_next_focus=0x7f02009d;
        public static final int invite_to_ta_btn_bg_shape=0x7f02009e;
        public static final int item_background_holo_dark=0x7f02009f;
        public static final int kafei=0x7f0200a0;
        public static final int keai=0x7f0200a1;
        public static final int kuaikule=0x7f0200a2;
        public static final int left_arrows=0x7f0200a3;
        public static final int list_focused_holo=0x7f0200a4;
        public static final int list_item_user_btn_bg_default=0x7f0200a5;
        public static final int list_item_user_btn_bg_press=0x7f0200a6;
        public static final int list_item_user_photoicon=0x7f0200a7;
        public static final int list_longpressed_holo=0x7f0200a8;
        public static final int list_pressed_holo_dark=0x7f0200a9;
        public static final int list_selector_background_transition_holo_dark=0x7f0200aa;
        public static final int list_selector_disabled_holo_dark=0x7f0200ab;
        public static final int liwu=0x7f0200ac;
        public static final int loading_dialog_bg=0x7f0200ad;
        public static final int login_action_area_login_btn_bg_=0x7f0200ae;
        public static final int login_action_area_login_btn_bg_default=0x7f0200af;
        public static final int login_action_area_login_btn_bg_focus=0x7f0200b0;
        public static final int login_action_area_login_btn_bg_selector=0x7f0200b1;
        public static final int login_action_area_login_btn_bg_selector_new=0x7f0200b2;
        public static final int login_action_area_regist_btn_bg_default=0x7f0200b3;
        public static final int login_action_area_regist_btn_bg_focus=0x7f0200b4;
        public static final int login_action_area_regist_btn_bg_selector=0x7f0200b5;
        public static final int login_shape=0x7f0200b6;
        public static final int male_ask_4_info_male_icon=0x7f0200b7;
        public static final int male_ask_info_item_color_selector=0x7f0200b8;
        public static final int male_ico=0x7f0200b9;
        public static final int man_text_bj=0x7f0200ba;
        public static final int medal_icons_doubi=0x7f0200bb;
        public static final int medal_icons_mail=0x7f0200bc;
        public static final int meigui=0x7f0200bd;
        public static final int member_space_published_img=0x7f0200be;
        public static final int member_space_user_image_border=0x7f0200bf;
        public static final int menu_background=0x7f0200c0;
        public static final int message_chat_dating_dotted_line_bg=0x7f0200c1;
        public static final int message_chat_list_item_receive_bg=0x7f0200c2;
        public static final int message_chat_list_item_receive_bg_default=0x7f0200c3;
        public static final int message_chat_list_item_send_bg=0x7f0200c4;
        public static final int message_chat_list_item_send_bg_default=0x7f0200c5;
        public static final int message_chat_time_bg=0x7f0200c6;
        public static final int message_top_img=0x7f0200c7;
        public static final int mic_bg=0x7f0200c8;
        public static final int microphone_0=0x7f0200c9;
        public static final int microphone_1=0x7f0200ca;
        public static final int microphone_2=0x7f0200cb;
        public static final int microphone_3=0x7f0200cc;
        public static final int microphone_4=0x7f0200cd;
        public static final int modify_my_info_item_bg=0x7f0200ce;
        public static final int mood_bottle=0x7f0200cf;
        public static final int more_black=0x7f0200d0;
        public static final int msg_recommend_user_top=0x7f0200d1;
        public static final int nanguo=0x7f0200d2;
        public static final int nav_centerbtn_focus=0x7f0200d3;
        public static final int nav_more=0x7f0200d4;
        public static final int nearby_btn_group_greet_selector=0x7f0200d5;
        public static final int nearby_btn_send_details_bg=0x7f0200d6;
        public static final int nearby_btn_send_details_normal_bg=0x7f0200d7;
        public static final int nearby_btn_send_details_press_bg=0x7f0200d8;
        public static final int nearby_btn_send_details_selector=0x7f0200d9;
        public static final int nearby_comment_bg=0x7f0200da;
        public static final int nearby_group_greet_normal_bg_new=0x7f0200db;
        public static final int nearby_group_greet_press_bg_new=0x7f0200dc;
        public static final int nearby_list_view_item_selector=0x7f0200dd;
        public static final int nearby_new_msg_right_bg=0x7f0200de;
        public static final int nearby_person_hint=0x7f0200df;
        public static final int nearby_place_bg=0x7f0200e0;
        public static final int nearby_praise_normal_bg=0x7f0200e1;
        public static final int nearby_praise_select_bg=0x7f0200e2;
        public static final int nearby_proggress_rotate=0x7f0200e3;
        public static final int nearby_progress_bar_rotate=0x7f0200e4;
        public static final int nearvy_reply_normal=0x7f0200e5;
        public static final int nearvy_reply_press=0x7f0200e6;
        public static final int no_shallow_nor=0x7f0200e7;
        public static final int no_shallow_pre=0x7f0200e8;
        public static final int notification_bg=0x7f0200e9;
        public static final int notification_frame=0x7f0200ea;
        public static final int ntroduce_myself_shape_bg=0x7f0200eb;
        public static final int ok_dark_nor=0x7f0200ec;
        public static final int ok_dark_pre=0x7f0200ed;
        public static final int one_yuan_advert=0x7f0200ee;
        public static final int ordinary_bottle=0x7f0200ef;
        public static final int pay_dialog_btn_close_icon=0x7f0200f0;
        public static final int people=0x7f0200f1;
        public static final int personal_letter_list_item_round=0x7f0200f2;
        public static final int personal_letter_list_item_selector=0x7f0200f3;
        public static final int phone=0x7f0200f4;
        public static final int phoneauth_btn_bg_default=0x7f0200f5;
        public static final int phoneauth_btn_bg_press=0x7f0200f6;
        public static final int phoneauther_btn_bg_selector=0x7f0200f7;
        public static final int photo=0x7f0200f8;
        public static final int photo_up=0x7f0200f9;
        public static final int photo_up_yhb=0x7f0200fa;
        public static final int pic_dir=0x7f0200fb;
        public static final int picture_default=0x7f0200fc;
        public static final int picture_unselected=0x7f0200fd;
        public static final int pictures_selected=0x7f0200fe;
        public static final int pk_heart_press=0x7f0200ff;
        public static final int pk_layout_bg_selector=0x7f020100;
        public static final int pk_photo_press_bg_s=0x7f020101;
        public static final int pk_portrait_default=0x7f020102;
        public static final int pk_vs_five=0x7f020103;
        public static final int pk_vs_four=0x7f020104;
        public static final int pk_vs_one=0x7f020105;
        public static final int pk_vs_three=0x7f020106;
        public static final int pk_vs_two=0x7f020107;
        public static final int play_audio_icon_click_defualt=0x7f020108;
        public static final int play_audio_icon_click_focus=0x7f020109;
        public static final int play_audio_icon_selector=0x7f02010a;
        public static final int popup_infor_bg=0x7f02010b;
        public static final int popup_infor_bg_selector=0x7f02010c;
        public static final int popup_infor_whitebg=0x7f02010d;
        public static final int popup_shape_bg=0x7f02010e;
        public static final int popwindow_other_space=0x7f02010f;
        public static final int pri_msg_hint_bg=0x7f020110;
        public static final int problem_bottle=0x7f020111;
        public static final int progress_error_icon=0x7f020112;
        public static final int progress_left_bg=0x7f020113;
        public static final int progress_mid_bg=0x7f020114;
        public static final int progress_nol_bg=0x7f020115;
        public static final int progress_right_icon=0x7f020116;
        public static final int progressbar_mini=0x7f020117;
        public static final int progrss_hor_bottom=0x7f020118;
        public static final int progrss_hor_top=0x7f020119;
        public static final int pull_refresh_arrow_down=0x7f02011a;
        public static final int pull_refresh_arrow_up=0x7f02011b;
        public static final int qa_answers_bottom_item_bg=0x7f02011c;
        public static final int qa_answers_mid_item_bg=0x7f02011d;
        public static final int qa_answers_top_item_bg=0x7f02011e;
        public static final int qa_list_item_bg_selector=0x7f02011f;
        public static final int qa_main_list_item_foc=0x7f020120;
        public static final int qa_main_list_item_nor=0x7f020121;
        public static final int qinqin=0x7f020122;
        public static final int quick_reply_item_selector=0x7f020123;
        public static final int radio_button_checked_bg=0x7f020124;
        public static final int radio_button_default_bg=0x7f020125;
        public static final int real_name_bottom_icon=0x7f020126;
        public static final int receive_voice_icon_1=0x7f020127;
        public static final int receive_voice_icon_2=0x7f020128;
        public static final int receive_voice_icon_3=0x7f020129;
        public static final int receiving_letter_treasure_dialog_bg=0x7f02012a;
        public static final int receiving_letter_treasure_dialog_title_line=0x7f02012b;
        public static final int recommend_round_bg_default=0x7f02012c;
        public static final int recommend_round_bg_press=0x7f02012d;
        public static final int recommend_woman_icon=0x7f02012e;
        public static final int recommended_round_bg_selector=0x7f02012f;
        public static final int red_point=0x7f020130;
        public static final int redn_btn_bg=0x7f020131;
        public static final int redn_btn_bg_focus=0x7f020132;
        public static final int redn_btn_bg_selector=0x7f020133;
        public static final int redn_complete=0x7f020134;
        public static final int redn_service_bg1=0x7f020135;
        public static final int redn_service_tv_bg2=0x7f020136;
        public static final int redn_text_bg1=0x7f020137;
        public static final int redn_text_bg2=0x7f020138;
        public static final int rednquestions_q2_answer_bg_default=0x7f020139;
        public static final int rednquestions_q2_answer_bg_focus=0x7f02013a;
        public static final int rednquestions_q5_answer_bg=0x7f02013b;
        public static final int refresh_tips_img=0x7f02013c;
        public static final int regist_age_et_icon_focus=0x7f02013d;
        public static final int regist_age_picker_bg=0x7f02013e;
        public static final int regist_age_picker_btn_ok_bg_selector=0x7f02013f;
        public static final int regist_age_picker_btn_ok_default=0x7f020140;
        public static final int regist_age_picker_btn_ok_focus=0x7f020141;
        public static final int regist_age_picker_selector_title_line=0x7f020142;
        public static final int regist_btn_age_picker_down_default=0x7f020143;
        public static final int regist_btn_age_picker_down_focus=0x7f020144;
        public static final int regist_btn_age_picker_down_selector=0x7f020145;
        public static final int regist_btn_age_picker_up_default=0x7f020146;
        public static final int regist_btn_age_picker_up_focus=0x7f020147;
        public static final int regist_btn_age_picker_up_selector=0x7f020148;
        public static final int regist_edtext_bg=0x7f020149;
        public static final int register_qa_guide_btn_bg=0x7f02014a;
        public static final int register_qa_guide_icon=0x7f02014b;
        public static final int releasedate_0=0x7f02014c;
        public static final int releasedate_1=0x7f02014d;
        public static final int releasedate_2=0x7f02014e;
        public static final int releasedate_3=0x7f02014f;
        public static final int releasedate_4=0x7f020150;
        public static final int releasedate_5=0x7f020151;
        public static final int releasedate_6=0x7f020152;
        public static final int releasedate_7=0x7f020153;
        public static final int releasedate_point=0x7f020154;
        public static final int reply=0x7f020155;
        public static final int reply_tv_bg=0x7f020156;
        public static final int reson_arrow=0x7f020157;
        public static final int right_arrow=0x7f020158;
        public static final int right_arrow_fs=0x7f020159;
        public static final int right_arrow_selector=0x7f02015a;
        public static final int right_arrows=0x7f02015b;
        public static final int right_nor=0x7f02015c;
        public static final int round_image_head_girl=0x7f02015d;
        public static final int round_image_head_man=0x7f02015e;
        public static final int rounded_bg=0x7f02015f;
        public static final int say_hello_completed=0x7f020160;
        public static final int search_fragment_top_arrow_down=0x7f020161;
        public static final int search_fragment_top_arrow_up=0x7f020162;
        public static final int search_list_item_vip=0x7f020163;
        public static final int search_view_buttom=0x7f020164;
        public static final int search_view_certen=0x7f020165;
        public static final int search_view_top=0x7f020166;
        public static final int select_0=0x7f020167;
        public static final int select_img_dir=0x7f020168;
        public static final int send_failed=0x7f020169;
        public static final int send_voice_icon_1=0x7f02016a;
        public static final int send_voice_icon_2=0x7f02016b;
        public static final int send_voice_icon_3=0x7f02016c;
        public static final int set_icons_01_=0x7f02016d;
        public static final int set_icons_04_=0x7f02016e;
        public static final int set_icons_05_=0x7f02016f;
        public static final int set_icons_06_=0x7f020170;
        public static final int set_icons_07_=0x7f020171;
        public static final int set_icons_08_=0x7f020172;
        public static final int set_icons_09_=0x7f020173;
        public static final int set_icons_10_=0x7f020174;
        public static final int setting_checkbox_selector=0x7f020175;
        public static final int setting_intergrity_auth_button_selector=0x7f020176;
        public static final int setting_modify_passwd_bg=0x7f020177;
        public static final int setting_reply_audio_icon_click=0x7f020178;
        public static final int setting_reply_audio_icon_nomal=0x7f020179;
        public static final int setting_reply_audio_icon_selector=0x7f02017a;
        public static final int setting_soldier_auth_upload_photo_click=0x7f02017b;
        public static final int setting_soldier_auth_upload_photo_default=0x7f02017c;
        public static final int setting_soldier_auth_upload_photo_selector=0x7f02017d;
        public static final int show_contact_btn_close=0x7f02017e;
        public static final int show_contact_msg_bg=0x7f02017f;
        public static final int sixin_hi=0x7f020180;
        public static final int soft_icon=0x7f020181;
        public static final int space_bg=0x7f020182;
        public static final int space_button=0x7f020183;
        public static final int space_girl_head=0x7f020184;
        public static final int space_man_head=0x7f020185;
        public static final int space_pic_number_bg=0x7f020186;
        public static final int space_pic_number_icon=0x7f020187;
        public static final int space_round_1=0x7f020188;
        public static final int space_round_2=0x7f020189;
        public static final int space_round_3=0x7f02018a;
        public static final int space_round_4=0x7f02018b;
        public static final int space_round_bg=0x7f02018c;
        public static final int splash_bg=0x7f02018d;
        public static final int star_01=0x7f02018e;
        public static final int star_02=0x7f02018f;
        public static final int start_arrow_1=0x7f020190;
        public static final int start_arrow_2=0x7f020191;
        public static final int start_btn_female=0x7f020192;
        public static final int start_btn_male=0x7f020193;
        public static final int start_btnbg_foc=0x7f020194;
        public static final int start_btnbg_nor=0x7f020195;
        public static final int stop_audio_icon_click_default=0x7f020196;
        public static final int stop_audio_icon_click_focus=0x7f020197;
        public static final int stop_audio_icon_selector=0x7f020198;
        public static final int switchbg_dot=0x7f020199;
        public static final int switchbg_gray=0x7f02019a;
        public static final int switchbg_pink=0x7f02019b;
        public static final int tab_1_selector=0x7f02019c;
        public static final int tab_2_selector=0x7f02019d;
        public static final int tab_3_selector=0x7f02019e;
        public static final int tab_4_selector=0x7f02019f;
        public static final int tab_5_selector=0x7f0201a0;
        public static final int tab_bg=0x7f0201a1;
        public static final int tab_icon_1_default=0x7f0201a2;
        public static final int tab_icon_1_focused=0x7f0201a3;
        public static final int tab_icon_2_default=0x7f0201a4;
        public static final int tab_icon_2_focused=0x7f0201a5;
        public static final int tab_icon_3_default=0x7f0201a6;
        public static final int tab_icon_3_focused=0x7f0201a7;
        public static final int tab_icon_4_default=0x7f0201a8;
        public static final int tab_icon_4_foucsed=0x7f0201a9;
        public static final int tab_icon_5_default=0x7f0201aa;
        public static final int tab_icon_5_foucsed=0x7f0201ab;
        public static final int tab_icon_middle_default=0x7f0201ac;
        public static final int tab_icon_middle_focused=0x7f0201ad;
        public static final int tab_icon_middle_selector=0x7f0201ae;
        public static final int tab_msg_num_bg=0x7f0201af;
        public static final int tab_msg_num_big_bg=0x7f0201b0;
        public static final int tab_top_line2=0x7f0201b1;
        public static final int tab_top_line_1=0x7f0201b2;
        public static final int tag_item_bg_shape_1=0x7f0201b3;
        public static final int tag_item_bg_shape_2=0x7f0201b4;
        public static final int tag_item_bg_shape_3=0x7f0201b5;
        public static final int tag_item_bg_shape_4=0x7f0201b6;
        public static final int tag_item_bg_shape_5=0x7f0201b7;
        public static final int text_color_selector=0x7f0201b8;
        public static final int text_color_white_littlered_selector=0x7f0201b9;
        public static final int toast_bg=0x7f0201ba;
        public static final int topic_details_abar_like=0x7f0201bb;
        public static final int topic_details_abar_like_focused_1=0x7f0201bc;
        public static final int topic_details_abar_reply=0x7f0201bd;
        public static final int topic_details_abar_selector=0x7f0201be;
        public static final int topic_details_abar_show_info=0x7f0201bf;
        public static final int topic_detalis_abar_btn_back=0x7f0201c0;
        public static final int topic_detalis_abar_btn_back_focused=0x7f0201c1;
        public static final int topic_detalis_abar_btn_back_selector=0x7f0201c2;
        public static final int transcribevoice_iv_bg_1=0x7f0201c3;
        public static final int transcribevoice_iv_bg_2=0x7f0201c4;
        public static final int transcribevoice_iv_bg_3=0x7f0201c5;
        public static final int transcribevoice_layout_bg_1=0x7f0201c6;
        public static final int truth_bottle=0x7f0201c7;
        public static final int unread_voice_messages_icon=0x7f0201c8;
        public static final int up_load_hint_bg=0x7f0201c9;
        public static final int up_load_hint_bg_left=0x7f0201ca;
        public static final int upload_dialog_user_icon_bg=0x7f0201cb;
        public static final int upload_picture_dialog_btn_down_selector=0x7f0201cc;
        public static final int upload_picture_dialog_btn_up_selector=0x7f0201cd;
        public static final int upload_user_icon_button=0x7f0201ce;
        public static final int upload_user_icon_circle=0x7f0201cf;
        public static final int upload_user_icon_close=0x7f0201d0;
        public static final int upload_user_icon_lable=0x7f0201d1;
        public static final int upload_user_icon_lable_right=0x7f0201d2;
        public static final int upload_user_icon_list_7=0x7f0201d3;
        public static final int upload_user_icon_title1=0x7f0201d4;
        public static final int upload_user_icon_title2=0x7f0201d5;
        public static final int upload_user_icon_title3=0x7f0201d6;
        public static final int upload_user_icon_woman=0x7f0201d7;
        public static final int uploadpicture_dialog_btn_down_default=0x7f0201d8;
        public static final int uploadpicture_dialog_btn_down_icon=0x7f0201d9;
        public static final int uploadpicture_dialog_btn_down_press=0x7f0201da;
    }

    public static final class id {
        public static final int qingke_time_layout = 0x7f0802ff;
        public static final int question_btn_1 = 0x7f0802e8;
        public static final int question_btn_2 = 0x7f0802e9;
        public static final int question_btn_3 = 0x7f0802ea;
        public static final int question_btn_layout = 0x7f0802e7;
        public static final int question_title_tv = 0x7f08041c;
        public static final int radiobutton_item = 0x7f080434;
        public static final int real_name_hint = 0x7f08013a;
        public static final int real_name_icon = 0x7f0801d1;
        public static final int real_name_layout = 0x7f080123;
        public static final int receive_message_count = 0x7f0802c8;
        public static final int receiving_letter_treasure_dialog_0 = 0x7f0802ed;
        public static final int receiving_letter_treasure_dialog_1 = 0x7f080325;
        public static final int receiving_letter_treasure_dialog_2 = 0x7f080326;
        public static final int receiving_letter_treasure_dialog_3 = 0x7f080327;
        public static final int receiving_letter_treasure_dialog_et = 0x7f080328;
        public static final int receiving_letter_treasure_dialog_title = 0x7f080324;
        public static final int record = 0x7f0803fe;
        public static final int record_again_button = 0x7f080060;
        public static final int record_timing_button = 0x7f0803d1;
        public static final int recycler = 0x7f080247;
        public static final int redn_action_bar_fragment = 0x7f080049;
        public static final int redn_bottom_btn = 0x7f080052;
        public static final int redn_bottom_text = 0x7f080051;
        public static final int redn_dialog_cancle = 0x7f08032c;
        public static final int redn_dialog_ok = 0x7f08032d;
        public static final int redn_service_2 = 0x7f0803a5;
        public static final int rednquestions_action_bar_fragment = 0x7f080055;
        public static final int rednquestions_answner_save = 0x7f080056;
        public static final int rednquestions_q1_answner1 = 0x7f08032e;
        public static final int rednquestions_q1_answner1_icon = 0x7f080330;
        public static final int rednquestions_q1_answner1_text = 0x7f08032f;
        public static final int rednquestions_q1_answner2 = 0x7f080331;
        public static final int rednquestions_q1_answner2_icon = 0x7f080333;
        public static final int rednquestions_q1_answner2_text = 0x7f080332;
        public static final int rednquestions_q1_answner3 = 0x7f080334;
        public static final int rednquestions_q1_answner3_icon = 0x7f080336;
        public static final int rednquestions_q1_answner3_text = 0x7f080335;
        public static final int rednquestions_q2_answer_1 = 0x7f080337;
        public static final int rednquestions_q2_answer_2 = 0x7f080338;
        public static final int rednquestions_q2_answer_3 = 0x7f080339;
        public static final int rednquestions_q2_answer_4 = 0x7f08033a;
        public static final int rednquestions_q2_answer_5 = 0x7f08033b;
        public static final int rednquestions_q2_answer_6 = 0x7f08033c;
        public static final int rednquestions_q2_answer_7 = 0x7f08033d;
        public static final int rednquestions_q2_answer_8 = 0x7f08033e;
        public static final int rednquestions_q2_answer_9 = 0x7f08033f;
        public static final int rednquestions_q3_answer_1 = 0x7f080340;
        public static final int rednquestions_q3_answer_2 = 0x7f080341;
        public static final int rednquestions_q3_answer_3 = 0x7f080342;
        public static final int rednquestions_q3_answer_4 = 0x7f080343;
        public static final int rednquestions_q3_answer_5 = 0x7f080344;
        public static final int rednquestions_q3_answer_6 = 0x7f080345;
        public static final int rednquestions_q3_answer_7 = 0x7f080346;
        public static final int rednquestions_q3_answer_8 = 0x7f080347;
        public static final int rednquestions_q3_answer_9 = 0x7f080348;
        public static final int rednquestions_q4_answner1 = 0x7f080349;
        public static final int rednquestions_q4_answner1_icon = 0x7f08034b;
        public static final int rednquestions_q4_answner1_text = 0x7f08034a;
        public static final int rednquestions_q4_answner2 = 0x7f08034c;
        public static final int rednquestions_q4_answner2_icon = 0x7f08034e;
        public static final int rednquestions_q4_answner2_text = 0x7f08034d;
        public static final int rednquestions_q4_answner3 = 0x7f08034f;
        public static final int rednquestions_q4_answner3_icon = 0x7f080351;
        public static final int rednquestions_q4_answner3_text = 0x7f080350;
        public static final int rednquestions_q4_answner4 = 0x7f080352;
        public static final int rednquestions_q4_answner4_icon = 0x7f080354;
        public static final int rednquestions_q4_answner4_text = 0x7f080353;
        public static final int rednquestions_q4_answner5 = 0x7f080355;
        public static final int rednquestions_q4_answner5_icon = 0x7f080357;
        public static final int rednquestions_q4_answner5_text = 0x7f080356;
        public static final int rednquestions_q4_answner6 = 0x7f080358;
        public static final int rednquestions_q4_answner6_icon = 0x7f08035a;
        public static final int rednquestions_q4_answner6_text = 0x7f080359;
        public static final int rednquestions_q5_answner1 = 0x7f08035b;
        public static final int rednquestions_q5_answner1_icon = 0x7f08035c;
        public static final int rednquestions_q5_answner2 = 0x7f08035d;
        public static final int rednquestions_q5_answner2_text = 0x7f08035e;
        public static final int rednquestions_q5_answner3 = 0x7f080360;
        public static final int rednquestions_q5_answner3_text = 0x7f080361;
        public static final int rednquestions_q5_answner4 = 0x7f080362;
        public static final int rednquestions_q5_answner4_icon = 0x7f080363;
        public static final int rednquestions_q5_answner5 = 0x7f080364;
        public static final int rednquestions_q5_answner5_text = 0x7f080365;
        public static final int register_layout = 0x7f080369;
        public static final int relative = 0x7f0802b2;
        public static final int reply_ask_contact_layout = 0x7f080212;
        public static final int reply_ask_contact_tv = 0x7f0801fc;
        public static final int reply_img = 0x7f08021a;
        public static final int send_btn = 0x7f08021b;
        public static final int smiley_view = 0x7f08021d;
        public static final int smiley_view_layout = 0x7f08021c;
        public static final int text_view_5 = 0x7f080222;
        public static final int reportEdit = 0x7f08037b;
        public static final int report_name = 0x7f080374;
        public static final int report_prompt = 0x7f08037d;
        public static final int right_arrow_view = 0x7f0801b5;
        public static final int right_divider = 0x7f08011d;
        public static final int right_layout = 0x7f080407;
        public static final int right_question_layout = 0x7f080417;
        public static final int right_question_text = 0x7f080419;
        public static final int right_question_user_img = 0x7f08041a;
        public static final int right_title = 0x7f0800ae;
        public static final int round_img = 0x7f08011b;
        public static final int save = 0x7f080045;
        public static final int say_hello_anim_view = 0x7f0801f5;
        public static final int say_hello_layout = 0x7f08006e;
        public static final int say_hello_list_fragment = 0x7f080028;
        public static final int say_hello_text_view = 0x7f08011c;
        public static final int say_hello_view = 0x7f0801fb;
        public static final int sayhello_item_0 = 0x7f080067;
        public static final int sayhello_item_1 = 0x7f080068;
        public static final int sayhello_item_2 = 0x7f080069;
        public static final int sayhello_item_3 = 0x7f08006b;
        public static final int sayhello_item_4 = 0x7f08006c;
        public static final int sayhello_item_5 = 0x7f08006d;
        public static final int sayhello_layout_member_1 = 0x7f080066;
        public static final int sayhello_layout_member_2 = 0x7f08006a;
        public static final int sayhello_question = 0x7f0802e6;
        public static final int sayhello_user_image = 0x7f0802e5;
        public static final int scroll_view = 0x7f080117;
        public static final int search_action_bar_fragment = 0x7f080386;
        public static final int search_condition_age = 0x7f080381;
        public static final int search_condition_age_select = 0x7f080382;
        public static final int search_condition_area = 0x7f08037f;
        public static final int search_condition_area_select = 0x7f080380;
        public static final int search_condition_area_select_drawable = 0x7f08035f;
        public static final int search_condition_height = 0x7f080383;
        public static final int search_condition_height_select = 0x7f080384;
        public static final int search_fragment_condition = 0x7f080389;
        public static final int search_fragment_condition_save_btn = 0x7f080385;
        public static final int search_fragment_layout_result = 0x7f080388;
        public static final int search_fragment_net_error_tv = 0x7f08038a;
        public static final int search_fragment_top_condition = 0x7f080387;
        public static final int search_fragment_top_selected_condition = 0x7f08038b;
        public static final int search_fragment_top_show_condition_icon = 0x7f08038c;
        public static final int search_list_item_user_age = 0x7f080072;
        public static final int search_list_item_user_area = 0x7f080073;
        public static final int search_list_item_user_chracter = 0x7f080078;
        public static final int search_list_item_user_dating_label = 0x7f08038e;
        public static final int search_list_item_user_headphoto = 0x7f080070;
        public static final int search_list_item_user_height = 0x7f080075;
        public static final int search_list_item_user_hello = 0x7f080035;
        public static final int search_list_item_user_hobby = 0x7f080077;
        public static final int search_list_item_user_income = 0x7f080076;
        public static final int search_list_item_user_nickname = 0x7f080071;
        public static final int search_list_item_user_photos = 0x7f080074;
        public static final int search_list_item_user_say_hello_text = 0x7f08037e;
        public static final int search_list_item_user_vip = 0x7f08038d;
        public static final int security_button = 0x7f0802cf;
        public static final int security_id_edittext = 0x7f0802ce;
        public static final int security_id_layout = 0x7f0802cd;
        public static final int send_message_progress = 0x7f08020a;
        public static final int send_view = 0x7f0801b9;
        public static final int setting_change_user_button = 0x7f080390;
        public static final int setting_identity_auth_check_phone_number_layout = 0x7f080121;
        public static final int setting_identity_auth_information_layout = 0x7f08011f;
        public static final int setting_identity_auth_upload_user_icon_layout = 0x7f080120;
        public static final int setting_listview = 0x7f08038f;
        public static final int setting_item_arrows = 0x7f080393;
        public static final int setting_item_divider = 0x7f080394;
        public static final int setting_item_icon = 0x7f080391;
        public static final int setting_item_name = 0x7f080392;
        public static final int setting_lover_woman_condition_rb_1 = 0x7f080397;
        public static final int setting_lover_woman_condition_rb_2 = 0x7f080398;
        public static final int setting_lover_woman_condition_rb_3 = 0x7f080399;
        public static final int setting_lover_woman_condition_rb_4 = 0x7f08039a;
        public static final int setting_lover_woman_condition_rb_5 = 0x7f08039b;
        public static final int setting_lover_woman_condition_rb_6 = 0x7f08039c;
        public static final int setting_lover_woman_condition_rg = 0x7f080396;
        public static final int setting_lover_woman_condition_tv = 0x7f080395;
        public static final int setting_lover_woman_condition_tv2 = 0x7f08039d;
        public static final int setting_lover_woman_confirm = 0x7f08039e;
        public static final int setting_lover_woman_introduction_confirm = 0x7f0803a1;
        public static final int setting_lover_woman_introduction_tv = 0x7f08039f;
        public static final int setting_lover_woman_introduction_tv2 = 0x7f0803a0;
        public static final int setting_lover_woman_item_1 = 0x7f0803a2;
        public static final int setting_lover_woman_item_2 = 0x7f0803a3;
        public static final int setting_lover_woman_item_3 = 0x7f0803a4;
        public static final int setting_lover_woman_modify_character_item_1 = 0x7f0803a9;
        public static final int setting_lover_woman_modify_character_item_2 = 0x7f0803aa;
        public static final int setting_lover_woman_modify_character_item_3 = 0x7f0803ab;
        public static final int setting_lover_woman_modify_character_item_4 = 0x7f0803ac;
        public static final int setting_lover_woman_modify_character_item_5 = 0x7f0803ad;
        public static final int setting_lover_woman_modify_character_item_6 = 0x7f0803ae;
        public static final int setting_lover_woman_modify_character_item_7 = 0x7f0803af;
        public static final int setting_lover_woman_modify_character_item_8 = 0x7f0803b0;
        public static final int setting_lover_woman_modify_character_item_9 = 0x7f0803b1;
        public static final int setting_lover_woman_modify_character_layout = 0x7f0803a8;
        public static final int setting_lover_woman_modify_name_edittext = 0x7f0803bf;
        public static final int setting_lover_woman_modify_name_layout = 0x7f0803be;
        public static final int setting_lover_woman_modify_now_home_layout = 0x7f0803c2;
        public static final int setting_lover_woman_modify_now_home_tv = 0x7f0803c3;
        public static final int setting_lover_woman_modify_occupation_layout = 0x7f0803c6;
        public static final int setting_lover_woman_modify_occupation_tv = 0x7f0803c7;
        public static final int setting_lover_woman_modify_old_home_layout = 0x7f0803c0;
        public static final int setting_lover_woman_modify_old_home_tv = 0x7f0803c1;
        public static final int setting_lover_woman_modify_quality_item_1 = 0x7f0803b4;
        public static final int setting_lover_woman_modify_quality_item_2 = 0x7f0803b5;
        public static final int setting_lover_woman_modify_quality_item_3 = 0x7f0803b6;
        public static final int setting_lover_woman_modify_quality_item_4 = 0x7f0803b7;
        public static final int setting_lover_woman_modify_quality_item_5 = 0x7f0803b8;
        public static final int setting_lover_woman_modify_quality_item_6 = 0x7f0803b9;
        public static final int setting_lover_woman_modify_quality_item_7 = 0x7f0803ba;
        public static final int setting_lover_woman_modify_quality_item_8 = 0x7f0803bb;
        public static final int setting_lover_woman_modify_quality_item_9 = 0x7f0803bc;
        public static final int setting_lover_woman_modify_quality_layout = 0x7f0803b3;
        public static final int setting_lover_woman_modify_save_button = 0x7f0803c8;
        public static final int setting_lover_woman_modify_text_1 = 0x7f0803a7;
        public static final int setting_lover_woman_modify_text_2 = 0x7f0803b2;
        public static final int setting_lover_woman_modify_text_3 = 0x7f0803bd;
        public static final int setting_lover_woman_modify_work_unit_edittext = 0x7f0803c5;
        public static final int setting_lover_woman_modify_work_unit_layout = 0x7f0803c4;
        public static final int setting_lover_woman_unsubscribe_button = 0x7f0803a6;
        public static final int setting_reply_all_people_cb = 0x7f0803cb;
        public static final int setting_reply_all_people_layout = 0x7f0803ca;
        public static final int setting_reply_condition_people_cb = 0x7f0803cd;
        public static final int setting_reply_condition_people_layout = 0x7f0803cc;
        public static final int setting_reply_group_tv = 0x7f0803c9;
        public static final int setting_user_info_id = 0x7f0803d3;
        public static final int setting_userinfo_id_layout = 0x7f0803d2;
        public static final int setting_userinfo_passwd = 0x7f0803d7;
        public static final int setting_userinfo_passwd_layout = 0x7f0803d6;
        public static final int setting_userinfo_username = 0x7f0803d5;
        public static final int setting_userinfo_username_layout = 0x7f0803d4;
        public static final int settting_reply_audio_layout_bottom = 0x7f0803ce;
        public static final int settting_reply_audio_tv_1 = 0x7f0803cf;
        public static final int settting_reply_audio_tv_2 = 0x7f0803d0;
        public static final int sex_item_view = 0x7f08003d;
        public static final int show_time = 0x7f0802c6;
        public static final int size = 0x7f0800b2;
        public static final int setting_userinfo_hint = 0x7f080031;
        public static final int soldier_auth_text2 = 0x7f0803dc;
        public static final int soldier_button = 0x7f08012a;
        public static final int soldier_information = 0x7f0803dd;
        public static final int sreal_name_edittext = 0x7f080124;
        public static final int steps_0 = 0x7f08040f;
        public static final int steps_1 = 0x7f080410;
        public static final int steps_2 = 0x7f080411;
        public static final int stroke = 0x7f080005;
        public static final int submit_button = 0x7f080127;
        public static final int sure = 0x7f08037c;
        public static final int tab_bar_fragment = 0x7f0802a4;
        public static final int tab_content_pager = 0x7f0803eb;
        public static final int tab_extension_layout = 0x7f0803ed;
        public static final int tab_index = 0x7f080000;
        public static final int tab_middle_button = 0x7f0803f5;
        public static final int tab_mode_obj = 0x7f080001;
        public static final int tab_rb = 0x7f0803ea;
        public static final int tab_rb_layout_0 = 0x7f0803ee;
        public static final int tab_rb_layout_1 = 0x7f0803ef;
        public static final int tab_rb_layout_2 = 0x7f0803f0;
        public static final int tab_rb_layout_3 = 0x7f0803f1;
        public static final int tab_rb_layout_4 = 0x7f0803f2;
        public static final int tab_top_line = 0x7f0803f3;
        public static final int tab_top_line2 = 0x7f0803f4;
        public static final int tabs_layout = 0x7f08019c;
        public static final int tabs_rg = 0x7f0803ec;
        public static final int tag_group_1 = 0x7f0801b7;
        public static final int tag_group_2 = 0x7f0803e4;
        public static final int tag_is_unread = 0x7f08000e;
        public static final int tag_layout = 0x7f080304;
        public static final int tag_msg_position = 0x7f080012;
        public static final int tag_obj = 0x7f080004;
        public static final int tag_position = 0x7f08000c;
        public static final int tag_position_id = 0x7f080003;
        public static final int tag_unread_view = 0x7f08000d;
        public static final int take_picture = 0x7f080138;
        public static final int text_1 = 0x7f08001f;
        public static final int text_view = 0x7f0800bf;
        public static final int text_view_1 = 0x7f0801ac;
        public static final int text_view_2 = 0x7f0801ad;
        public static final int text_view_3 = 0x7f0801ae;
        public static final int text_view_4 = 0x7f0801af;
        public static final int text_view_cause = 0x7f0802b1;
        public static final int textview = 0x7f08002a;
        public static final int textview_item = 0x7f080432;
        public static final int time_text_view = 0x7f080403;
        public static final int time_view = 0x7f0802fe;
        public static final int time_view_1 = 0x7f08044c;
        public static final int time_view_2 = 0x7f08044d;
        public static final int time_view_3 = 0x7f08044e;
        public static final int tip = 0x7f0803db;
        public static final int title = 0x7f080100;
        public static final int title_layout = 0x7f080023;
        public static final int title_name = 0x7f0801f1;
        public static final int title_view = 0x7f080062;
        public static final int top_title = 0x7f080109;
        public static final int topic_details_abar_like = 0x7f08028e;
        public static final int topic_details_abar_reply = 0x7f08028d;
        public static final int topic_details_abar_show_info = 0x7f08028c;
        public static final int topview = 0x7f0802af;
        public static final int transcribe_record_button = 0x7f08005f;
        public static final int transcribe_voice_message = 0x7f0803f8;
        public static final int transcribe_voice_title_1 = 0x7f0803f6;
        public static final int transcribe_voice_title_2 = 0x7f0803f7;
        public static final int transcribevoice_action_bar_fragment = 0x7f080027;
        public static final int transcribevoice_top_iv_1 = 0x7f080057;
        public static final int transcribevoice_top_iv_2 = 0x7f08005c;
        public static final int transcribevoice_top_tv_1 = 0x7f080058;
        public static final int transcribevoice_top_tv_2 = 0x7f080059;
        public static final int transcribevoice_top_tv_4 = 0x7f08005a;
        public static final int transcribevoice_top_tv_5 = 0x7f08005b;
        public static final int transcribevoice_top_tv_6 = 0x7f08005d;
        public static final int tv_nearby_msg_item_comment_count = 0x7f080263;

        public static final int tv_comment_item_comment = 0x7f08028b;
        public static final int tv_comment_item_name = 0x7f080289;
        public static final int tv_comment_item_time = 0x7f08028a;
        public static final int tv_details_net_error = 0x7f080295;
        public static final int tv_details_top_age = 0x7f08029b;
        public static final int tv_details_top_comment = 0x7f08029d;
        public static final int tv_details_top_comment_count = 0x7f0802a0;
        public static final int tv_details_top_distance = 0x7f08029c;
        public static final int tv_details_top_name = 0x7f08029a;
        public static final int tv_details_top_praise_count = 0x7f08029f;
        public static final int tv_details_top_time = 0x7f08029e;
        public static final int tv_detalis_send = 0x7f080291;
        public static final int tv_input_dialog_size = 0x7f080250;
        public static final int tv_input_title = 0x7f08024f;
        public static final int tv_lmsg_dialog_one = 0x7f08026a;
        public static final int tv_lmsg_dialog_title = 0x7f080269;
        public static final int tv_lmsg_dialog_two = 0x7f08026b;
        public static final int tv_msg_net_error = 0x7f080267;
        public static final int tv_nearby_msg_item_age = 0x7f08025d;
        public static final int tv_nearby_msg_item_des = 0x7f080260;
        public static final int tv_nearby_msg_item_dis = 0x7f08025f;
        public static final int tv_nearby_msg_item_height = 0x7f08025e;
        public static final int tv_nearby_msg_item_name = 0x7f08025c;
        public static final int tv_nearby_msg_item_praise_count = 0x7f080262;
        public static final int tv_nearby_msg_item_time = 0x7f080261;
        public static final int tv_nearby_new_msg_count = 0x7f080268;
        public static final int tv_nearby_person_item_age = 0x7f080280;
        public static final int tv_nearby_person_item_chracter = 0x7f080285;
        public static final int tv_nearby_person_item_distance = 0x7f08027f;
        public static final int tv_nearby_person_item_height = 0x7f080281;
        public static final int tv_nearby_person_item_hobby = 0x7f080284;
        public static final int tv_nearby_person_item_income = 0x7f080282;
        public static final int tv_nearby_person_item_nickname = 0x7f08027d;
        public static final int tv_nearby_top_des = 0x7f080259;
        public static final int tv_nearby_top_message = 0x7f080253;
        public static final int tv_nearby_top_name = 0x7f080257;
        public static final int tv_nearby_top_new_message_count = 0x7f08025a;
        public static final int tv_new_msg_empty = 0x7f080276;
        public static final int tv_new_reply_item_des = 0x7f080272;
        public static final int tv_new_reply_item_main_content = 0x7f080274;
        public static final int tv_new_reply_item_name = 0x7f080271;
        public static final int tv_new_reply_item_time = 0x7f080273;
    }

	public static final class string {
		public static final int action_new_message=2131297012;
		public static final int action_notification_request=2131297011;
		public static final int action_send_record=2131297013;
        public static final int please_write=2131296772;
		public static final int key_nick_name=2131296774;
		public static final int key_weight=2131296775;
		public static final int key_education=2131296776;
		public static final int key_work=2131296777;
		public static final int key_income=2131296778;
		public static final int key_house_state=2131296779;
		public static final int key_sex=2131296780;
		public static final int key_blood=2131296781;
		public static final int key_marriage=2131296782;
		public static final int key_like_oppisition=2131296783;
		public static final int key_child=2131296784;
		public static final int key_partent=2131296786;
		public static final int key_charm=2131296787;
		public static final int key_other_space_love=2131296785;
		public static final int dialog_yy_hint=2131296818;
		public static final int lmsg_success=2131296371;
		public static final int msg_empty=2131296356;
		public static final int net_error_click=2131296355;
		public static final int net_error=2131296366;
		public static final int nearby_net_error=2131296367;
		public static final int app_name=2131296256;
		public static final int change_txt=2131296350;
		public static final int header_hint_refresh_normal = 2131296279;
		public static final int header_hint_refresh_ready = 2131296280;
		public static final int header_hint_refresh_loading = 2131296281;
		public static final int header_hint_refresh_time = 2131296282;
		public static final int footer_hint_load_normal = 2131296283;
		public static final int footer_hint_load_ready = 2131296284;
		public static final int footer_hint_load_failed = 2131296285;
		
		public static final int loading_text = 2131296286;
	    
	    public static final int matchmaker_intercept_reminder_text_8 = 2131296303;
	    
	    public static final int matchmaker_intercept_reminder_text_9 = 2131296304;
	    
	    public static final int matchmaker_intercept_reminder_text_10 = 2131296305;
	    
		public static final int redn_action_bar_title=2131296498;
		public static final int redn_text_1=2131296499;
		public static final int redn_text_2=2131296500;
		public static final int redn_text_3=2131296501;
		public static final int redn_text_4=2131296502;
		public static final int redn_text_5=2131296503;
		public static final int redn_text_6=2131296504;
		public static final int redn_text_7=2131296505;
		public static final int redn_text_9=2131296506;
		public static final int redn_text_10=2131296507;
		public static final int redn_text_11=2131296508;
		public static final int redn_text_12=2131296509;
		public static final int redn_text_13=2131296510;
		public static final int redn_text_14=2131296511;
		public static final int redn_text_15=2131296512;
		public static final int redn_text_16=2131296513;
		public static final int redn_text_17=2131296514;
		
		public static final int redn_service_question_dialog_text=2131296515;
		public static final int redn_service_question_dialog_btn_cancle=2131296516;
		public static final int redn_service_question_dialog_btn_ok=2131296517;
		
		public static final int login_retrieve_password_text_1 = 2131296408;
		public static final int login_actionbar_title = 2131296409;
		public static final int rednquestions_action_bar_title=2131296518;
		public static final int rednquestions_q1_title=2131296520;
		public static final int rednquestions_q1_answer1=2131296521;
		public static final int rednquestions_q1_answer2=2131296522;
		public static final int rednquestions_q1_answer3=2131296523;
		public static final int rednquestions_q2_title=2131296524;
		public static final int rednquestions_q2_answer1=2131296525;
		public static final int rednquestions_q2_answer2=2131296526;
		public static final int rednquestions_q2_answer3=2131296527;
		public static final int rednquestions_q2_answer4=2131296528;
		public static final int rednquestions_q2_answer5=2131296529;
		public static final int rednquestions_q2_answer6=2131296530;
		public static final int rednquestions_q2_answer7=2131296531;
		public static final int rednquestions_q2_answer8=2131296532;
		public static final int rednquestions_q2_answer9=2131296533;
		public static final int rednquestions_q3_answer1=2131296535;
		public static final int rednquestions_q3_answer2=2131296536;
		public static final int rednquestions_q3_answer3=2131296537;
		public static final int rednquestions_q3_answer4=2131296538;
		public static final int rednquestions_q3_answer5=2131296539;
		public static final int rednquestions_answer_btn_text=2131296560;
		
		public static final int please_input_content=2131296351;
		
		public static final int blind_one_text=2131297008;
		public static final int blind_one_text1=2131297009;
		public static final int blind_one_text2=2131297010;
		
		public static final int chat_one_text=2131296974;
		public static final int chat_one_text1=2131296975;
		public static final int chat_one_text2=2131296976;
		public static final int chat_one_text3=2131296977;
		
		public static final int chat_two_worry=2131296978;
		public static final int chat_two_worry1=2131296979;
		public static final int chat_two_worry2=2131296980;
		
		public static final int chat_two_tea=2131296981;
		public static final int chat_two_tea1=2131296982;
		public static final int chat_two_tea2=2131296983;
		
		public static final int chat_two_idle=2131296984;
		public static final int chat_two_idle1=2131296985;
		public static final int chat_two_idle2=2131296986;
		public static final int chat_two_idle3=2131296987;
		
		public static final int chat_two_coffee=2131296988;
		public static final int chat_two_coffee1=2131296989;
		public static final int chat_two_coffee2=2131296990;
		
		public static final int chat_two_pedrero=2131296991;
		public static final int chat_two_pedrero1=2131296992;
		public static final int chat_two_pedrero2=2131296993;
		
		public static final int other_one_text=2131296994;
		public static final int other_one_text1=2131296995;
		
		public static final int other_two_street=2131296996;
		public static final int other_two_street1=2131296997;
		public static final int other_two_street2=2131296998;
		
		public static final int other_two_cards=2131296999;
		public static final int other_two_cards1=2131297000;
		public static final int other_two_cards2=2131297001;
		
		public static final int other_two_game=2131297002;
		public static final int other_two_game1=2131297003;
		public static final int other_two_game2=2131297004;
		
		public static final int other_two_photograph=2131297005;
		public static final int other_two_photograph1=2131297006;
		public static final int other_two_photograph2=2131297007;
		
		public static final int about_text_1 = 2131296606;
		
		public static final int receiving_letter_treasure_dialog_title = 2131296572;
		
		public static final int receiving_letter_treasure_dialog_title_1 = 2131296573;
		
		public static final int receiving_letter_treasure_dialog_text_0 = 2131296574;
		
		public static final int receiving_letter_treasure_dialog_text_1 = 2131296575;
		
		public static final int receiving_letter_treasure_dialog_text_2 = 2131296576;
		
		public static final int receiving_letter_treasure_dialog_text_21 = 2131296577;
		
		public static final int receiving_letter_treasure_dialog_text_3 = 2131296578;
		
		public static final int receiving_letter_treasure_dialog_text_31 = 2131296579;
		
		public static final int receiving_letter_treasure_dialog_text_4 = 2131296580;
		
		public static final int receiving_letter_treasure_dialog_btn_1 = 2131296581;
		
		public static final int receiving_letter_treasure_dialog_btn_2 = 2131296582;
		
		public static final int lmsg_template_success = 2131296370;
		
	    public static final int receiving_letter_treasure_dialog_btn_text2 = 2131296583;
		public static final int receiving_letter_treasure_introduce_dialog = 2131296584;
		public static final int receiving_letter_treasure_introduce_dialog_text1 = 2131296585;
		public static final int receiving_letter_treasure_introduce_dialog_text2 = 2131296586;
		public static final int receiving_letter_treasure_introduce_dialog_text3 = 2131296587;
		public static final int disturb_QA_hint = 2131296840;
		public static final int disturb_QA_type_hint = 2131296841;
		public static final int disturb_QA_content_hint = 2131296842;
		public static final int disturb_QA_content_hint2 = 2131296843;
		public static final int disturb_QA_content_hint3 = 2131296844;
		public static final int disturb_QA_content_hint4 = 2131296845;
		public static final int disturb_QA_content_hint5 = 2131296846;
		public static final int disturb_QA_content_upload = 2131296864;
		public static final int disturb_QA_content_upload_r = 2131296865;
		public static final int real_name_identification_title_1 = 2131296832;
		public static final int real_name_identification_title_2 = 2131296833;
		public static final int real_name_identification_btn_text = 2131296834;
		public static final int real_name_identification_hint_1 = 2131296835;
		public static final int real_name_identification_hint_2 = 2131296836;
		public static final int real_name_identification_hint_3 = 2131296837;
		public static final int about_safe_center = 2131296604;
		public static final int about_service_phone_number = 2131296603;
		public static final int about_working_time = 2131296602;
		public static final int about_phone_number = 2131296605;
		public static final int about_text_3 = 2131296607;
		public static final int about_text_2 = 2131296817;
		public static final int filter_msg_sayhi = 2131296819;
		public static final int filter_msg_no_head = 2131296820;
		public static final int filter_msg_diff_provinces = 2131296821;
		public static final int filter_msg_no_conform_age = 2131296822;
		public static final int filter_msg_no_verify_id = 2131296823;
		
		public static final int avoid_interference_item_1=2131296618;
		public static final int avoid_interference_item_2=2131296619;
		public static final int avoid_interference_item_3=2131296620;
		public static final int avoid_interference_item_4=2131296621;
		public static final int avoid_interference_item_5=2131296622;
		public static final int avoid_interference_item_1_dialog_text=2131296623;
		public static final int avoid_interference_item_2_dialog_text=2131296624;
		public static final int avoid_interference_item_3_dialog_text=2131296625;
		public static final int avoid_interference_all_cancel_dialog_text=2131296626;
		public static final int avoid_interference_info_hint=2131296627;
		public static final int avoid_interference_info_hint_2=2131296628;
		public static final int avoid_interference_upload_image_no=2131296629;
		public static final int avoid_interference_upload_image_yes=2131296630;
		public static final int avoid_interference_verification_dialog_yes=2131296631;
		public static final int avoid_interference_HobbySpecial_dialog_yes=2131296632;
		
		public static final int eat_one_text1=2131296896;
		public static final int eat_one_text2=2131296897;
		public static final int eat_one_text3=2131296898;
		public static final int eat_two_barbecue=2131296899;
		public static final int eat_two_barbecue1=2131296900;
		public static final int eat_two_barbecue2=2131296901;
		public static final int eat_two_hotpot=2131296902;
		public static final int eat_two_hotpot1=2131296903;
		public static final int eat_two_hotpot2=2131296904;
		public static final int eat_two_drink=2131296905;
		public static final int eat_two_drink1=2131296906;
		public static final int eat_two_drink2=2131296907;
		public static final int eat_two_dinner=2131296908;
		public static final int eat_two_dinner1=2131296909;
		public static final int eat_two_dinner2=2131296910;
		
		public static final int movie_text=2131296911;
		public static final int movie_text1=2131296912;
		public static final int movie_text2=2131296913;
		public static final int movie_text3=2131296914;
		public static final int movie_text4=2131296915;
		
		public static final int custom_call_edit_text_hint=2131296608;
		public static final int custom_call_edit_text_1=2131296609;
		
		public static final int custom_call_edit_text_2=2131296610;
		
		public static final int custom_call_edit_text_not_null=2131296611;
		
		public static final int custom_call_edit_text_few=2131296612;
	    
	    public static final int push_setting_text_1=2131296615;
	    
	    public static final int push_setting_text_3=2131296616;
	    
	    public static final int push_setting_text_2=2131296617;
	    
	    public static final int push_setting_boolean=2131296613;
	    
	    public static final int push_setting_tiem_boolean=2131296614;
		
	    public static final int exercise_one_text=2131296940;
	    public static final int exercise_one_text1=2131296941;
	    public static final int exercise_one_text2=2131296942;
	    public static final int exercise_one_text3=2131296943;
	    
	    public static final int exercise_two_walk=2131296944;
	    public static final int exercise_two_walk1=2131296945;
	    public static final int exercise_two_walk2=2131296946;
	    
	    public static final int exercise_two_slimming=2131296947;
	    public static final int exercise_two_slimming1=2131296948;
	    public static final int exercise_two_slimming2=2131296949;
	    
	    public static final int exercise_two_swimming=2131296950;
	    public static final int exercise_two_swimming1=2131296951;
	    public static final int exercise_two_swimming2=2131296952;
	    
	    public static final int exercise_two_skating=2131296953;
	    public static final int exercise_two_skating1=2131296954;
	    public static final int exercise_two_skating2=2131296955;
	    
	    public static final int exercise_two_ski=2131296956;
	    public static final int exercise_two_ski1=2131296957;
	    public static final int exercise_two_ski2=2131296958;
	    
	    public static final int exercise_two_riding=2131296959;
	    public static final int exercise_two_riding1=2131296960;
	    public static final int exercise_two_riding2=2131296961;
	    
	    public static final int exercise_two_billiards=2131296962;
	    public static final int exercise_two_billiards1=2131296963;
	    public static final int exercise_two_billiards2=2131296964;
	    
	    public static final int exercise_two_badminton=2131296965;
	    public static final int exercise_two_badminton1=2131296966;
	    public static final int exercise_two_badminton2=2131296967;
	    
	    public static final int exercise_two_fitness=2131296968;
	    public static final int exercise_two_fitness1=2131296969;
	    public static final int exercise_two_fitness2=2131296970;
	    public static final int exercise_two_running=2131296971;
	    public static final int exercise_two_running1=2131296972;
	    public static final int exercise_two_running2=2131296973;
		
		public static final int man_upload_userportrait_text=2131296805;
		public static final int man_upload_userportrait_cancle=2131296806;
		public static final int man_upload_userportrait_ok=2131296807;
		
		public static final int input_nickname_hint=2131296808;
		
		public static final int msg_help_hint = 2131296809;
		public static final int msg_help_desc = 2131296811;
		public static final int msg_filter_help_hint = 2131296810;
		public static final int msg_filter_help_desc = 2131296812;
		public static final int msg_help_mark = 2131296813;
		public static final int msg_filter_help_mark = 2131296814;
		public static final int my_space_str_no_image_hint = 2131296742;
		public static final int intercept_woman_info_title = 2131296418;
		public static final int intercept_woman_info_steps_title_text = 2131296419;
		public static final int intercept_woman_info_step1_text = 2131296420;
		public static final int intercept_woman_info_step2_text = 2131296421;
		public static final int intercept_woman_info_step3_text = 2131296422;
		public static final int intercept_woman_info_step4_text = 2131296423;
		public static final int intercept_woman_info_step5_text = 2131296424;
		public static final int intercept_woman_info_step6_text = 2131296425;
		public static final int intercept_woman_info_fragment_step1_title = 2131296426;
		public static final int intercept_woman_info_fragment_step1_input_hint = 2131296427;
		public static final int intercept_woman_info_fragment_step1_btn_text = 2131296428;
		public static final int intercept_woman_info_fragment_step2_title = 2131296429;
		public static final int intercept_woman_info_fragment_step2_btn_text1 = 2131296430;
		public static final int intercept_woman_info_fragment_step2_btn_text2 = 2131296431;
		public static final int intercept_woman_info_fragment_step2_btn_text3 = 2131296432;
		public static final int intercept_woman_info_fragment_step2_btn_text4 = 2131296433;
		public static final int intercept_woman_info_fragment_step2_btn_text5 = 2131296434;
		public static final int intercept_woman_info_fragment_step2_btn_text6 = 2131296435;
		public static final int intercept_woman_info_fragment_step2_btn_text7 = 2131296436;
		public static final int intercept_woman_info_fragment_step3_title = 2131296437;
		public static final int intercept_woman_info_fragment_step3_btn_text1 = 2131296438;
		public static final int intercept_woman_info_fragment_step3_btn_text2 = 2131296439;
		public static final int intercept_woman_info_fragment_step3_btn_text3 = 2131296440;
		public static final int intercept_woman_info_fragment_step3_btn_text4 = 2131296441;
		public static final int intercept_woman_info_fragment_step3_btn_text5 = 2131296442;
		public static final int intercept_woman_info_fragment_step4_title = 2131296443;
		public static final int intercept_woman_info_fragment_step4_btn_text1 = 2131296444;
		public static final int intercept_woman_info_fragment_step4_btn_text2 = 2131296445;
		public static final int intercept_woman_info_fragment_step4_btn_text3 = 2131296446;
		public static final int intercept_woman_info_fragment_step4_btn_text4 = 2131296447;
		public static final int intercept_woman_info_fragment_step4_btn_text5 = 2131296448;
		public static final int intercept_woman_info_fragment_step5_title = 2131296449;
		public static final int intercept_woman_info_fragment_step5_btn_text1 = 2131296450;
		public static final int intercept_woman_info_fragment_step5_btn_text2 = 2131296451;
		public static final int intercept_woman_info_fragment_step5_btn_text3 = 2131296452;
		public static final int intercept_woman_info_fragment_step5_btn_text4 = 2131296453;
		public static final int intercept_woman_info_fragment_step5_btn_text5 = 2131296454;
		public static final int intercept_woman_info_fragment_step5_btn_text6 = 2131296455;
		public static final int intercept_woman_info_fragment_step5_btn_text7 = 2131296456;
		public static final int intercept_woman_info_fragment_step5_btn_text8 = 2131296457;
		public static final int intercept_woman_info_fragment_step5_btn_text9 = 2131296458;
		public static final int intercept_woman_info_fragment_step6_title = 2131296459;
		public static final int intercept_woman_info_fragment_step6_btn_text1 = 2131296460;
		public static final int intercept_woman_info_fragment_step6_btn_text2 = 2131296461;
		public static final int intercept_woman_info_fragment_step6_btn_text3 = 2131296462;
		public static final int intercept_woman_info_fragment_step6_btn_text4 = 2131296463;
		public static final int intercept_woman_info_fragment_step6_btn_text5 = 2131296464;
		public static final int intercept_woman_info_fragment_step6_btn_text6 = 2131296465;
		public static final int intercept_woman_info_fragment_step6_btn_text7 = 2131296466;
		public static final int intercept_woman_info_fragment_step6_btn_text8 = 2131296467;
		public static final int intercept_woman_info_fragment_step6_btn_text9 = 2131296468;
		public static final int intercept_woman_info_fragment_step22_title = 2131296469;
		public static final int intercept_woman_info_fragment_step22_btn_text1 = 2131296470;
		public static final int intercept_woman_info_fragment_step22_btn_text2 = 2131296471;
		public static final int intercept_woman_info_fragment_step22_btn_text3 = 2131296472;
		public static final int intercept_woman_info_fragment_step22_btn_text4 = 2131296473;
		public static final int intercept_woman_info_fragment_step22_btn_text5 = 2131296474;
		public static final int intercept_woman_info_fragment_step22_btn_text6 = 2131296475;
		public static final int intercept_woman_info_fragment_step22_bottom = 2131296476;
		public static final int intercept_woman_info_fragment_step23_title = 2131296477;
		public static final int intercept_woman_info_fragment_step23_btn_text1 = 2131296478;
		public static final int intercept_woman_info_fragment_step23_btn_text2 = 2131296479;
		public static final int intercept_woman_info_fragment_step23_btn_text3 = 2131296480;
		public static final int intercept_woman_info_fragment_step23_btn_text4 = 2131296481;
		public static final int intercept_woman_info_fragment_step23_btn_text5 = 2131296482;
		public static final int intercept_woman_info_fragment_step23_btn_text6 = 2131296483;
		public static final int intercept_woman_info_fragment_step23_btn_text7 = 2131296484;
		public static final int intercept_woman_info_fragment_step23_btn_text8 = 2131296485;
		public static final int intercept_woman_info_fragment_step23_btn_text9 = 2131296486;
		public static final int intercept_woman_info_fragment_step23_btn_text10 = 2131296487;
		public static final int intercept_woman_info_fragment_step23_btn_text11 = 2131296488;
		public static final int intercept_woman_info_fragment_step23_btn_text12 = 2131296489;
		public static final int intercept_woman_info_fragment_step23_btn_text13 = 2131296490;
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
