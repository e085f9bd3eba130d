package com.renmevo.zj.bd;

public final class R {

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
    }
}
