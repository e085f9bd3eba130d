/*
 * String keys, each a literal stored under its constant name, added on top of those inherited from
 * BaseKeyConstants. Keys match by exact, case-sensitive value, so renaming a constant is harmless,
 * but changing its string means anything written under the old string is no longer found. A field
 * declared here with the same name as one in BaseKeyConstants hides the inherited field for code
 * that refers to it through KeyConstants.
 */
package com.app.constants;

import com.yy.constants.BaseKeyConstants;

public class KeyConstants extends BaseKeyConstants{
	public static final String REPLY_AND_INTRODUCE = "replyAndIntroduce";//回复并介绍页面
	
	public static final String REGIST_FIRST = "registFirst";//刚注册成功
	
	public static final String KEY_MSGID          = "msgId";
	public static final String KEY_ISUPDATEIMAGE = "isUpdateImage";
	/**
	 * The value starts with a capital I, unlike the keys around it, and must be used in exactly
	 * that form.
	 */
	public static final String KEY_ISCONFORMMATCHER = "IsConformMatcher";

    public static final String KEY_SIZE          = "size";
    public static final String KEY_ROUND_ADIUS   = "roundAdius";
	
	/**
	 * These keys follow a change_..._flag pattern, but several values shorten the field, as in xl,
	 * marr and ch, so a value cannot be rebuilt from the constant name; refer to the constant
	 * itself.
	 */
	public static final String KEY_CHANGE_XL = "change_xl_flag";
	public static final String KEY_CHANGE_HEIGHT = "change_height_flag";
	public static final String KEY_CHANGE_INCOME = "change_income_flag";
	public static final String KEY_CHANGE_MARRIEY = "change_marr_flag";
	public static final String	KEY_CHANGE_LIVEREL = "change_liverel_flag";
	public static final String	KEY_CHANGE_HOUSING_SITUATION = "change_housing_situation_flag";
	public static final String	KEY_CHANGE_CHILD = "change_ch_flag";
	public static final String	KEY_CHANGE_OTHER_LOVE = "change_other_love_flag";
	public static final String	KEY_CHANGE_LOVE_OPPOSITE = "change_love_opposite_flag";
	public static final String	KEY_CHANGE_CHARM = "change_charm_flag";
	public static final String	KEY_CHANGE_SEX = "change_sex_flag";
	public static final String	KEY_LEAVE_MSG = "leave_msg_flag";
	public static final String	KEY_LEAVE_MSG_DEFAULT_CONTENT = "leave_msg_default_content";
	public static final String	KEY_LIKE_OPTION = "like_option_flag";
	public final static String	KEY_LIKE_TYPE = "like_type_flag";
	/**
	 * The matcher, old and plain home range keys are three separate strings, so each entry must be
	 * read with the same constant it was written with.
	 */
	public static final String	KEY_MATCHER_HOME_RANGE = "change_matcher_home_range";
	public static final String	KEY_OLD_HOME_RANGE = "change_old_home_range";

	/**
	 * These values end in _range, and KEY_HOBBY_FLAG and KEY_NATURE_FLAG end in _flag_range even
	 * though their names end in FLAG.
	 */
	public static final String	KEY_HEIGHT_RANGE  = "change_height_range";
	public static final String	KEY_AGE_RANGE  = "change_age_range";
	public static final String	KEY_MATCHER_INCOME  = "change_matcher_income_flag";
	public static final String	KEY_MATCHER_XL = "change_matcher_xl_flag";
	public static final String	KEY_HOME_RANGE = "change_home_range";
	public static final String	KEY_HOBBY_FLAG = "change_hobby_flag_range";
	public static final String	KEY_NATURE_FLAG = "change_nature_flag_range";
	
	public static final String KEY_CHANGE_NICK = "change_nick_flag";
	public static final String KEY_CHANGE_WEIGHT = "change_weight_flag";
	public static final String KEY_CHANGE_BLOOD = "change_blood_flag";
	public static final String KEY_CHANGE_WORK = "change_work_flag";
	
	/**
	 * These two differ only in the middle word, value against data, so using one in place of the
	 * other finds no entry and raises no error.
	 */
	public static final String KEY_CHANGE_INFO_VALUE = "change_value_flag";
	public static final String KEY_CHANGE_INFO_DATA = "change_data_flag";
    public static final String KEY_CHANGE_WEIGHT_DATA = "change_weight_data_flag";
	
	public static final String	KEY_DATA_SRC  = "dataSrc";
	public static final String	KEY_CARDNO  = "cardNo";
	
	/**
	 * 头像菜单定时刷新上一次时间
	 */
	public static final String KEY_LASTREFRESHHEADMENU = "lastRefreshHeadMenu";
	
	
	/**
	 * These values share no common prefix, and yuanFenActivityAD and yuanfenvoice differ in letter
	 * case, which matters under exact matching.
	 */
	public static final String FROM_AVOID_SAY_HELLO = "avoidSayHello";
	public static final String FROM_AVOID_SAY_HELLO_THREE = "avoidSayHelloThree";
	public static final String FROM_AVOID_HN = "avoidHongNiang";
	public static final String FROM_AVOID_HAS_HEAD = "avoidHasHead";
    public static final String FROM_AVOID_NO_HEAD  = "avoidNoHead";
	public static final String FROM_AVOID_ASKFORPHOTOS = "avoidAskForPhotos";
	public static final String FROM_OTHER_SPACE_IMAGE = "otherSpaceImage";
	public static final String FROM_YUAN_FEN_AD = "yuanFenActivityAD";
	public static final String FROM_YUANFEN_VOICE = "yuanfenvoice";
	
	/**
	 * In the block from here on, most values are the camel-case form of the constant name, with
	 * the exceptions noted below.
	 */
	public static final String KEY_ACTION = "action";
	public static final String KEY_AGE = "age";
	public static final String KEY_APIGETYUANFEN = "apiGetYuanfen";
	/**
	 * The value is character_arr, not character.
	 */
	public static final String KEY_CHARACTER = "character_arr";
	public static final String KEY_CHECKVERSIONRESPONSE = "checkVersionResponse";
	public static final String KEY_CODE = "code";
	public static final String KEY_CONFIGINFO = "configInfo";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_CURRENTMEMBER = "currentMember";
	public static final String KEY_DEFAULTQUESTIONARRAY = "defaultQuestionArray";
	public static final String KEY_DEFAULTTEXT = "defaultText";
	public static final String KEY_DIALOGMSG = "dialogMsg";
	public static final String KEY_DISPLAYEDVALUES = "displayedValues";
	public static final String KEY_ERRORCODE = "errorCode";
	public static final String KEY_ERRORMSG = "errorMsg";
	public static final String KEY_FID = "fid";
	public static final String KEY_FILE = "file";
	public static final String KEY_FLAG = "flag";
	public static final String KEY_FROM = "from";
	/**
	 * KEY_H and KEY_W hold single-letter values, h and w, so they collide with any other key of
	 * the same letter in the same container.
	 */
	public static final String KEY_H = "h";
	public static final String KEY_IMAGEPOSITION = "imagePosition";
	public static final String KEY_IMAGEURL = "imageUrl";
	public static final String KEY_IMAGE_HEIGHT = "imageHeight";
	public static final String KEY_IMAGE_WIDTH = "imageWidth";
	public static final String KEY_IMSI = "imsi";
	public static final String KEY_ISMAIN = "isMain";
	public static final String KEY_ISONSAYHELLO = "isOnSayHello";
	public static final String KEY_ISSAYHELLO = "isSayHello";
	public static final String KEY_ISSHOWMSGGUIDE = "isShowMsgGuide";
	public static final String KEY_ITEMTEXT = "itemText";
	public static final String KEY_LASTSAYHELLODIALOGUSERINDEX = "lastSayHelloDialogUserIndex";
	public static final String KEY_LISTIMAGE = "listImage";
	public static final String KEY_LISTMEMBERBASE = "listMemberBase";
	public static final String KEY_LISTRECMMEMBER = "listRecmMember";
	/**
	 * The value begins with a capital L and must be matched in that case.
	 */
	public static final String KEY_LMSG = "Lmsg";
	public static final String KEY_MAXTEXTLENGTH = "maxTextLength";
	/**
	 * KEY_MEMBER maps to userBase, while the string member belongs to KEY_MEMBER_SPACE below, so
	 * the two must not be swapped.
	 */
	public static final String KEY_MEMBER = "userBase";
	public static final String KEY_MEMBERID = "memberId";
	public static final String KEY_MEMBER_MODE_1 = "memberMode1";
	public static final String KEY_MEMBER_MODE_2 = "memberMode2";
	public static final String KEY_MEMBER_MODE_3 = "memberMode3";
	public static final String KEY_MEMBER_SPACE = "member";
	public static final String KEY_MOBILEIP = "mobileIP";
	public static final String KEY_NAME = "name";
	public static final String KEY_NETTYPE = "netType";
	public static final String KEY_OBJECT = "object";
	public static final String KEY_OH = "oh";
	public static final String KEY_OS = "os";
	public static final String KEY_PAGE = "page";
	/**
	 * The value phonetype is all lower case, unlike the camel-case netType and systemVersion near
	 * it.
	 */
	public static final String KEY_PHONETYPE = "phonetype";
	public static final String KEY_PID = "pid";
	public static final String KEY_PLATFORM = "platform";
	public static final String KEY_POSITION = "position";
	public static final String KEY_PRIVATEMSG = "privateMsg";
	public static final String KEY_PRODUCT = "product";
	public static final String KEY_PUSHMSGID = "pushMsgId";
	/**
	 * Holds release, the same string as Constants.META_RELEASE; in a single container the two
	 * address one entry.
	 */
	public static final String KEY_RELEASE = "release";
	public static final String KEY_SHOWSAYHELLOUSERCOUNT = "showSayHelloUserCount";
	public static final String KEY_SHOW_SAYHELLO = "showSayHello";
	public static final String KEY_SYSTEMVERSION = "systemVersion";
	public static final String KEY_TIME = "time";
	public static final String KEY_TITLE = "title";
	public static final String KEY_TYPE = "type";
	public static final String KEY_UID = "uid";
	public static final String KEY_USERINFOBTNTYPE = "userInfoBtnType";
	public static final String KEY_VERSION = "version";
	/**
	 * Together with KEY_H, this is one of only two one-letter values in this class.
	 */
	public static final String KEY_W = "w";
}
