/*
 * Extends UserBase with a full profile: password and account, contact and personal details, image
 * and visitor lists, hobby and disposition lists, linked MatcherInfo, Dating, CareAbout and Area
 * objects, and many int status codes for following, blacklisting, verification, membership and
 * insurance. Every instance field has a matching getter and setter that read or store it directly,
 * with no validation, copying or derived values. So lists passed in stay shared with the caller,
 * and int flags keep whatever code the caller sends. Unset objects and lists are null and unset
 * numbers are 0.
 */
package com.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds fields only and overrides no UserBase method, so equality and hashing come from UserBase or
 * its ancestors.
 */
public class User extends UserBase {

    /**
     * Matters only when User objects pass through Java serialization; changing it makes earlier
     * serialized copies unreadable.
     */
    private static final long serialVersionUID = 9104163732945630532L;

    /**
     * Kept as a plain String and returned as is by getPassword; nothing in this class transforms
     * or masks it.
     */
    private String password;// 登陆密码

    private String account;
    private String mobile;// 电话

    private String yiDiLian;
    private String premaritalSex;
    private String parentsLiveWith;
    private String constellation;//星座
    private MatcherInfo matcherInfo; // 匹配信息
    private Dating dating;//红娘相关信息

    private String iLikeType;//我喜欢的类型
    private String loginTime;//登陆时间

    private String name;//姓名
    private String cardNo;//身份证号
    private long followNum;//关注人气
    private CareAbout careAbout;//个人关注信息
    private String houseStatus;  //住房
    private String childStatus;  //子女

    private String work;
    private String charm;

    /**
     * listImage and listSeeMe are declared as List, while listHobby and listDisposition are
     * ArrayList, so the latter two setters need an ArrayList argument.
     */
    private List<Image> listImage;// 图片列表
    private List<SeeMe> listSeeMe;// 谁看过我列表

    private int bloodType;
    private Area nativePlace;
    private String nameState;

    /**
     * setInfoLevel stores any int, so the 6 to 10 range holds only if callers keep it; a User
     * whose level was never set reports 0.
     */
    private int infoLevel;//婚恋资料完整度，最低是6级，最高10级
    private int beanCurrencyCount;//爱情币个数
    /**
     * The int flags from here down are numeric codes rather than booleans; each starts at 0 and
     * its setter stores any int.
     */
    private int isFollow;//是否已关注
    private int isBlackList;//是否已拉黑
    private int isVerifyQQ;//认证状态
    private int isVerifyMobile;//手机认证信息
    private int isVipUser;//是否Vip
    private int isMonthly;//是否月费用会员
    private int isVerifyIdentity;//是否实名认证
    private int isBeanUser;//是否爱情币用户
    private int isMatchmakerUser;//是否是红娘用户
    private int isVerifyServiceman;//验证状态（用于判断是否显示七龙珠徽章）
    /**
     * A single int holds one level, so a user reported as 3 is not also reported as 1 or 2 by this
     * field.
     */
    private int isAuthentication;//是否认证：0没有认证，1安全认证，2诚信认证，3珠宝认证，4真爱认证
    private int isBuyInsurance;//是否购买婚恋保险
    private int isShowLoveInsurance;//是否开启婚恋保险

    private ArrayList<String> listHobby;// 兴趣爱好列表
    private ArrayList<String> listDisposition;// 禀赋秉性列表
    private int level;
    /**
     * The explicit 0 matches Java's default for int fields, so leaving the initializer out would
     * change nothing.
     */
    private int monologueState=0;//独白
    private int onlineState=0;//上线信息状态:0未上线，1已上线

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getChildStatus() {
        return childStatus;
    }

    public void setChildStatus(String childStatus) {
        this.childStatus = childStatus;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this User's hobbies.
     */
    public ArrayList<String> getListHobby() {
        return listHobby;
    }

    /**
     * Keeps the caller's list rather than a copy; passing null leaves getListHobby returning null.
     */
    public void setListHobby(ArrayList<String> listHobby) {
        this.listHobby = listHobby;
    }

    public ArrayList<String> getListDisposition() {
        return listDisposition;
    }

    public void setListDisposition(ArrayList<String> listDisposition) {
        this.listDisposition = listDisposition;
    }

    public List<Image> getListImage() {
        return listImage;
    }

    public Dating getDating() {
        return dating;
    }

    public void setDating(Dating dating) {
        this.dating = dating;
    }

    /**
     * Stores the given List reference directly and accepts any List implementation.
     */
    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public MatcherInfo getMatcherInfo() {
        return matcherInfo;
    }

    public void setMatcherInfo(MatcherInfo matcherInfo) {
        this.matcherInfo = matcherInfo;
    }

    /**
     * Static, so it can be called without an instance; returns the constant declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Accessor names keep the field's lower-case i, as getiLikeType and setiLikeType.
     */
    public String getiLikeType() {
        return iLikeType;
    }

    public void setiLikeType(String iLikeType) {
        this.iLikeType = iLikeType;
    }

    public int getInfoLevel() {
        return infoLevel;
    }

    public void setInfoLevel(int infoLevel) {
        this.infoLevel = infoLevel;
    }

    public int getBeanCurrencyCount() {
        return beanCurrencyCount;
    }

    public void setBeanCurrencyCount(int beanCurrencyCount) {
        this.beanCurrencyCount = beanCurrencyCount;
    }

    public List<SeeMe> getListSeeMe() {
        return listSeeMe;
    }

    public void setListSeeMe(List<SeeMe> listSeeMe) {
        this.listSeeMe = listSeeMe;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsBlackList() {
        return isBlackList;
    }

    public void setIsBlackList(int isBlackList) {
        this.isBlackList = isBlackList;
    }

    public String getYiDiLian() {
        return yiDiLian;
    }

    public void setYiDiLian(String yiDiLian) {
        this.yiDiLian = yiDiLian;
    }

    public String getPremaritalSex() {
        return premaritalSex;
    }

    public void setPremaritalSex(String premaritalSex) {
        this.premaritalSex = premaritalSex;
    }

    public String getParentsLiveWith() {
        return parentsLiveWith;
    }

    public void setParentsLiveWith(String parentsLiveWith) {
        this.parentsLiveWith = parentsLiveWith;
    }

    /**
     * Login time is kept as a String, so its format is whatever the caller stored.
     */
    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public int getIsVipUser() {
        return isVipUser;
    }

    public void setIsVipUser(int isVipUser) {
        this.isVipUser = isVipUser;
    }

    public int getIsMonthly() {
        return isMonthly;
    }

    public void setIsMonthly(int isMonthly) {
        this.isMonthly = isMonthly;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNameState() {
        return nameState;
    }

    public void setNameState(String nameState) {
        this.nameState = nameState;
    }

    public int getMonologueState() {
        return monologueState;
    }

    public void setMonologueState(int monologueState) {
        this.monologueState = monologueState;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }


    public int getIsBeanUser() {
        return isBeanUser;
    }

    /**
     * isBeanUser is stored separately from beanCurrencyCount, so the flag and the count are never
     * derived from each other here.
     */
    public void setIsBeanUser(int isBeanUser) {
        this.isBeanUser = isBeanUser;
    }

    public int getIsMatchmakerUser() {
        return isMatchmakerUser;
    }

    public void setIsMatchmakerUser(int isMatchmakerUser) {
        this.isMatchmakerUser = isMatchmakerUser;
    }

    public int getBloodType() {
        return bloodType;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    /**
     * Returns the shared Area object, so changes made through it show in this User.
     */
    public Area getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(Area nativePlace) {
        this.nativePlace = nativePlace;
    }

    public int getIsVerifyIdentity() {
        return isVerifyIdentity;
    }

    public void setIsVerifyIdentity(int isVerifyIdentity) {
        this.isVerifyIdentity = isVerifyIdentity;
    }

    public int getIsVerifyMobile() {
        return isVerifyMobile;
    }

    public void setIsVerifyMobile(int isVerifyMobile) {
        this.isVerifyMobile = isVerifyMobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * followNum is a long, unlike the int counters, so counts beyond int range fit.
     */
    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    /**
     * isVerifyServiceman is read on its own; other verification flags such as isVerifyIdentity do
     * not affect it here.
     */
    public int getIsVerifyServiceman() {
        return isVerifyServiceman;
    }

    public void setIsVerifyServiceman(int isVerifyServiceman) {
        this.isVerifyServiceman = isVerifyServiceman;
    }

    public CareAbout getCareAbout() {
        return careAbout;
    }

    public void setCareAbout(CareAbout careAbout) {
        this.careAbout = careAbout;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    /**
     * isShowLoveInsurance and isBuyInsurance are separate ints; this class does not tie one to the
     * other, so a user can report a purchase while the switch reads 0.
     */
    public int getIsShowLoveInsurance() {
        return isShowLoveInsurance;
    }

    public void setIsShowLoveInsurance(int isShowLoveInsurance) {
        this.isShowLoveInsurance = isShowLoveInsurance;
    }

    public int getIsBuyInsurance() {
        return isBuyInsurance;
    }

    public void setIsBuyInsurance(int isBuyInsurance) {
        this.isBuyInsurance = isBuyInsurance;
    }

    public int getIsVerifyQQ() {
        return isVerifyQQ;
    }

    public void setIsVerifyQQ(int isVerifyQQ) {
        this.isVerifyQQ = isVerifyQQ;
    }
}
