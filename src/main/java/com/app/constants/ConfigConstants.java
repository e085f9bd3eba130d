/*
 * Picks the server base address once, when the class is first initialized, from the api_host
 * metadata value, and builds the log upload and uninstall report addresses from it. Static fields
 * are set in the order written, so getHost and isOpenLog run before the fields that join URL_HOST
 * into longer addresses. The host strings that getHost returns are compile-time constants, so they
 * are already set when it runs.
 */
package com.app.constants;

import android.text.TextUtils;

import com.app.api.InterfaceUrlConstants;
import com.app.util.Tools;
import com.yy.util.string.StringUtils;

public class ConfigConstants {
	public static final String URL_OFFICAL = "http://www.app.example";
	
	//准生产
	public static final String URL_PREP = "http://prep.app.example";
	
	//测试环境
	public static final String URL_DEV = "http://dev.app.example";
	public static final String URL_TEST = "http://test.app.example";
	public static final String URL_WHL_TEST = "http://test5.app.example";
	
	public static final String URL_DQ_TEST = "http://test4.app.example";
	
	public static final String URL_GZ_TEST = "http://test2.app.example";
	
	public static final String URL_LMR_TEST = "http://test3.app.example";
	
	public static final String URL_UGC_TEST = "http://ugc.test.app.example";
	
	
	public static final String URL_HPF_TEST = "http://test6.app.example";
	
	public static final String URL_WZ_TEST = "http://test7.app.example";
	
	public static final String URL_HULU2 = "http://dev.app.example";
	
	public static final String URL_YHB_TEST = "http://test8.app.example";
	
	public static final String URL_YW_TEST = "http://test9.app.example";
	
	/**
	 * Read once at class load from the logFlag metadata through Tools.getMetaBoolean; because it
	 * is final, later metadata changes are not seen.
	 */
	public static final boolean IS_LOG_DEBUG = isOpenLog();
	public static boolean IS_DB_TO_SDCARD = false;//数据库路径是否拷贝至SDCard
	
	public static String rootActivityName = "com.app.ui.activity.HomeActivity";
	
	public static String umsAppName = "gourdApp";
	
	public static String authVersion = "0.1";
	
	/**
	 * Not final, but umsUploadUrl, UNINSTALL_DEST_REQ_HOST and UNINSTALL_BROWSER_URL copy its
	 * value at class load, so reassigning it later leaves them unchanged; those fields must stay
	 * declared below this one or they would see null.
	 */
	public static String URL_HOST = getHost();
	
	public static String umsUploadUrl = URL_HOST + "/sys/log" + InterfaceUrlConstants.URL_SUFFIX + "?app=" + umsAppName + "&log_version=" + "2.3";

	public static String UNINSTALL_DEST_REQ_HOST = StringUtils.getHost(URL_HOST);
	
	public static String UNINSTALL_DEST_REQ_URL = "netsend/app/uninstallStat.jsp";
	
	public static boolean UNINSTALL_SHOW_BROWSER = false;
	
	public static String UNINSTALL_BROWSER_URL = URL_HOST + "/" + UNINSTALL_DEST_REQ_URL;
	
	public static String UNINSTALL_DEST_IP = "203.0.113.10";
	
	public static String URL_CLIENT_ACTIVATION = "/sys/clientActivation";
	
	/**
	 * 根据 api_host 元数据选择服务器地址，未配置或无匹配时使用正式地址
	 * @return
	 */
	private static String getHost() {
		String host = URL_OFFICAL;
		
		String metaApiHost = Tools.getMeta(Constants.META_API_HOST);
		// TextUtils.isEmpty is true for null as well as an empty string, so a missing entry keeps
		// the official address.
		if (!TextUtils.isEmpty(metaApiHost)) {
			// Matching is exact and case-sensitive, so a value not in this chain, such as Test,
			// keeps URL_OFFICAL; dev and hulu2 give the same address.
			if (metaApiHost.equals("prep")) {//准生产环境
				host = URL_PREP;
			} else if (metaApiHost.equals("dev")) {//流转的开发环境
				host = URL_DEV;
			} else if (metaApiHost.equals("test")) {//流转的测试环境
				host = URL_TEST;
			} else if (metaApiHost.equals("gztest")) {
				host = URL_GZ_TEST;
			} else if (metaApiHost.equals("lmrtest")) {
				host = URL_LMR_TEST;
			} else if (metaApiHost.equals("dqtest")) {
				host = URL_DQ_TEST;
			} else if (metaApiHost.equals("ugctest")) {//ugc
				host = URL_UGC_TEST;
			} else if (metaApiHost.equals("whltest")) {
				host = URL_WHL_TEST;
			} else if (metaApiHost.equals("hpftest")) {
				host = URL_HPF_TEST;
			} else if (metaApiHost.equals("wztest")) {
				host = URL_WZ_TEST;
			} else if (metaApiHost.equals("hulu2")) {
				host = URL_HULU2;
			} else if (metaApiHost.equals("yhbtest")) {
				host = URL_YHB_TEST;
			} else if (metaApiHost.equals("ywtest")) {
				host = URL_YW_TEST;
			}
		}
		
        return host;
	}

	private static boolean isOpenLog() {
		return Tools.getMetaBoolean(Constants.META_LOG_FLAG);
	}
	
}
