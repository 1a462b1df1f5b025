/*
 * Holds the SDK's shared constants: version strings, int codes for actions, requests and results,
 * intent extra names, key names, endpoint URLs built on BASE_URL, external storage paths and
 * permission name strings. The only behavior is class initialization. Constants built only from
 * literals, including BASE_URL and every ACTION_ URL, are compile-time constants that callers
 * inline, so changing one means recompiling those callers. SD_ROOT_PATH and the paths built from
 * it are instead computed once, when the class is first initialized, by asking Environment for the
 * external storage directory.
 */
package com.fendetia.facesdk.common;

import android.os.Environment;

public class SDKConfig {
	
	/**
	 * SDKVERSION, SDKVERSIONV and BUILD_VERSION are separate strings. Only BUILD_VERSION feeds
	 * BASE_URL, so changing it moves every ACTION_ endpoint at once.
	 */
	public static final String SDKVERSION = "20160427";
	public static final String SDKVERSIONV = "V1.6";
	public static final String BUILD_VERSION = "v1";
	
	/** SDK渠道标识 */
	public static final String SDKCHANNEL = "";
	
	/**
	 * 110, 201 and 202 each differ from every other int in this class, so they can share one
	 * switch with the status codes below without clashing.
	 */
	public static final int AUTH_BACK = 110;
	public static final int EDITINFO_BACK = 201;
	public static final int EDITINFO_SAVE = 202;
	/**
	 * These are extra key strings, and sender and receiver must use the same constant. A
	 * mismatched key gives a missing extra, not an error.
	 */
	public static final String INTENT_ACTION = "intent_action";
	public static final String INTENT_SERUSERINFO = "intent_seruserinfo";
	
	/**
	 * The action codes run from 0 to 9 with no 6. They are compared as plain ints, so a new action
	 * needs a value not already listed here.
	 */
	public static final int INTENT_NOACTION = 0;
	public static final int INTENT_ACTION_LOGIN = 1;
	public static final int INTENT_ACTION_BUNDLE = 2;
	public static final int INTENT_ACTION_VERIFY = 3;
	public static final int INTENT_ACTION_THAWACCOUNT = 4;
	public static final int INTENT_ACTION_COMMONGETEMOTION = 5;
	public static final int INTENT_ACTION_BUNDLERESCAN = 7;
	public static final int INTENT_ACTION_REBUNDLEACCOUNT = 8;
	public static final int INTENT_ACTION_FAKEID = 9;

	/** UserAccount相关 */
	public static final String SP_USERINFO = "superid_userinfo";
	/**
	 * These are key names. When they are used with Cache, a key read back with a different
	 * constant than the one it was saved under returns Cache's empty default instead of failing.
	 */
	public static final String KEY_ACCESSTOKEN = "access_token";
	public static final String KEY_UID = "uid";
	public static final String KEY_OPENID = "open_id";
	public static final String KEY_APPUID = "app_uid";
	public static final String KEY_AVATAR = "avatar";
	public static final String KEY_ISBUSINESS = "is_business";
	public static final String KEY_MAIL = "email";
	
	public static final String KEY_PHONENUM = "phone";
	public static final String KEY_NAME = "name";
	public static final String KEY_POSITION = "position";
	public static final String KEY_REQUESTTOKEN = "request_token";
	
	public static final String KEY_NEEDSETEMAIL = "need_setemail";
	public static final String KEY_ACCESSTOKENEXPIRED = "access_token_expired";
	public static final String KEY_AUTHORIZED = "authorized";
	public static final String KEY_EXPIRED = "expired";
	
	
	public static final String KEY_ISSET = "isSet";
	public static final String KEY_FACE = "face";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_EVENT = "event";
	public static final String KEY_AUTHCODE = "auth_code";
	public static final String KEY_BEHAVIOUR = "behaviour";
	
	public static final String KEY_NEEDCHANGEUSER = "need_change_user";
	
	/** AppUserInfo相关 */
	public static final String INTENT_APPUSERINFO = "intent_appuserinfo";
	public static final String INTENT_APPUID = "intent_appuid";
	public static final String SUPERIDDATA = "superiddata";
	
	public static final String STORAGE_FILENAME = "a089ddpew3fd0m8hg.bin";
	
	public static final String KEY_DEVICETYPE = "device_type";
	public static final String KEY_DEVICEID = "device_id";
	/**
	 * KEY_DEVICENAME, KEY_DEVICEID and KEY_DEVICETYPE are lowercase snake_case.
	 * KEY_ANDROIDDEVICEID below is mixed case, and keys match case-sensitively.
	 */
	public static final String KEY_DEVICENAME = "device_name";
	
	public static final String KEY_CAMERATYPE = "camera_type";
	
	/** DataUser相关 */
	public static final String FACEDATA = "facedata";
	public static final String KEY_DATA = "data";
	
	public static final String KEY_ISVERIFIED = "isVerified";
	/**
	 * KEY_FACEDATA has the same value as FACEDATA, so the two address the same entry wherever
	 * either is used as a key.
	 */
	public static final String KEY_FACEDATA = "facedata";
	
	/** appInfo完善后编辑界面返回相关 */
	public static final int REQUESTCODE_LCOUNTRYSELE = 80;
	public static final int REQUESTCODE_RCOUNTRYSELE = 81;
	
	/**
	 * Ends with a slash so relative paths can be appended directly. The agreement and avatar URLs
	 * below are written out in full, so changing this leaves them as they are.
	 */
	public static final String BASEQINIU = "http://cdn.vendor.example/";
	
	public static final String KEY_ANDROIDPK = "android_package";
	public static final String KEY_ANDROIDKEY = "android_key";
	public static final String KEY_ANDROIDDEVICEID = "Android_DeviceID";

	public static final String KEY_OSVERSION = "os_version";
	public static final String KEY_DEVICE = "device";
	public static final String KEY_IMAGEROTATE = "image_rotate";
	public static final String KEY_SDKVERSION = "sdk_version";
	public static final String KEY_CAMERADIR = "camera_dir";
	public static final String KEY_CAMERADISPLAYORIENTATION = "camera_display_orientation";
	
	/** 记录crash相关 */
	public static final String KEY_EVENTS = "events";
	public static final String KEY_DEVICEINFO = "device_info";
	public static final String KEY_OTHERCRASHINFO = "others";
	public static final String KEY_LOG = "log";
	public static final String KEY_DATE = "date";
	
	/** 记录行为相关 */
	public static final String KEY_TAG = "tag";
	public static final String KEY_COUNTEVENTS = "countevents";
	public static final String KEY_STATUS = "status";
	public static final String KEY_FORMAT = "format";
	public static final String KEY_RESOURCEID = "resource_id";
	
	public static final String KEY_EDPHONENUM = "edphone";
	
	/** UI相关 */
	public static final String KEY_MESSAGE = "message";
	
	/** 添加服务同意条款区分 */
	public static final String SUPERID_AGREEITEMURL = "http://cdn.vendor.example/html/fwtk.html";
	/**
	 * Each of these is a complete literal, not derived from BASEQINIU or BASE_URL, so each must be
	 * edited on its own.
	 */
	public static final String SUPERID_AGREEITEMTWURL = "http://cdn.vendor.example/html/fwtk_zh.html";
	public static final String SUPERID_AGREEITEMENURL = "http://cdn.vendor.example/html/fwtk_en.html";
	
	/** 添加默认头像 */
	public static final String SUPERID_DEFAULTAVATAR = "http://cdn.vendor.example/res/avatar.png";
	
	/** RESULT */
	public static final int FAKEID_SUCCESS = 127;
	public static final int FAKEID_FAIL = 128;
	
	/** 短信的号码 */
	public static final String SMSNUM = "10690000000000";
	
	/** 请求类型 */
	public static final int MISSING_PARAMETER = 1001;//参数缺失或重复
	/**
	 * Two numbering ranges sit side by side: codes from 1000 to 1021, with no 1019, and codes from
	 * 101 to 128. Within each range every value is distinct, for example USER_NOTEXIST 1003 and
	 * USERNOTEXIST 3.
	 */
	public static final int INVALID_PARAMETER=1002;//参数非法
	public static final int USER_NOTFOUND=103;//用户账号不存在
	public static final int USER_NOTAUTH=107;//用户未认证――验证时使用
	public static final int CODE_OVERLIMIT=1010;//超过可修改次数
	public static final int USER_NOTAUTHORIZED=1009;//用户未授权
	public static final int MISSING_DATAUSERFACE=1004;//上传失败
	public static final int USER_NOTEXIST=1003;//用户不存在
	public static final int SUPERIDEXIST=104;//用户superID已存在
	public static final int BUNDLEFAIL=105;//绑定失败了
	public static final int NETWORKFAIL=106;//网络连接错误了
	public static final int AUTH_SUCCESS=109;//同意了
	/**
	 * The single-digit codes repeat values used by other groups here. For example, 1 is
	 * ISFAIDUSER, ISAUTHORIZED, INTENT_ACTION_LOGIN and CONNECTTIMEOUT, so such a value only means
	 * something alongside the group it came from.
	 */
	public static final int ISFAIDUSER=1;//用户是假ID 1. yes 2. no
	public static final int NOTFAKEIDUSER=2;//用户不是假ID
	public static final int LOGINSUCCESS=101;//登录成功
	public static final int LOGINFAIL=102;//登录失败
	public static final int UID_ISNULL=111;//uid 为空
	public static final int PHONECODEOVERLIMIT=108;//校验码还有效，您可输入或者重新获取
	public static final int VERIFY_FAIL=124;//验证失败
	public static final int VERIFY_SUCCESS=125;//验证成功
	public static final int ACCESSTOKEN_ISNULL=126;//accessToken 为空 
	public static final int TOKEN_ISNULL=114;//Token 为空
	public static final int OTHER_ERROR=1000;//其他错误
	/**
	 * 200 and 403 are the same numbers as the HTTP OK and Forbidden statuses.
	 */
	public static final int RESULT_STATUS_SUCCESS=200;//服务器201返回时，获得200
	public static final int RESULT_STATUS_FAIL=403;//服务器201返回时，获得403
	
	public static final int ACCESSTOKENERROR=116;//访问令牌失败――验证时使用
	public static final int APPTOKENERROR=115;//应用令牌失败
	public static final int ACCESSTOKEN_EXPIRED=1007;//再次登录――验证时使用
	public static final int USERNOTEXIST=3;//用户不存在
	/**
	 * This is an int constant that only shares its name with the exception class. In expression
	 * context inside SDKConfig, the simple name refers to this field.
	 */
	public static final int UnknownHostException=4;//未知主机
	public static final int APPTOKEN_EXPIRED=1006;//应用令牌过期了
	public static final int COMPAREFACE_FAIL=1005;//验证失败了
	public static final int REQUESTTOKEN_EXPIRED=1011;//请求令牌过期了
	public static final int PHONECODE_ERROR=1008;//校验码错误
	public static final int MISSING_USERFACE=1012;//用户图片字符串为空
	public static final int MISSING_FACEEMOTION=1013;//用户定义的表情为空
	public static final int MISSING_ACTIVEFACE=1020;
	public static final int APPUID_EXIST=1014;//第三方AppUID已存在
	public static final int SDKVERSION_EXPIRED=1016;//版本已过期
	/**
	 * These yes/no pairs use 1 and 2, so an int left at its default 0 matches neither.
	 */
	public static final int ISAUTHORIZED=1;//用户是否从superID授权第三方登录
	public static final int NOAUTHORIZED=2;//用户是否从superID授权第三方登录
	public static final int SUPERIDUID_EXIST=1015;//第三方UID已存在
	public static final int HASREQUESTREBUNDLE=1021;//重新绑定请求待审核
	
	public static final int ONFREEZEACCOUNT=1017;//账号被冻结
	public static final int ONTHAWACCOUNT=1018;//账号被解冻
	/**
	 * SDKVERSIONEXPIRED 117 and REQUESTTOKENEXPIRED 118 are distinct from SDKVERSION_EXPIRED 1016
	 * and REQUESTTOKEN_EXPIRED 1011, even though the names differ only by an underscore.
	 */
	public static final int SDKVERSIONEXPIRED=117;//SDK版本过旧
	public static final int REQUESTTOKENEXPIRED=118;//请求令牌失败
	
	public static final int GETEMOTIONRESULT=112;//请求获取用户心情
	public static final int GETEMOTION_FAIL=113;//请求获取用户心情失败
	public static final int THAWSUBMIT_SUCCESS=119;//解冻请求提交成功
	
	/**
	 * ONFREEZE_ACCOUNT and ONTHAW_ACCOUNT (120 and 121) are separate values from ONFREEZEACCOUNT
	 * and ONTHAWACCOUNT (1017 and 1018). Choose by the range being compared against.
	 */
	public static final int ONFREEZE_ACCOUNT = 120;
	public static final int ONTHAW_ACCOUNT = 121;
	
	public static final int REQUESTREBUNDLE_SUCCESS = 122;
	public static final int REQUESTREBUNDLE_FAIL = 123;
	
	
	/** Intent相关 */
	public static final String INTENT_ONEKEYBUNDLE="intent_onekeybunld";
	public static final String INTENT_COUNT="intent_count";
	public static final boolean INTENT_NOONEKEYBUNDLE=false;
	public static final boolean INTENT_ISONEKEYBUNDLE=true;
	public static final String INTENT_PHONE="intent_phonenum";

	public static final String INTENT_USERINFO = "intent_userinfo";

	public static final String KEY_APPID = "app_id";
	public static final String KEY_APPSECRET = "app_secret";
	public static final String KEY_APPTOKEN = "app_token";
	public static final String KEY_APPTOKENEXPIRED = "app_token_expired";
	public static final String KEY_APPACTION = "app_action";
	public static final String KEY_APPINFO = "info";
	/**
	 * These are key names. KEY_APPINFO's value, "info", does not follow the key_ prefix pattern
	 * its name suggests.
	 */
	public static final String KEY_ERRORCODE = "error_code";
	
	//服务端接口地址
	public static final String BASE_URL =  "https://apis.vendor.example/"+SDKConfig.BUILD_VERSION+"/";
	/**
	 * Each ACTION_ path has no leading slash because BASE_URL already ends in one. For example,
	 * ACTION_VERIFY is BASE_URL followed by "user/verify".
	 */
	public static final String ACTION_GETATTRIBUTES = BASE_URL + "user/get_attributes";
	public static final String ACTION_UPDATEAPPINFO = BASE_URL +"app/user_info"; 
	public static final String ACTION_UPDATEAPPUID = BASE_URL + "app/uid";
	public static final String ACTION_SOUPDATE = BASE_URL + "sdk/update_files";//so文件更新状态
	public static final String ACTION_VERIFY = BASE_URL + "user/verify";
	
	public static final String ACTION_GETAUTH = BASE_URL + "user/request_auth_code";
	public static final String ACTION_APPGETATTRIBUTES = BASE_URL +"app/get_attributes";//获取APP全部信息
	public static final String ACTION_CHECKSECUREEMAIL = BASE_URL +"user/secure_email/check";//检测中文邮箱
	public static final String ACTION_CHECKFAKEIDUSER = BASE_URL +"user/fake_id";//检测是否是FAKEID用户
	
	
	public static final String ACTION_CRASH = BASE_URL +"logs/crash";
	public static final String ACTION_ACTIVE = BASE_URL +"logs/active";
	public static final String ACTION_ANALYTICS = BASE_URL +"logs/experiences";
	
	public static final String ACTION_SDKLOGIN = BASE_URL +"user/sdk_login";
	public static final String ACTION_SDKLOGOUT = BASE_URL +"user/sdk_logout";
	public static final String ACTION_FASTSIGNUP = BASE_URL +"user/fast_signup";
	
	public static final String ACTION_USERAUTHORIZED = BASE_URL +"app/user_authorized";
	public static final String ACTION_UIDAUTHORIZED = BASE_URL +"app/uid_authorized";
	public static final String ACTION_OPENIDAUTHORIZED = BASE_URL +"app/openid_authorized";
	
	public static final String ACTION_GETAPPTOKEN = BASE_URL +"token/sdk_get_app_token";
	public static final String ACTION_CHECKAPPTOKEN = BASE_URL +"check/app_token";
	public static final String ACTION_SDKREQUESTTOKEN = BASE_URL +"app/request_token";
	public static final String ACTION_SDKACCESSTOKEN = BASE_URL +"app/access_token";
	
	public static final String ACTION_SENDSECUREEMAIL = BASE_URL +"user/secure_email/send_verify";
	public static final String ACTION_GROUPCOMPARE = BASE_URL +"group/compare";
	
	public static final String ACTION_THAWACCOUNT = BASE_URL +"app/request_thaw_account";
	public static final String ACTION_REQUESTREBUNDLEACCOUNT = BASE_URL +"app/request_rebundle_account";
	
	/**
	 * Endpoint strings are matched exactly, so a path edit here changes the request target for
	 * every caller once they are rebuilt.
	 */
	public static final String ACTION_SDKREBUNDLE = BASE_URL +"app/rebundle_request_token";//第三方重新绑定下下请求token接口
	
	public static final String ACTION_APPADDBEHAVIOR = BASE_URL +"app/behavior";//记录登录登出状态
	public static final String ACTION_USERADDBEHAVIOR = BASE_URL +"user/behavior";//记录心情表情状态
	
	/**
	 * These are timeout and TLS failure codes. They reuse 1 to 3, so they must not share a switch
	 * with the action codes or the yes/no codes. SSLException is an int, not the exception type.
	 */
	public static final int CONNECTTIMEOUT = 1;
	public static final int SOCKETTIMEOUT = 2;
	public static final int SSLException = 3;
	
	//SD卡上存储路径相关
	public static final String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * SD_ROOT_PATH is read once, when SDKConfig is first initialized, so both paths stay fixed for
	 * the process. Each ends in a slash so names can be appended directly, as in PICPATH plus
	 * dirName in FacesFeatureUtils. By Unix convention, their leading dots hide the folders.
	 */
	public static final String TEMP_PATH = SDKConfig.SD_ROOT_PATH + "/.SuperID/";
	public static final String PICPATH = SDKConfig.SD_ROOT_PATH + "/.SuperIDPic/";
	
	//权限使用
	public static final String RIGHT_USERFACEFORAVATAR = "useFaceForAvatar";
	/**
	 * Permission name strings in camelCase, unlike the snake_case keys. They are compared as exact
	 * text.
	 */
	public static final String RIGHT_ACCESSPREVIEW = "canAccessPreview";
	public static final String RIGHT_APPGETEMOTION = "appGetEmotion";
	public static final String RIGHT_INTERNATIONALSMS = "internationalSMS";
	
}
