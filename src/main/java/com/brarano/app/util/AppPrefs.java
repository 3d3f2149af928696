/*
 * Stores app-wide and per-user settings in one private SharedPreferences file, which
 * initPreferences opens on first use and keeps in a static field. Public getters and setters map
 * fixed keys onto private typed helpers. Every helper calls initPreferences first, and every save
 * opens an editor, puts one value and commits it synchronously. Keys for user counters, flags and
 * timestamps end with MeowApp's login uid, so a different login reads different values. Lists and
 * settings objects are kept as JSON strings through GsonUtil, and several accessors near the end
 * only delegate to others that use the same keys.
 */
package com.brarano.app.util;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.protocol.GeoSetting;
import com.brarano.app.logic.videogame.ZegoKeyProvider;
import com.brarano.app.logic.videogame.model.AnchorProfile;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppPrefs {

	/**
	 * Name of the SharedPreferences file that holds every key in this class.
	 */
	private static String prefsName = "HZConfig";

	/**
	 * Null until initPreferences runs; after that it is reused by every accessor.
	 */
	private static SharedPreferences prefs = null;

	/**
	 * Returns the front of the stored history, which addLoginUserHistory always fills with the
	 * most recently added profile; null when there is no history.
	 */
	public static AnchorProfile getLastLoginUser() {
		List<AnchorProfile> list = getLoginUserHistory();
		if (ListUtil.isEmpty(list)) {
			return null;
		}

		return list.get(0);
	}

	public static String getLongitude() {
		return getString("longitude", "");
	}

	public static String getMyLocation() {
		return getString("m_location", "");
	}

	public static int getMatchExitDialogHide() {
		return getInt("match_exit_dialog_hide", 0);
	}

	public static String getPassword() {
		return getString("password", "");
	}

	public static String getPhoneNum() {
		return getString("phoneNum", "");
	}

	public static String getRefreshToken() {
		return getString("refreshToken", "");
	}

	/**
	 * Per-user key: with login uid 42 the key is "sendMsgCount42", so each account counts
	 * separately from 0.
	 */
	public static int getSendMsgCount() {
		return getInt("sendMsgCount" + MeowApp.getInstance().getLoginUid(), 0);
	}

	/**
	 * Returns null when nothing was stored or the stored string is empty; otherwise parses the
	 * string that setSettings saved with GsonUtil.
	 */
	public static GeoSetting getSettings() {

		String json = getString("settings", null);
		if (StringUtils.isEmpty(json)) {
			return null;
		}

		GeoSetting g = GsonUtil.parseObject(json, GeoSetting.class);

		return g;
	}

	public static String getSnsToken() {
		return getString("snsToken", "");
	}

	public static int getTransCount() {

		return getInt("transcount_"
				+ MeowApp.getInstance().getLoginUid(), 0);
	}

	/**
	 * getString throws ClassCastException if "uid" was stored as a long, so the catch reads it as
	 * a long and returns it in decimal, with "0" as the default either way.
	 */
	public static String getUid() {
		try {
			return getString("uid", "0");
		} catch (Exception e) {
			long uid = getLong("uid", 0);
			return uid + "";
		}
	}

	public static String getUserPseudoId() {
		return getString("UserPseudoId", "");
	}

	/**
	 * This getter and its setter, and the call time and timestamp pairs, all append the login uid,
	 * so each user keeps separate values.
	 */
	public static long getViretalCallFirstTimestamp() {
		return getLong("viretal_call_first_timestamp_"
				+ MeowApp.getInstance().getLoginUid(), 0);
	}

	public static int getViretalCallTime() {
		return getInt("viretal_call_time_"
				+ MeowApp.getInstance().getLoginUid(), 0);
	}

	public static long getViretalCallTimestamp() {
		return getLong("viretal_call_timestamp_"
				+ MeowApp.getInstance().getLoginUid(), 0);
	}

	/**
	 * Opens the file only once; every get and save helper calls this before touching prefs, so
	 * callers never see a null field.
	 */
	private static void initPreferences() {
		if (prefs == null) {
			prefs = MeowApp.getInstance().getSharedPreferences(prefsName, MeowApp.MODE_PRIVATE);
		}
	}

	/**
	 * The flag is the string "1" that markCalled writes under "called" plus the uid; any other
	 * value, including the default "", means false.
	 */
	public static boolean isCalled() {
		return "1".equals(getString("called"
				+ MeowApp.getInstance().getLoginUid(), ""));
	}

	/**
	 * Reads no stored value; the result comes only from AppUtils.
	 */
	public static boolean isSessionReady() {

		return AppUtils.isNotificationEnabled();
	}

	public static boolean isMeLoverClicked() {
		return getBoolean("me_lover_click", false);
	}

	/**
	 * True when no date is stored or the stored "yyyy-MM-dd" string differs from today's, so after
	 * saveLastCheckVersion it stays false until the calendar day changes.
	 */
	public static boolean isVersionCheckDue() {
		String lastCheckVersion = getString("last_check_version", null);
		if (StringUtils.isNullOrEmpty(lastCheckVersion)) {
			return true;
		} else {
			String todayDate = getTodayDate();
			if (!lastCheckVersion.equals(todayDate)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike most getters here, this and getCookiesToken return null rather than "" when the key
	 * was never saved.
	 */
	public static String getJsession() {
		String jsession = getString("jsession", null);

		return jsession;
	}

	public static String getCookiesToken() {
		return getString("cookiestoken", null);
	}

	/**
	 * Sets the per-user "time" key to now plus a delay that grows with the dialog count: 0 gives
	 * 180,000 ms, 1 gives 1,800,000 ms, 2 gives 43,200,000 ms. Any other count, including 3 or a
	 * negative value, returns without writing. The count is only read here, never changed.
	 */
	public static void updateDialogTime() {
		int dialogCount = getDialogCount();
		long l = System.currentTimeMillis();
		if (dialogCount == 0) {
			l += 3 * 60 * 1000;
		} else if (dialogCount == 1) {
			l += 30 * 60 * 1000;
		} else if (dialogCount == 2) {
			l += 12 * 60 * 60 * 1000;
		} else {
			return;
		}
		setLastTime(l);
	}

	public static void markCalled() {
		String key = "called" + MeowApp.getInstance().getLoginUid();
		saveString(key, "1");

	}

	public static void hideMatchExitDialog() {
		saveInt("match_exit_dialog_hide", 1);
	}

	public static void saveLastCheckVersion() {
		String date = getTodayDate();
		saveString("last_check_version", date);
	}

	public static void setAuthId(String authId) {
		saveString("authId", authId);
	}

	public static String getAccessToken() {
		return getString("accessToken", "");
	}

	public static String getUsername() {
		return getString("username", "");
	}

	public static void setCookiesToken(String cookiestoken) {
		saveString("cookiestoken", cookiestoken);
	}

	public static void setAccessToken(String accessToken) {
		saveString("accessToken", accessToken);
	}

	public static void setUsername(String username) {
		saveString("username", username);
	}

	/**
	 * A blank or missing key gives null, and so does a NumberFormatException from
	 * ZegoKeyProvider.decodeKey.
	 */
	public static byte[] getAppKeyBytes() {
		String key = getString("AppKey", "");
		if (StringUtils.isBlank(key)) {
			return null;
		}
		try {
			return ZegoKeyProvider.decodeKey(key);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static void setCountryCode(String code) {
		saveString("countryCode", code);
	}

	public static String getAuthId() {
		return getString("authId", "");
	}

	/**
	 * 获取国家代码
	 */
	public static String getCountryCode() {
		// When no code was ever saved, the default "86" is returned.
		return getString("countryCode", "86");
	}

	/**
	 * Formats the current time as "yyyy-MM-dd", so two calls on the same day give equal strings
	 * for isVersionCheckDue to compare.
	 */
	private static String getTodayDate() {
		DateFormat format = DateUtils.newFormat("yyyy-MM-dd");
		return format.format(new Date(System.currentTimeMillis()));
	}

	public static String getDeviceId() {
		return getString("deviceId", "");
	}

	/**
	 * Falls back to 0.15 until setDiamondRate or setUsdRatio stores a value.
	 */
	public static float getDiamondRate() {
		return getFloat("diamond_doller", 0.15f);
	}

	public static void setLanguageCode(String lang) {
		saveString("languageCode", lang);
	}

	public static void setLatitude(String latitude) {
		saveString("latitude", latitude);
	}

	public static void setLocation(String location) {
		// A null location is ignored, so the earlier saved value stays.
		if (location != null) {
			saveString("location", location);
		}

	}

	public static void setLongitude(String longitude) {
		saveString("longitude", longitude);
	}

	public static void setPassword(String password) {
		saveString("password", password);
	}

	public static void setPhoneNum(String phoneNum) {
		saveString("phoneNum", phoneNum);
	}

	/**
	 * 获取国家语言
	 */
	public static String getLanguageCode() {
		// Defaults to "en"; a stored "in" is returned as "id", but the stored value itself is left
		// unchanged.
		String languageCode = getString("languageCode", "en");

		// 印尼语言 in
		if (languageCode.equals("in")) {
			languageCode = "id";
		}

		return languageCode;
	}

	public static void setSnsToken(String snsToken) {
		saveString("snsToken", snsToken);
	}

	/**
	 * 签约的类型
	 */
	public static int getSignType() {
		// -1 means no sign type was ever saved.
		return getInt("signType", -1);
	}

	public static String getLatitude() {
		return getString("latitude", "");
	}

	public static String getLocation() {
		return getString("location", "");
	}

	/**
	 * Returns null for a missing or empty entry. The TypeToken supplies the full
	 * List<AnchorProfile> type, because a plain List.class would lose the element type and Gson
	 * could not build AnchorProfile objects.
	 */
	public static List<AnchorProfile> getLoginUserHistory() {
		String history = getString("loginUserHistory", null);
		if (StringUtils.isEmpty(history)) {
			return null;
		}
		Type type = new TypeToken<List<AnchorProfile>>() {
		}.getType();
		return GsonUtil.parseList(history, type);
	}

	public static void setLanguage(int language) {
		saveInt("language", language);
	}

	/**
	 * 清理autoLogin
	 */
	public static void clearAutoLogin() {
		// Writes an empty string instead of removing the key, so the key still exists afterwards.
		saveString("AUTOLOGIN", "");
	}

	/**
	 * commit writes to disk before returning, and its success result is ignored; each call commits
	 * exactly one key.
	 */
	private static void saveString(String key, String value) {
		initPreferences();
		SharedPreferences.Editor sp = prefs.edit();
		sp.putString(key, value);
		sp.commit();
	}

	public static void setJsession(String session) {
		saveString("jsession", session);
	}

	/**
	 * Read-and-clear: returns the stored id and resets it to 0, so a second call returns 0 until
	 * setDownloadId stores a new id.
	 */
	public static long popDownloadId() {
		long id = getLong("download_id", 0);
		setDownloadId(0);
		return id;
	}

	public static String getAndroidId() {
		return getString("androidId", "");
	}

	public static long getAppleId() {
		return getLong("appleId", 0);
	}

	/**
	 * Key is "dialog" plus the login uid, the same key that setIntForUser("dialog", n) writes.
	 */
	public static int getDialogCount() {
		int dialog = getInt("dialog" + MeowApp.getInstance().getLoginUid(), 0);
		return dialog;
	}

	public static void setDeviceId(String id) {
		saveString("deviceId", id);
	}

	public static void setDynamicLinkInvite(String di) {

		// A null or empty invite is ignored, so the previous invite stays stored.
		if (StringUtils.isEmpty(di)) {
			return;
		}

		saveString("dynamic_link_invite", di);
	}

	public static void setForbiddenWords(String words) {
		saveString("forbiddenwords", words);
	}

	public static void setGoogleAdId(String adId) {
		saveString("google_ad_id", adId);
	}

	public static String getDynamicLinkInvite() {
		return getString("dynamic_link_invite", "");
	}

	public static boolean isFbAdAppLinkReport() {
		return getBoolean("fb_ad_applink_report", false);
	}

	/**
	 * This getter and getForbiddenWords default to null, not "", when nothing was saved.
	 */
	public static String getFbAdAppLinkTargetUrl() {
		return getString("fb_ad_applink_target_url", null);
	}

	public static long getFbAdAppLinkCreateTime() {
		return getLong("fb_ad_applink_createtime", 0);
	}

	public static String getForbiddenWords() {
		return getString("forbiddenwords", null);
	}

	public static String getGoogleAdId() {
		return getString("google_ad_id", "");
	}

	/**
	 * Defaults to true before setLastNetStatus has ever been called.
	 */
	public static boolean isLastNetStatus() {
		return getBoolean("last_net_status", true);
	}

	public static void setUid(String uid) {
		saveString("uid", uid);
	}

	public static void setUserPseudoId(String id) {
		saveString("UserPseudoId", id);
	}

	/**
	 * Moves the profile to the front of the login history, keeping at most 10 entries
	 */
	public static void addLoginUserHistory(final AnchorProfile profile) {
		// The Runnable is invoked through run(), not start(), so the whole read-modify-write
		// happens on the calling thread and is saved before this method returns.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<AnchorProfile> history = getLoginUserHistory();

				List<AnchorProfile> newHistory = null;
				if (history == null) {
					newHistory = new ArrayList<>();
					newHistory.add(profile);
				} else {
					newHistory = new ArrayList<>();
					// Removes an earlier copy so the profile ends up only once, at the front.
					int i = ListUtil.indexOf(history, profile);
					if (i >= 0) {
						history.remove(i);
					}
					newHistory.add(profile);
					newHistory.addAll(history);
				}

				// Stored history holds at most 10 entries, so adding one gives at most 11. For
				// example, 10 old entries plus a new profile give 11, and removing index 10 drops
				// the oldest.
				if (newHistory.size() > 10) {
					newHistory.remove(10);
				}

				saveString("loginUserHistory", GsonUtil.toJson(newHistory));

			}
		}).run();

	}

	public static void setSignType(int signType) {
		saveInt("signType", signType);
	}

	public static void setViretalCallFirstTimestamp(long l) {
		saveLong("viretal_call_first_timestamp_"
				+ MeowApp.getInstance().getLoginUid(), l);
	}

	public static void setRefreshToken(String refreshToken) {
		saveString("refreshToken", refreshToken);
	}

	public static void setLastNetStatus(boolean res) {
		saveBoolean("last_net_status", res);

	}

	public static void setViretalCallTime(int l) {
		saveInt("viretal_call_time_"
				+ MeowApp.getInstance().getLoginUid(), l);

	}

	public static void setViretalCallTimestamp(long l) {
		saveLong("viretal_call_timestamp_"
				+ MeowApp.getInstance().getLoginUid(), l);

	}

	public static void setAndroidId(String id) {
		saveString("androidId", id);
	}

	public static void setFbAdAppLinkTargetUrl(String url) {
		// A blank URL is ignored and the stored one is kept.
		if (StringUtils.isBlank(url)) {
			return;
		}

		saveString("fb_ad_applink_target_url", url);
	}

	public static void setSettings(GeoSetting setting) {
		// A null setting is ignored; otherwise its toString output is stored, and getSettings
		// parses that string back.
		if (setting == null) {
			return;
		}
		saveString("settings", setting.toString());
	}

	private static void saveBoolean(String key, boolean value) {
		initPreferences();
		SharedPreferences.Editor sp = prefs.edit();
		sp.putBoolean(key, value);
		sp.commit();
	}

	public static void setDownloadId(long id) {
		saveLong("download_id", id);
	}

	/**
	 * Appends the login uid to preKey. For example, preKey "dialog" writes the count that
	 * getDialogCount and updateDialogTime read.
	 */
	public static void setIntForUser(String preKey, int res) {
		saveInt(preKey + MeowApp.getInstance().getLoginUid(), res);
	}

	private static boolean getBoolean(String key, boolean defValue) {

		initPreferences();

		return prefs.getBoolean(key, defValue);
	}

	public static void setMyLocation(String location) {
		saveString("m_location", location);
	}

	public static void setFbAdAppLinkCreateTime(long i) {
		saveLong("fb_ad_applink_createtime", i);
	}

	/**
	 * Public unlike the other typed helpers, so callers can read any int key directly.
	 */
	public static int getInt(String key, int defValue) {
		initPreferences();
		return prefs.getInt(key, defValue);
	}

	private static void saveInt(String key, int value) {
		initPreferences();
		SharedPreferences.Editor sp = prefs.edit();
		sp.putInt(key, value);
		sp.commit();
	}

	public static void setMeLoverClick(boolean flag) {
		saveBoolean("me_lover_click", flag);
	}

	public static void setTransCount(int count) {
		saveInt("transcount_" + MeowApp.getInstance().getLoginUid(), count);
	}

	private static long getLong(String key, long defValue) {
		initPreferences();
		return prefs.getLong(key, defValue);
	}

	private static float getFloat(String key, float defValue) {
		initPreferences();
		return prefs.getFloat(key, defValue);
	}

	private static String getString(String key, String defValue) {
		initPreferences();
		return prefs.getString(key, defValue);
	}

	/**
	 * Reads preKey plus the login uid, with 0 when unset; it is the counterpart of setIntForUser.
	 */
	public static int getIntForUser(String preKey) {
		return getInt(preKey + MeowApp.getInstance().getLoginUid(), 0);
	}

	private static void saveLong(String key, long value) {
		initPreferences();
		SharedPreferences.Editor sp = prefs.edit();
		sp.putLong(key, value);
		sp.commit();
	}

	/**
	 * Reads the per-user count and writes it back plus one under the same key; for example, 3
	 * becomes 4.
	 */
	public static void incrementSendMsgCount() {
		int count = getSendMsgCount();
		count++;
		saveInt("sendMsgCount" + MeowApp.getInstance().getLoginUid(), count);

	}

	public static void setDiamondRate(float rate) {
		saveFloat("diamond_doller", rate);
	}

	public static void setFbAdAppLinkReport(boolean flag) {
		saveBoolean("fb_ad_applink_report", flag);

	}

	private static void saveFloat(String key, float value) {

		initPreferences();
		SharedPreferences.Editor sp = prefs.edit();
		sp.putFloat(key, value);
		sp.commit();
	}

	/**
	 * Per-user timestamp key "time" plus uid; updateDialogTime computes the value written here.
	 */
	public static void setLastTime(long l) {
		saveLong("time"
				+ MeowApp.getInstance().getLoginUid(), l);
	}

	/**
	 * This accessor and those after it up to getCode only forward to the methods above, so they
	 * share the same keys and defaults.
	 */
	public static String getPhoneNumber() {
		return getPhoneNum();
	}

	public static void setPhoneNumber(String phoneNumber) {
		setPhoneNum(phoneNumber);
	}

	public static String getAccountName() {
		return getUsername();
	}

	public static void setAccountName(String accountName) {
		setUsername(accountName);
	}

	/**
	 * The account id of the analytics is the user id.
	 */
	public static String getAccountId() {
		return getUid();
	}

	/**
	 * The token that a third-party sign-in stored as its access token.
	 */
	public static String getOauthSecret() {
		return getAccessToken();
	}

	public static String getSavedDeviceId() {
		return getDeviceId();
	}

	public static String getAdid() {
		return getGoogleAdId();
	}

	public static String getLanguage() {
		return getLanguageCode();
	}

	/**
	 * The country calling code sent with each request.
	 */
	public static String getCode() {
		return getCountryCode();
	}

	/**
	 * The country that the geolocation of the IP address gave.
	 */
	public static void setCountry(String country) {
		// Saved under "gcf_country", which getGcfCountry reads; it does not change countryCode.
		saveString("gcf_country", country);
	}

	public static String getGcfCountry() {
		return getString("gcf_country", "");
	}

	public static String getCua() {
		return getString("cua", "");
	}

	/**
	 * The diamonds-to-US-dollar rate, kept as the diamond rate.
	 */
	public static void setUsdRatio(float ratio) {
		// Writes the same "diamond_doller" key as setDiamondRate, so getDiamondRate returns this
		// ratio afterwards.
		setDiamondRate(ratio);
	}

	public static void markRegistered() {
		saveBoolean("registered", true);
	}

	/**
	 * False until something stores true under "restricted".
	 */
	public static boolean isRestricted() {
		return getBoolean("restricted", false);
	}
}
