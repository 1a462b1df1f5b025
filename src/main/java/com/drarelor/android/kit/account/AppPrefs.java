/*
 * Central key-value store for app settings and cached JSON. Each nested class groups static
 * getters and setters that build a key and pass it, with the application context from UiUtils, to
 * JsonPrefs or SharedPrefsHelper. Many keys append UiUtils.getSessionKey(), so each logged-in user
 * reads and writes separate values and a different session sees only defaults. Other keys append a
 * device or version key, or are global. A value must be read through the same helper that wrote
 * it. Only AccountPrefs, TucaoPrefs and UserProfilePrefs do more than one read or write, parsing
 * and rewriting JSON through JsonUtils.
 */
package com.drarelor.android.kit.account;

import android.text.TextUtils;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.AccountInfo;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.util.AesUtil;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.JsonPrefs;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AppPrefs {

	public static class SessionPrefs {
		/**
		 * Global key, not scoped to the session; returns an empty string until setJsessionId has
		 * stored a value.
		 */
		public static String getJsessionId() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "JSESSIONID", "");
		}

		public static void setJsessionId(String id) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "JSESSIONID", id);
		}
	}

	public static String getArticleCategory() {
		return JsonPrefs.getString3(UiUtils.getAppContext(), "ArticleCatergoryLocal", "");
	}

	/**
	 * An empty or null value is ignored, so the last non-empty category JSON stays cached.
	 */
	public static void setArticleCategory(String newJson) {
		if (!TextUtils.isEmpty(newJson)) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "ArticleCatergoryLocal", newJson);
		}
	}

	public static void setAudioCategory(String newJson) {
		if (!TextUtils.isEmpty(newJson)) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "AudioCategoryJson", newJson);
		}
	}

	public static String getAudioCategory() {
		return JsonPrefs.getString3(UiUtils.getAppContext(), "AudioCategoryJson", "");
	}

	public static void setOfficeBgImg(String imgUrl) {
		// The key embeds the session key, e.g. "officePortraitUrl" + "42" + "bgImg". After a user
		// switch, getOfficeBgImg returns "" until this is set again for that user.
		SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "officePortraitUrl" + UiUtils.getSessionKey() + "bgImg", imgUrl);
	}

	public static String getOfficeBgImg() {
		return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "officePortraitUrl" + UiUtils.getSessionKey() + "bgImg", "");
	}

	public static void setPhoneInfoShown() {
		// Scoped by AppInstallChecker.getPhoneKey(), so the flag reads false again whenever that
		// key changes.
		SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "phoneinfo" + AppInstallChecker.getPhoneKey(), true);
	}

	public static boolean isPhoneInfoShown() {
		return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "phoneinfo" + AppInstallChecker.getPhoneKey(), false);
	}

	public static void setProvinceBgImg(String imgUrl) {
		SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "province" + UiUtils.getSessionKey() + "bgImg", imgUrl);
	}


	public static class AuditionPrefs {
		public static int getAuditionAudioTime(int audioId) {
			// Stored as a string and parsed back. The default "0" gives 0, and a stored value that
			// is not a decimal integer makes Integer.parseInt throw NumberFormatException.
			return Integer.parseInt(JsonPrefs.getString3(UiUtils.getAppContext(), UiUtils.getSessionKey() + "SaveAuditionAudioTime" + audioId, "0"));
		}

		public static void setAuditionAudioTime(int audioId, int time) {
			JsonPrefs.saveString(UiUtils.getAppContext(), UiUtils.getSessionKey() + "SaveAuditionAudioTime" + audioId, time + "");
		}

	}

	public static class PlayFinishPrefs {
		public static boolean isPlayFinishShown(int audioId) {
			// Defaults to false, so each audio counts as not shown until setPlayFinishShown has
			// run for the same session and id.
			return JsonPrefs.getBoolean2(UiUtils.getAppContext(), UiUtils.getSessionKey() + "PlayFinishIsShowById" + audioId, false);
		}

		public static void setPlayFinishShown(int audioId) {
			JsonPrefs.saveBoolean(UiUtils.getAppContext(), UiUtils.getSessionKey() + "PlayFinishIsShowById" + audioId, true);
		}
	}


	public static class ConsultPrefs {
		public static void setSlideNew(String newJson) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "slide_new", newJson);
		}

		public static String getSlideNew() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "slide_new", "");
		}

		public static void setHome22(String newJson) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "home_22", newJson);
		}

		public static String getHome22() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "home_22", "");
		}

		public static void setQuestionAdd(String questionId, String newJson) {
			// The key is "Qadd" + questionId + "-" + session key, e.g. question "7" for session
			// "42" gives "Qadd7-42". The Qans, consultCatalogId and consultId keys follow the same
			// pattern with their own prefixes.
			JsonPrefs.saveString(UiUtils.getAppContext(), "Qadd" + questionId + "-" + UiUtils.getSessionKey(), newJson);
		}

		public static String getQuestionAdd(String questionId) {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "Qadd" + questionId + "-" + UiUtils.getSessionKey(), "");
		}

		public static void setQuestionAns(String questionId, String newJson) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "Qans" + questionId + "-" + UiUtils.getSessionKey(), newJson);
		}

		public static String getQuestionAns(String questionId) {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "Qans" + questionId + "-" + UiUtils.getSessionKey(), "");
		}

		public static void setConsultCatalogId(String consultCatalogIdKey, String noteContent) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "consultCatalogId" + consultCatalogIdKey + "-" + UiUtils.getSessionKey(), noteContent);

		}

		public static String getConsultCatalogId(String consultCatalogIdKey, String defaultValue) {
			// Unlike most getters here, the caller chooses the fallback returned when nothing is
			// stored.
			return JsonPrefs.getString3(UiUtils.getAppContext(), "consultCatalogId" + consultCatalogIdKey + "-" + UiUtils.getSessionKey(), defaultValue);
		}

		public static void setConsultId(String consultIdKey, String noteContent) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "consultId" + consultIdKey + "-" + UiUtils.getSessionKey(), noteContent);
		}

		// consultId
		public static String getConsultId(String consultIdKey, String defaultValue) {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "consultId" + consultIdKey + "-" + UiUtils.getSessionKey(), defaultValue);
		}

		public static void setFacesLevels(String jsonStr) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "faceslevelsstr", jsonStr);
		}

		public static String getFacesLevels() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "faceslevelsstr", "");
		}

	}

	public static class MessagePrefs {
		public static void setMessageCount(int messageType, int count) {
			// The key is the type, a dash, the session key and "msg", e.g. type 3 for session "42"
			// is "3-42msg", so counts are kept per type and per user.
			SharedPrefsHelper.setIntPref(UiUtils.getAppContext(), messageType + "-" + UiUtils.getSessionKey() + "msg", count);
		}
		public static int getMessageCount(int messageType) {
			return SharedPrefsHelper.getIntPref(UiUtils.getAppContext(), messageType + "-" + UiUtils.getSessionKey() + "msg", 0);
		}
		public static void clearMessageCount(int messageType) {
			// Writes 0 rather than removing the key, which reads the same as the default.
			setMessageCount(messageType, 0);
		}

	}

	public static class ProposerPrefs {
		public static void setTeacherProposer(String teacherProposer) {
			// The numeric suffixes are part of the stored keys; changing one makes previously
			// saved values unreadable, and getters then return "".
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "teacherProposer6", teacherProposer);
		}

		public static String getTeacherProposer() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "teacherProposer6", "");
		}

		public static void setConsultantProposer(String consultantProposer) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "consultantProposer2", consultantProposer);
		}

		public static String getConsultantProposer() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "consultantProposer2", "");
		}


		public static void setStudentProposer(String studentProposer) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "studentProposer8", studentProposer);
		}

		public static String getStudentProposer() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "studentProposer8", "");
		}


		public static void setWorkProposer(String workProposer) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "workProposer7", workProposer);
		}

		public static String getWorkProposer() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "workProposer7", "");
		}

		public static void setDoctorProposer(String doctorProposer) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "doctorProposer5", doctorProposer);
		}

		public static String getDoctorProposer() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "doctorProposer5", "");
		}
	}

	public static class IdentityPrefs {
		public static void setIdentity() {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "identity", true);
		}

		public static boolean isIdentity() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), UiUtils.getSessionKey() + "identity", false);
		}

	}

	public static class SmileyPrefs {
		public static void setSmiled() {
			// Global flag, shared by every user on the device.
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "hasSmiled", true);
		}

		public static boolean isSmiled() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "hasSmiled", false);
		}

	}

	public static class TucaoPrefs {
		public static void setTucaoDetail(String tucaoDetailJson) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "tucaodetail", tucaoDetailJson);
		}

		public static String getTucaoDetail() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "tucaodetail", "");
		}

		public static void setTucaoComments(String tucaoCommentsJson) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "TucaoComments", tucaoCommentsJson);
		}

		public static String getTucaoComments() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "TucaoComments", "");
		}

		public static String getTucaoHot() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "TucaoHot", "");
		}

		public static void setTucaoHot(String hotTucao) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "TucaoHot", hotTucao);
		}

		/**
		 * Patches the cached hot list in place. Only a stored JSON array is parsed; every entry
		 * whose id matches gets the new count, and the whole list is serialized back. An empty or
		 * non-array cache, or an empty parsed list, leaves storage untouched. E.g. id 5 with count
		 * 12 sets commentCount to 12 on each element with id 5.
		 */
		public static void updateCommentCount(int id, int commentCount) {
			String jsonStr = getTucaoHot();
			if (!TextUtils.isEmpty(jsonStr) && jsonStr.startsWith("[")) {
				List<TucaoDetailInfo> list = JsonUtils.fromJsonList(jsonStr, TucaoDetailInfo.class);
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						TucaoDetailInfo infoi = list.get(i);
						if (infoi.id == id) {
							infoi.commentCount = commentCount;
						}
					}
					String cacheJson = JsonUtils.toJson(list);
					setTucaoHot(cacheJson);
				}
			}

		}

	}

	public static class GuidePrefs {
		public static boolean isHomePageGuideShown() {
			// The version key is part of the key, so when AppInstallChecker.getVersionKey()
			// changes, the lookup misses and false is returned, letting the guide show again. The
			// other guide flags below are not versioned.
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "hasHomePageGuideShow" + AppInstallChecker.getVersionKey(), false);
		}

		public static void setHomePageGuideShown() {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "hasHomePageGuideShow" + AppInstallChecker.getVersionKey(), true);
		}

		public static boolean isHomeHeightShown() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "hasHomeHeighShow", false);
		}

		public static void setHomeHeightShown() {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "hasHomeHeighShow", true);
		}

		public static boolean isUserPageGuideShown() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "hasUserPageGuideShow", false);
		}

		public static void setUserPageGuideShown() {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "hasUserPageGuideShow", true);
		}

		public static boolean isAudioListGuideShown() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "hasAudioListGuideShow", false);
		}

		public static void setAudioListGuideShown() {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "hasAudioListGuideShow", true);
		}

		public static boolean isFaceGuideShown() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "hasfaceGuideShow", false);
		}

		public static void setFaceGuideShown() {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "hasfaceGuideShow", true);
		}

		public static boolean isFaceGuide2Shown() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "hasFaceGuideShow2", false);
		}

		public static void setFaceGuide2Shown() {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "hasFaceGuideShow2", true);
		}

	}

	public static class QuestionPrefs {
		public static void setQuestionList(String questionList) {
			JsonPrefs.saveString(UiUtils.getAppContext(), "questionlist", questionList);
		}

		public static String getQuestionList() {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "questionlist", "");
		}

	}

	public static class AccountPrefs {
		/**
		 * Returns a fresh empty list when nothing is stored; otherwise it returns the list parsed
		 * from the JSON under accountsKey.
		 */
		public static List<AccountInfo> getAccounts() {
			List<AccountInfo> list = new ArrayList<>();
			String accountsJson = JsonPrefs.getString3(UiUtils.getAppContext(), AppPrefs.accountsKey, "");
			if (!TextUtils.isEmpty(accountsJson)) {
				list = JsonUtils.fromJsonList(accountsJson, AccountInfo.class);
			}
			return list;

		}

		private static void saveAccounts(List<AccountInfo> list) {
			String jsonStr = JsonUtils.toJson(list);
			JsonPrefs.saveString(UiUtils.getAppContext(), AppPrefs.accountsKey, jsonStr);
		}

		/**
		 * Marks the new entry current, drops stored entries with the same uid and type, then
		 * appends it last and saves the whole list. info.uid and info.type must be non-null
		 * because equals is called on them. Other entries keep whatever isCurrent flag they
		 * already had.
		 */
		public static void addAccount(AccountInfo info) {
			List<AccountInfo> list = getAccounts();
			info.isCurrent = true;
			if (list == null) {
				list = new ArrayList<>();
			}
			for (int i = 0; i < list.size(); i++) {
				AccountInfo accountInfo = list.get(i);
				if (info.uid.equals(accountInfo.uid) && info.type.equals(accountInfo.type)) {
					list.remove(accountInfo);
				}
			}
			list.add(info);
			saveAccounts(list);
		}

		/**
		 * Returns the first entry flagged current in stored order, or null when none is.
		 */
		public static AccountInfo getCurrentAccount() {
			List<AccountInfo> list = getAccounts();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					AccountInfo accountInfo = list.get(i);
					if (accountInfo.isCurrent) {
						return accountInfo;
					}
				}
			}
			return null;
		}

		/**
		 * Clears the flag on every entry, not just the first, then saves the list even if nothing
		 * changed.
		 */
		public static void clearCurrentAccount() {
			List<AccountInfo> list = getAccounts();
			if (list != null) {
				AccountInfo accountInfo = null;
				for (int i = 0; i < list.size(); i++) {
					accountInfo = list.get(i);
					if (accountInfo.isCurrent) {
						accountInfo.isCurrent = false;
					}
				}
				saveAccounts(list);
			}
		}

		public static void doNothing() {
		}

		public static String getDeviceId() {
			// Global value, empty string until setDeviceId has run.
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "mamamama", "");
		}

		public static void setDeviceId(String deviceId) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "mamamama", deviceId);
		}

	}

	/**
	 * 接口切换
	 */
	public static class UrlTypePrefs {
		public static int getUrlType() {
			// Defaults to 3 when never set.
			return SharedPrefsHelper.getIntPref(UiUtils.getAppContext(), AppPrefs.urlTypeKey, 3);
		}

		public static void setUrlType(int type) {
			// Only 1, 2 and 3 are stored; any other value is silently ignored and the previous
			// setting stays.
			if (type == 3 || type == 2 || type == 1) {
				SharedPrefsHelper.setIntPref(UiUtils.getAppContext(), AppPrefs.urlTypeKey, type);
			}
		}

	}

	public static class DebugPrefs {
		public static void setGod() {
			// One-way switch: no method in this class sets it back to false.
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "isgod", true);
		}

		public static boolean isGod() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "isgod", false);
		}

		public static void setDebug(boolean isDebug) {
			SharedPrefsHelper.setBooleanPref(UiUtils.getAppContext(), "isDebug", isDebug);
		}

		public static boolean isDebug() {
			return SharedPrefsHelper.getBooleanPref(UiUtils.getAppContext(), "isDebug", false);
		}

	}

	public static class RejectPrefs {
		public static int getRejectTime() {
			return SharedPrefsHelper.getIntPref(UiUtils.getAppContext(), "rejecttiem", 0);
		}

		public static void incrementRejectTime() {
			// Starts from the default 0 when unset, so the first call stores 1.
			int rej = getRejectTime();
			rej++;
			SharedPrefsHelper.setIntPref(UiUtils.getAppContext(), "rejecttiem", rej);
		}

		public static void resetRejectTime() {
			SharedPrefsHelper.setIntPref(UiUtils.getAppContext(), "rejecttiem", 0);
		}

	}

	public static class ArticlePrefs {

		public static void setArticleContent(String articleId, String articleContent) {
			// The key combines the session key and article id, e.g. session "42" and article "9"
			// give "articleContent42-artid-9".
			JsonPrefs.saveString(UiUtils.getAppContext(), "articleContent" + UiUtils.getSessionKey() + "-artid-" + articleId, articleContent);
		}

		public static String getArticleContent(String articleId) {
			return JsonPrefs.getString3(UiUtils.getAppContext(), "articleContent" + UiUtils.getSessionKey() + "-artid-" + articleId, "");
		}

	}

	public static class PlaceholderPrefs {
	}

	public static class ThirdPartyPrefs {
		/**
		 * Tokens, open ids and the union id are global rather than per session and read "" until
		 * set. The expiry getters return -1 when unset.
		 */
		public static String getAccessTokenSina() {
			return SharedPrefsHelper.getStringPref((UiUtils.getAppContext()), "access_token_sina", "");
		}

		public static String getAccessTokenQq() {
			return SharedPrefsHelper.getStringPref((UiUtils.getAppContext()), "access_token_qq", "");
		}

		public static String getAccessTokenWeixin() {
			return SharedPrefsHelper.getStringPref((UiUtils.getAppContext()), "access_token_weixin", "");
		}

		public static String getOpenIdSina() {
			return SharedPrefsHelper.getStringPref((UiUtils.getAppContext()), "open_id_sina", "");
		}

		public static String getOpenIdQq() {
			return SharedPrefsHelper.getStringPref((UiUtils.getAppContext()), "open_id_qq", "");
		}

		public static String getOpenIdWeixin() {
			return SharedPrefsHelper.getStringPref((UiUtils.getAppContext()), "open_id_weixin", "");
		}

		public static void setAccessTokenSina(String value) {
			SharedPrefsHelper.setStringPref((UiUtils.getAppContext()), "access_token_sina", value);
		}

		public static void setAccessTokenWeixin(String value) {
			SharedPrefsHelper.setStringPref((UiUtils.getAppContext()), "access_token_weixin", value);
		}

		public static void setAccessTokenQq(String value) {
			SharedPrefsHelper.setStringPref((UiUtils.getAppContext()), "access_token_qq", value);
		}

		public static void setUnionidWx(String value) {
			SharedPrefsHelper.setStringPref((UiUtils.getAppContext()), "unionid_wx", value);
		}

		public static void setOpenIdSina(String value) {
			SharedPrefsHelper.setStringPref((UiUtils.getAppContext()), "open_id_sina", value);
		}

		public static void setOpenIdWeixin(String value) {
			SharedPrefsHelper.setStringPref((UiUtils.getAppContext()), "open_id_weixin", value);
		}

		public static Long getExpiresSina() {
			return SharedPrefsHelper.getLongPref((UiUtils.getAppContext()), "expirs_sina", -1L);
		}

		public static void setOpenIdQq(String value) {
			SharedPrefsHelper.setStringPref((UiUtils.getAppContext()), "open_id_qq", value);
		}

		public static Long getExpiresQq() {
			return SharedPrefsHelper.getLongPref((UiUtils.getAppContext()), "expirs_qq", -1L);
		}

		public static void setThirdUid(String value) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "third_uid", value);
		}

		public static Long getExpiresWeixin() {
			return SharedPrefsHelper.getLongPref((UiUtils.getAppContext()), "expirs_weixin", -1L);
		}

		public static String getUnionidWx() {
			return SharedPrefsHelper.getStringPref((UiUtils.getAppContext()), "unionid_wx", "");
		}

		public static String getThirdUid() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "third_uid", "");
		}

		public static void setExpiresQq(Long expiresQq) {
			SharedPrefsHelper.setLongPref((UiUtils.getAppContext()), "expirs_qq", expiresQq);
		}

		public static void setExpiresSina(Long expiresSina) {
			SharedPrefsHelper.setLongPref((UiUtils.getAppContext()), "expirs_sina", expiresSina);
		}

		public static void setExpiresWeixin(Long expiresWeixin) {
			SharedPrefsHelper.setLongPref((UiUtils.getAppContext()), "expirs_weixin", expiresWeixin);
		}

	}

	public static class LoginPrefs {
		public static void setLoginType(String loginType) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "loginType", loginType);
		}

		public static String getLoginType() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "loginType", "");
		}

		public static void setUsername(String username) {
			SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "username", username);
		}

		public static String getUsername() {
			return SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "username", "");
		}

		public static void setPassword(String password) {
			try {
				// The password is stored only in encrypted form. If AesUtil throws, the trace is
				// printed and nothing is written, so any previously stored value remains.
				String pwd = AesUtil.encryptAes("AES_KEY_PLACEHOLDER", password);
				SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "password", pwd);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public static String getPassword() {
			// Returns "" when nothing is stored or when decryption throws.
			String password = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "password", "");
			String pwd = "";
			if (!TextUtils.isEmpty(password)) {
				try {
					pwd = AesUtil.decryptAes("AES_KEY_PLACEHOLDER", password);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return pwd;
		}
	}

	public static class UserProfilePrefs {
		/**
		 * Ignores an empty uid or empty JSON. Otherwise it caches the JSON under uid +
		 * "profile_json" and then refreshes the profile held by BaseApplication: set directly when
		 * none is held, else replaced through applyProfile.
		 */
		public static void saveUserProfile(String uid, String profileJson) {
			if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(profileJson)) {
				return;
			}
			JsonPrefs.saveString(UiUtils.getAppContext(), uid + "profile_json", profileJson);
			if (BaseApplication.getUserProfile() == null) {
				BaseApplication.setUserProfile(JsonUtils.fromJson(profileJson, UserProfile.class));
			} else {
				UserProfile info = JsonUtils.fromJson(profileJson, UserProfile.class);
				applyProfile(BaseApplication.getUserProfile(), info);
			}

		}

		/**
		 * The old profile is not consulted. A non-null parsed profile fully replaces it, and a
		 * null parse keeps the current one.
		 */
		private static void applyProfile(UserProfile old, UserProfile _new) {
			if (_new == null) {
				return;
			}
			BaseApplication.setUserProfile(_new);
		}

		/**
		 * 获取UserProfile信息
		 */
		public static UserProfile getUserProfile(String userId) {
			// Returns null for an empty id, for missing JSON, for a failed parse, and for a
			// profile whose uid differs from the current session key. E.g. a stored uid of 42 is
			// returned only while getSessionKey() is "42".
			if (TextUtils.isEmpty(userId)) {
				return null;
			}
			UserProfile info = null;
			String profileJson = JsonPrefs.getString3(UiUtils.getAppContext(), userId + "profile_json", "");
			if (!TextUtils.isEmpty(profileJson)) {
				info = JsonUtils.fromJson(profileJson, UserProfile.class);
				if (info == null) {
					info = null;
				} else {
					String uid = info.uid + "";
					String session_uid = UiUtils.getSessionKey();
					if (!uid.equals(session_uid)) {
						info = null;
					}

				}

			}
			return info;
		}

	}

	public static String selfType = "self";
	public static String thirdType = "thrid";

	public static String sinaType = "sina";
	public static String qqType = "qq";
	public static String weixinType = "weixin";
	/**
	 * Public and non-final: reassigning urlTypeKey or accountsKey redirects every later read and
	 * write to a different stored entry.
	 */
	public static String urlTypeKey = "urlType";

	public static String accountsKey = "accounts";

}
