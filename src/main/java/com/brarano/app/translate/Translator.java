/*
 * Sends texts to the Google Cloud Translation v2 endpoint through one shared singleton, then
 * reports each outcome as a TranslateMessage posted on the default EventBus. translate first
 * checks a per-target cache and otherwise enqueues an asynchronous OkHttp POST. Its callbacks
 * never touch shared state; they package the result into a Bundle and send it to a main-looper
 * Handler with code 1, 0 or -1. The Handler alone updates the cache, the paid-translation counter
 * persisted in AppPrefs and the socket-test flag, so those fields change only on the main thread.
 * The counter also drives canFreeTranslate and the paywall flag at ten translations.
 */
package com.brarano.app.translate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brarano.app.log.ULog;
import com.brarano.app.model.BaseItem;
import com.brarano.app.logic.videogame.UserLanguageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.StringUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Translator {

    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * reach this object.
     */
    private static Translator INSTANCE = new Translator();
    /**
     * One client is shared by every request. It has 20-second connect and read timeouts and no
     * automatic retry, so a connection failure reaches onFailure after a single attempt.
     */
    private final OkHttpClient httpClient;

    /**
     * -1 means the count has not yet been loaded from AppPrefs; the first translate call loads it.
     * The Handler caps it at 10.
     */
    private int transCount = -1;
    private String apiKey;
    /**
     * Set when the socket-test text translates successfully and cleared when it times out or when
     * reset runs.
     */
    private boolean socketTestPassed;
    // translations per target language, keyed by source text (at most 30 per language)
    private HashMap<String, HashMap<String, String>> translationCache = new HashMap<>();

    private Translator() {
        httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        this.apiKey = "";
    }

    public static Translator getInstance() {
        return INSTANCE;
    }

    private String buildRequestUrl() {
        ULog.logLine("translate url=" + "https://translation.googleapis.com/language/translate/v2");
        // The key travels as a query parameter. The log line above writes only the bare endpoint,
        // so the key stays out of the log.
        return "https://translation.googleapis.com/language/translate/v2?key=" + getApiKey();
    }

    /**
     * Sends the marker text SOCKET_TIME_TEST to "en" as a free request. The Handler recognises the
     * marker and only flips socketTestPassed, without counting or posting an event.
     */
    public void testSocket() {
        translate(LanguageCodes.getAutoLanguage(), LanguageCodes.normalizeLanguage("en"), "socket_time_test", true, "3");
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        // A null or empty argument is ignored, so an earlier key stays in place rather than being
        // cleared.
        if ((StringUtils.isNull(apiKey)) || (apiKey.equals(""))) {
            return;
        }
        this.apiKey = apiKey;
    }

    /**
     * Event payload for every non-test outcome. translatedText is null on failure or timeout, and
     * showPaywall is set only when a paid translation brings the counter to 10.
     */
    public static class TranslateMessage extends BaseItem {
        public boolean showPaywall;
        public String sourceText;
        public String translatedText;
        public String sourceLanguage;
    }

    /**
     * Drops queued results of all three codes, so a reply that arrives in flight before reset is
     * not delivered afterwards.
     */
    public void reset() {
        socketTestPassed = false;
        handler.removeMessages(-1);
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    public void translate(String targetLanguage, String text,
                          boolean isFree, String source) {
        // Convenience overload that uses the "auto" entry as the source language.
        translate(LanguageCodes.getAutoLanguage(), targetLanguage, text, isFree, source);
    }

    /**
     * Returns false for an empty id. A user with no stored language counts as "en" and is compared
     * with the normalized device language. For example, a stored "de" on a device reporting "de"
     * gives true.
     */
    public boolean isTargetLanguage(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        String language = UserLanguageManager.getInstance().getLanguage(userId);
        String currentLanguage = LanguageCodes.getCurrentLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        return language.equals(currentLanguage);
    }

    // message codes: -1 = timeout, 0 = failure, 1 = translated
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread for every code. Case 1 carries text, translation, target and the
        // free flag. Cases -1 and 0 carry only the text, plus target and source when present.
        // Whatever falls through is cached when complete and posted as one event.
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // Messages without a Bundle are dropped silently, with no event.
            if (data == null) {
                return;
            }
            String sourceText = data.getString("text");
            String sourceLanguage = data.getString("source");
            String translatedText = null;
            String targetLanguage = null;
            TranslateMessage translateMessage = new TranslateMessage();
            translateMessage.sourceLanguage = sourceLanguage;
            switch (msg.what) {
                case 1:
                    sourceText = data.getString("text");
                    translatedText = data.getString("translate_text");
                    boolean isFree = data.getBoolean("free");
                    targetLanguage = data.getString("target");
                    // A successful socket test only marks the flag and returns early, so it
                    // neither counts toward the limit nor reaches the cache or the EventBus.
                    if (SOCKET_TIME_TEST.equals(sourceText)) {
                        socketTestPassed = true;
                        return;
                    }
                    // Only paid results count, and counting stops at 10, which is persisted each
                    // time. For example, at 9 a paid result raises the counter to 10. Because the
                    // user has no VIP or card, showPaywall is set. Later paid results leave the
                    // counter at 10.
                    if (!isFree && (transCount < 10)) {
                        transCount++;
                        AppPrefs.setTransCount(transCount);
                        AnchorProfile anchorProfile = UserProfileManager.getSingleton().getCurrentProfile();
                        if (transCount == 10 && anchorProfile != null && !anchorProfile.hasVipOrCard()) {
                            translateMessage.showPaywall = true;
                        }
                    }
                    break;
                case -1:
                    sourceText = data.getString("text");
                    // A timed-out socket test clears the flag and, like a successful one, posts no
                    // event.
                    if (SOCKET_TIME_TEST.equals(sourceText)) {
                        socketTestPassed = false;
                        return;
                    }
                    break;
                case 0:
                    sourceText = data.getString("text");
                    break;
            }
            // All three values are present only on the success path, so failures and timeouts
            // never enter the cache.
            if (!TextUtils.isEmpty(targetLanguage) && !TextUtils.isEmpty(sourceText) && !TextUtils.isEmpty(translatedText)) {
                HashMap<String, String> sourceTranslationMap = translationCache.get(targetLanguage);
                if (sourceTranslationMap == null) {
                    sourceTranslationMap = new HashMap<>();
                    translationCache.put(targetLanguage, sourceTranslationMap);
                }
                // Keeps each target's map at 30 entries by removing the first key that iteration
                // yields before inserting. For a HashMap that order depends on hashing, not on
                // when entries were added.
                if (sourceTranslationMap.size() >= 30) {
                    for (Map.Entry<String, String> eldest : sourceTranslationMap.entrySet()) {
                        sourceTranslationMap.remove(eldest.getKey());
                        break;
                    }
                }
                // Removing first means a repeated source text replaces its earlier translation
                // instead of adding an entry.
                sourceTranslationMap.remove(sourceText);
                sourceTranslationMap.put(sourceText, translatedText);
            }
            translateMessage.sourceText = sourceText;
            translateMessage.translatedText = translatedText;
            // Posted for every outcome except the socket test: a success, a failure with a null
            // translation, or a timeout.
            EventBus.getDefault().post(translateMessage);
        }
    };
    private static final String SOCKET_TIME_TEST = "socket_time_test";
    public void translate(String sourceLanguage,
                          String targetLanguage,
                          final String text,
                          final boolean isFree,
                          String source) {
        // Loads the persisted count before any result can reach the Handler's limit check.
        if (this.transCount < 0) {
            transCount = AppPrefs.getTransCount();
        }
        HashMap<String, String> sourceTranslationMap = translationCache.get(targetLanguage);
        // A cache hit skips the network call entirely. The hit is still sent through the Handler
        // as code 1, so it is counted and posted exactly like a fresh result. The lookup uses
        // targetLanguage as passed, before the empty-to-"en" default below.
        if (sourceTranslationMap != null && sourceTranslationMap.containsKey(text)) {
            Message msg = Message.obtain();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("text",text);
            bundle.putString("translate_text", sourceTranslationMap.get(text));
            bundle.putBoolean("free", isFree);
            bundle.putString("target", targetLanguage);
            bundle.putString("source", source);
            msg.setData(bundle);
            handler.sendMessage(msg);
            ULog.logLine("translate cache matched. " + text + "-->" + sourceTranslationMap.get(text));
            return;
        }
        // An empty or null target falls back to the "en" entry.
        if(StringUtils.isEmpty(targetLanguage)) {
            targetLanguage = LanguageCodes.normalizeLanguage("en");
        }
        // Copied into a final local so the anonymous Callback can capture the possibly reassigned
        // target.
        final String target = targetLanguage;
        // Sent as form fields: q is the text, target the language code, and prettyprint=false asks
        // for compact JSON. No source field is added, so the service chooses the source language.
        FormBody formBody = new FormBody.Builder()
                .add("q", text)
                .add("target", target)
                .add("prettyprint","false")
                .build();



        Request request = new Request.Builder().url(buildRequestUrl())
                .post(formBody).build();
        // The Firebase Performance wrapper enqueues the call and records its network metrics.
        // Callbacks run on OkHttp's background threads, so each one only builds a Message for the
        // Handler.
        FirebasePerfOkHttpClient.enqueue(
                httpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only timeouts are reported, as code -1. Other connection failures send no
                // message, so no event follows them.
                if (e instanceof SocketTimeoutException) {
                    Message msg = Message.obtain();
                    msg.what = -1;
                    Bundle bundle = new Bundle();
                    bundle.putString("text",text);
                    bundle.putString("target", target);
                    bundle.putString("source", source);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response body on every path out of this block,
                // including the early return.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status sends code 0 without reading the body.
                    if (!response.isSuccessful()) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("text", text);
                        bundle.putString("target", target);
                        bundle.putString("source", source);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        return;
                    }
                    String translation = body.string();
                    // Expects the shape data.translations[0].translatedText and uses the first
                    // translation. A missing field or malformed JSON throws JSONException, which
                    // becomes code 0.
                    JSONObject jSONData = new JSONObject(translation).getJSONObject("data");
                    JSONArray jSONArrayTranslations = jSONData.getJSONArray("translations");
                    JSONObject translatedObject = jSONArrayTranslations.getJSONObject(0);
                    String translatedText = translatedObject.getString("translatedText");
                    Message msg = Message.obtain();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("text", text);
                    bundle.putString("translate_text", translatedText);
                    bundle.putBoolean("free", isFree);
                    bundle.putString("target", target);
                    bundle.putString("source", source);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    // An IOException while reading the body is reported as a timeout (-1) when its
                    // cause is a SocketTimeoutException, and as a failure (0) otherwise.
                    if (e.getCause() != null
                            && e.getCause() instanceof SocketTimeoutException) {
                        Message msg = Message.obtain();
                        msg.what = -1;
                        Bundle bundle = new Bundle();
                        bundle.putString("text", text);
                        bundle.putString("target", target);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("text", text);
                        bundle.putString("target", target);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("text", text);
                    bundle.putString("target", target);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        });

    }

    public boolean isSocketTested() {
        return socketTestPassed;
    }

    /**
     * Translation can be used once the service answered the test after login.
     */
    public boolean isEnabled() {
        return isSocketTested();
    }

    /**
     * Whether the user speaks the device's language (nothing to translate).
     */
    public boolean isNativeLanguage(String userId) {
        return isTargetLanguage(userId);
    }

    /**
     * Returns false when the user cannot translate for free, and otherwise returns true only when
     * the user's language differs from the device's.
     */
    public boolean needsTranslation(String userId) {
        if (!canFreeTranslate()) {
            return false;
        }
        return !isTargetLanguage(userId);
    }

    /**
     * Returns false without a current profile and true for users with VIP or a card. Everyone else
     * is allowed while the counter is under 10: a count of 9 gives true and 10 gives false.
     */
    public boolean canFreeTranslate() {

        AnchorProfile anchorProfile = UserProfileManager.getSingleton().getCurrentProfile();
        if (anchorProfile==null) return false;


        if (anchorProfile.hasVipOrCard()) {
            ULog.logLine("canFreeTrans: user is recharged.");
            return true;
        }

        ULog.logLine("canFreeTrans: transCount=" + transCount);
        return transCount < 10;
    }

}
