package com.renmevo.zj.bd;

public final class R {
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
	}
}
