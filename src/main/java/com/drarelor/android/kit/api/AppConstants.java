/*
 * Gathers the app's fixed keys, codes and option lists in one constant interface, whose fields are
 * implicitly public static final. Most are literals, but SESSION_KEY, PUSH_ON_KEY and VERSION_NAME
 * are computed by calls into UiUtils when the interface is first initialized, and they stay fixed
 * after that. Nested interfaces group related codes and request-parameter names, and two nested
 * classes hold constants of the same kind.
 */
package com.drarelor.android.kit.api;

import com.drarelor.android.kit.util.UiUtils;

/**
 * Classes that implement this interface pick up every constant by its bare name.
 */
public interface AppConstants {

    int TYPE_0 = 0;
    int TYPE_1 = 1;
    /**
     * session cookie
     */
    String SESSION_COOKIE_NAME = "JSESSIONID";

    /**
     * These strings are lookup keys, so changing the text of any one, spelling included, loses
     * whatever was already saved or passed under the old text.
     */
    String ROLE_ID_LIST_KEY = "roleidListConsultanthome";
    String USER_HOME_UID_KEY = "userhomeUid";
    String KEYWORDS_KEY = "keywords";

    String TOAST_X_KEY = "toastx";
    String TOAST_Y_KEY = "toasty";
    String BG_INDEX_KEY = "bgindex";
    String CONFIG_FILE_KEY = "config_file";
    String JSON_FILE_KEY = "json_file";
    String USER_PROFILE_KEY = "user_profile";

    String ARTICLE_CATEGORY_KEY = "ArticleCatergory";
    String ARTICLE_CATEGORY_ID_KEY = "ArticleCatergoryid";
    String ARTICLE_CATEGORY_LOCAL_KEY = "ArticleCatergoryLocal";
    String ARTICLE_CATEGORY_ID_LOCAL_KEY = "ArticleCatergoryidLocal";
    String QUESTION_CATEGORY_KEY = "questionCatergory";
    String QUESTION_CATEGORY_ID_KEY = "questionCatergoryid";

    String ADD_ATTENTION_KEY = "addattention";
    String FANS_NUMBER_KEY = "fansnumer";
    String ATTENTION_NUMBER_KEY = "attentionnumber";
    String LOGIN_DATA_KEY = "logindata";
    String FLUSH_FRIENDS_DATA_KEY = "flushFriendsData";

    String SAVE_SUBMIT_IMAGE_KEY = "saveSubmitImage";
    String CLICK_ITEM_DB_ID_KEY = "clickItemDbId";
    String IS_FIRST_LOGIN_KEY = "isFirstLogin";
    /**
     * This is a multi-character token used to join and split fields; it contains no regex
     * metacharacters, so String.split can take it as is.
     */
    String FIELD_SEPARATOR = "##3##";
    String MESSAGE_KEY = "message";

    String AUDIO_CATEGORY_JSON_KEY = "AudioCategoryJson";
    /**
     * Computed by a single UiUtils call at interface initialization; it is not refreshed if the
     * session key changes later.
     */
    String SESSION_KEY = UiUtils.getSessionKey();

    /**
     * Calls getSessionKey again and appends a suffix, so the push-setting key is tied to the
     * session key in force at initialization.
     */
    String PUSH_ON_KEY = UiUtils.getSessionKey() + "isPushOn";

    /**
     * Read once at initialization and fixed for the life of the process.
     */
    String VERSION_NAME = UiUtils.getVersionName();

    /**
     * This is a fixed list of six assessment labels, each paired with an assessId given as a
     * string, "1" through "6".
     */
    String ASSESS_JSON = "[" +
            "{\"assessName\":\"很有帮助\",\"assessId\":\"1\"}" +
            "{\"assessName\":\"解决问题了\",\"assessId\":\"2\"}" +
            "{\"assessName\":\"很专业  \",\"assessId\":\"3\"}" +
            "{ \"assessName\":\"生动有趣  \" ,\"assessId\":\"4\"} " +
            " {\"assessName\":\"清晰有重点 \",\"assessId\":\"5\"} " +
            " {\"assessName\":\"案例很有用\",\"assessId\":\"6\"} " +
            "]";

    /**
     * Names under which the separate caches are kept.
     */
    interface CacheName {
        String PHOTO_CROPER = "photoCroper";
        String FRESCO_IMAGES = "frescoImages";
        String DANMU = "danmu";
        String NETCACHE = "netcache";
        String AUDIO_DRARELOR = "audio_Drarelor";
        String AUDIO_CACHE = "audioCache";
        String JSON = "json";
    }

    interface ArticleSort {
        int SORT_1 = 1;
        int SORT_2 = 2;
        int SORT_3 = 3;
        int SORT_4 = 4;
        int SORT_5 = 5;
        int SORT_6 = 6;
        int SORT_7 = 7;
    }

    interface ContentTab {
        int TAB_1 = 1;
        int TAB_2 = 2;
        int TAB_3 = 3;
    }

    interface RequestParam {
        String ROW_ID = "row_id";
        String P_ID = "pId";
        String C_ID = "cId";
        String D_ID = "dId";
        String ID = "id";
        String TITLE = "title";
        String CONTENT = "content";
        String AVATAR = "avatar";
        String NICK_NAME = "nickName";
        String SIGNATURE = "signature";
        String USER_TAG_ID = "userTagId";
        String USER_TAG = "userTag";
        String BIRTHDAY = "birthday";
        String COVER = "cover";
        String CATEGORY = "category";
        String SEX = "sex";
        String PAGE = "page";
        String FIELDS = "fields";
        String STATUS = "status";
        String PHONE = "phone";
        String IDENTITY = "identity";
        String UID = "uid";
        String USERNAME = "username";
        String PASSWORD = "password";
        String OVERDUE = "overdue";
        String ACCOUNT = "account";
        String SESSION_ID = "session_id";
        String THIRD_UID = "third_uid";
        String BATCH = "batch";
    }

    interface ReportStatus {
        int STATUS_0 = 0;
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
    }

    /**
     * Code 2 is absent, and PayType continues from 7, so no value is shared between the two
     * groups.
     */
    interface ServiceType {
        int TYPE_1 = 1;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_6 = 6;
    }

    interface PayType {
        int TYPE_7 = 7;

        int TYPE_8 = 8;

        int TYPE_9 = 9;

        int TYPE_10 = 10;

        int TYPE_11 = 11;
    }

    /**
     * Each of the three login providers gets a token key, an open-id key and an expiry key; only
     * the weixin provider also has a union-id key.
     */
    interface LoginType {
        String LOGIN_TYPE = "loginType";
        String ACCESS_TOKEN_SINA = "access_token_sina";
        String ACCESS_TOKEN_QQ = "access_token_qq";
        String ACCESS_TOKEN_WEIXIN = "access_token_weixin";
        String OPEN_ID_WEIXIN = "open_id_weixin";
        String OPEN_ID_QQ = "open_id_qq";
        String OPEN_ID_SINA = "open_id_sina";
        String EXPIRS_WEIXIN = "expirs_weixin";
        String EXPIRS_QQ = "expirs_qq";
        String EXPIRS_SINA = "expirs_sina";
        String UNIONID_WX = "unionid_wx";
    }

    interface ConsultActivityKey {
        String ACTIVITY_1 = "ConsultantProposerActivity1";
        String ACTIVITY_2 = "ConsultantProposerActivity2";
        String DATA = "ConsultantProposerData";
        String AUDIT = "audit";
        String BINDING_PHONE = "binding_phone";
    }

    /**
     * A class nested in an interface is implicitly public static, and its public static final
     * fields read just like interface constants.
     */
    class ListTab {
        public final static int TAB_1 = 1;
        public final static int TAB_2 = 2;
        public final static int TAB_3 = 3;
    }

    interface UserField {
        /**
         * Its text differs from RequestParam.BIRTHDAY ("birthday"), so the two keys are not
         * interchangeable.
         */
        String BIRTHDAY = "birtday";
        String CITY = "city";
        String CITY_ID = "cityId";
        String HOBBIES = "hobbies";
        String STRING_EXTRA = "stringExtra";
        String PROVINCE = "province";
    }

    interface ConsultFilter {
        String KEY_PEOPLE = "people";
        String KEY_PRICE = "price";
        String KEY_CATEGORY = "category";
    }

    /**
     * In STAGE_JSON and CHARGE_JSON, id "0" stands for "全部" (all); PROBLEM_JSON starts at id "1"
     * and has no such entry.
     */
    class SpecialtyJson {
        public final static String STAGE_JSON = "[" +
                "{\"specialtName\":\"全部\",\"specialtId\":\"0\"}" +
                "{\"specialtName\":\"幼儿\",\"specialtId\":\"1\"}" +
                "{\"specialtName\":\"小学生\",\"specialtId\":\"2\"}" +
                " {\"specialtName\":\"初中生\",\"specialtId\":\"3\"} " +
                " {\"specialtName\":\"高中生\",\"specialtId\":\"4\"} " +
                "]";

        public final static String PROBLEM_JSON = "[" +
                "{\"specialtName\":\"学业成绩\",\"specialtId\":\"1\"}" +
                "{\"specialtName\":\"行为问题\",\"specialtId\":\"2\"}" +
                "{\"specialtName\":\"亲子关系\",\"specialtId\":\"3\"}" +
                "{ \"specialtName\":\"人际关系\" ,\"specialtId\":\"4\"} " +
                " {\"specialtName\":\"情绪困扰\",\"specialtId\":\"5\"} " +
                "]";

        public final static String CHARGE_JSON = "[" +
                "{\"specialtName\":\"全部\",\"specialtId\":\"0\"}" +
                "{\"specialtName\":\"限时免费\",\"specialtId\":\"1\"}" +
                "{\"specialtName\":\"免费\",\"specialtId\":\"2\"}" +
                "{ \"specialtName\":\"收费\" ,\"specialtId\":\"3\"} " +
                "]";
    }
}
