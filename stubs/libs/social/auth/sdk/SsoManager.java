// Part of the in-house sign-in and share SDK (no registry serves it). Sign-in and sharing are
// outside services, so this is a plain stand-in: login and share report cancel on the main
// looper, unless a run's own call to setAccount has given the platform an account; then login
// hands back that account's data and share completes.
package social.auth.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import social.auth.sdk.listener.AuthListener;
import social.auth.sdk.listener.ShareListener;
import social.auth.sdk.share.ShareContent;

public class SsoManager {
    private static final Map<SsoPlatform, Map<String, String>> ACCOUNTS = new EnumMap<>(SsoPlatform.class);
    private static SsoManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** Sets (or with null clears) the account that login on platform hands back. */
    public static synchronized void setAccount(SsoPlatform platform, Map<String, String> data) {
        if (data == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(data));
        }
    }

    private static synchronized Map<String, String> account(SsoPlatform platform) {
        Map<String, String> data = ACCOUNTS.get(platform);
        return data == null ? null : new HashMap<>(data);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SsoManager();
        }
    }

    public static synchronized SsoManager getInstance() {
        if (instance == null) {
            instance = new SsoManager();
        }
        return instance;
    }

    public void login(Activity activity, final SsoPlatform platform, final AuthListener listener) {
        final Map<String, String> data = account(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, data);
                } else {
                    listener.onCancel(platform);
                }
            }
        });
    }

    public void share(Activity activity, final SsoPlatform platform, ShareContent content, final ShareListener listener) {
        final boolean signedIn = account(platform) != null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onComplete(platform);
                } else {
                    listener.onCancel(platform);
                }
            }
        });
    }

    /** The stand-in keeps no session of its own to end. */
    public void logout(SsoPlatform platform) {
    }

    /** No sign-in screen is started, so no result comes back to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
