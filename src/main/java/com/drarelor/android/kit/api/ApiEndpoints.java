package com.drarelor.android.kit.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarelor.android.base.BaseApplication;

public class ApiEndpoints {

    /**
     * Both start as null and nothing here assigns them, so a reader must check for null until
     * other code sets them.
     */
    public static SharedPreferences preferences = null;
    public static Context appContext = null;
    public static String pathPrefix = "";
    public static String apiPrefix = "?s=";


    /**
     * Unlike apiUrl, this URL already has its route inline, so no path or apiPrefix is added to
     * it.
     */
    public static String shareUrl = "http://" + BaseApplication.getPrimaryUrl()+"/index.php?s=/home/share/share";

    /**
     * Static initializers run in the order written on first use of the class, so the
     * BaseApplication getters must already return real hosts by then.
     */
    public static String apiUrl = "http://" + BaseApplication.getPrimaryUrl()+"/api.php";
    /**
     * baseUrl ends with a slash and hostUrl does not; "/user/login" joined to baseUrl gives
     * "…//user/login", while joined to hostUrl it gives a single slash.
     */
    public static String baseUrl = "http://" + BaseApplication.getPrimaryUrl() + "/";
    public static String hostUrl = "http://" + BaseApplication.getPrimaryUrl() ;

    /**
     * This is a copy taken at class load, and the same holds for socketUrl; reassigning it later
     * does not change what BaseApplication returns.
     */
    public static String webSocketUrl = BaseApplication.getWebSocketUrl();

    public static String socketUrl = BaseApplication.getSocketUrl();

    /** Base of uploaded images and resources (their keys are appended), read under several names. */
    public static String imageHost = BaseApplication.getImageUrl() + "/";
    /**
     * All five names hold the same string when initialized, but each is its own field, so
     * assigning one later leaves the other four unchanged.
     */
    public static String IMAGE_BASE_URL = imageHost, IMAGE_HOST = imageHost, imageBaseUrl = imageHost,
            qiniuBaseUrl = imageHost, resourceHost = imageHost;
    public static String serverUrl = BaseApplication.getSecondaryUrl();

    public static String loginPath = "/user/login";
    public static String logoutPath = "/user/logout";
    public static String registerPath = "/user/register";
    public static String sendVerifyPath = "/user/sendVerify";
    public static String miPath = "/user/mi";
    public static String doResetPath = "/user/doReset";
    public static String getProfilePath = "/user/getProfile";
    public static String setProfilePath = "/user/setProfile";
    public static String doFollowPath = "/user/doFollow";
    public static String endFollowPath = "/user/endFollow";
    public static String saveAvatarPath = "/user/saveAvatar";
    public static String aboutPath = "/Application/about/androidAbout.html";
    public static String reportPath = "/user/report";
    public static String appScorePath = "/Application/about/appScore.html";
    public static String disclaimerPath = "/Application/about/andriodDisclaimer.html";
    public static String homeIndexPath = "/home/index";
    public static String qiniuTokenPath = "/user/qiniuUploadToken";
    /**
     * A fixed host of its own, not derived from imageHost.
     */
    public static String QINIU_URL = "http://static.app.example";
    /**
     * Starts with "?" so it goes straight after an image URL, and ends with "/" so a size can
     * follow it.
     */
    public static String thumbnailParam = "?imageMogr2/thumbnail/";
    public static String unreadMsgCountPath = "/message/unreadMsgCount";

    public static String thirdLoginPath = "/user/thirdLogin";
    public static String bindAccountPath = "/user/bindAccount";
    public static String bindedAccountPath = "/user/getBindedAccount";

    /**
     * It has no leading slash, unlike its neighbours, so joining it to hostUrl gives no separator.
     */
    public static String userListPath = "user/getUserList";
    public static String submitIdentityPath = "/identity/submitIdt";
    public static String getIdentityPath = "/identity/getIdentity";
    public static String sysConfigPath = "/app/getSysConfig";

    public static String newsCategoryPath = "/news/getCategory";
    public static String newsAllPath = "/news/getNewsAll";
    public static String myNewsAllPath = "/news/getMyNewsAll";
    public static String hotNewsAllPath = "/news/getHotNewsAll";
    public static String newsDetailPath = "/news/getNewsDetail";
    public static String newsCommentsPath = "/news/getNewsComments";
    public static String sendNewsCommentPath = "/news/sendNewsComment";
    public static String supportNewsPath = "/news/supportNews";
    public static String searchNewsPath = "/news/searchNews";

    public static String followsPath = "/user/getFollows";
    public static String fansPath = "/user/getFans";
    public static String searchUserPath = "/user/searchUser";

    public static String questionCategoryPath = "/Question/getCategory";
    public static String questionAllPath = "/Question/getQuestionAll";
    public static String hotQuestionAllPath = "/Question/getHotQuestionAll";
    public static String recommendQuestionPath = "/Question/getRecommendQuestion";
    public static String questionAnswersPath = "/Question/getQuestionAnswers";
    public static String questionDetailPath = "/Question/getQuestionDetail";
    public static String myQuestionAllPath = "/Question/getMyQuestionAll";
    public static String sendQuestionAnswerPath = "/Question/sendQuestionAnswer";
    public static String supportQuestionPath = "/Question/support";
    public static String sendQuestionPath = "/Question/sendQuestion";
    /**
     * These question paths use a lower-case segment, unlike the "/Question" ones above, and are
     * kept exactly as the server is addressed.
     */
    public static String myAnswerQuestionPath = "/question/getMyAnswerQuestion";
    public static String setBestPath = "/question/setBest";
    public static String getAnswerPath = "/question/getAnswer";
    public static String searchQuestionPath = "/question/searchQuestion";

    public static String suggestPath = "/user/suggest";
    public static String provinceListPath = "/app/getProvinceAll";
    public static String cityListPath = "/app/getCityList";

    /** Read under these names by the user screens. */
    public static String aboutUs = aboutPath, userAgreementUrl = disclaimerPath;
    /**
     * Reading these triggers the initialization of ApiEndpoints2 and copies its values once; later
     * changes to ApiEndpoints2 are not reflected here.
     */
    public static String myAnswersUrl = ApiEndpoints2.questionAnswersByUid, USER_QUESTION_LIST = ApiEndpoints2.userQuestionList;
}
