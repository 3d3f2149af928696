/*
 * Hosts a web page inside the app and connects it to native features. getExtra builds the start
 * address from intent extras, and onCreate sets up the web view and its clients and then loads
 * that address. The page calls the jscall bridge to read session data or to ask for actions such
 * as sharing, withdrawing or page navigation. Results of those actions arrive as event bus events,
 * and sendServiceResult passes them back to the page's sendServiceResultToWeb function using the
 * pendingAction the bridge recorded. Every bridge method except showToast acts only while the
 * current page's host matches the start address's host, which is tracked through pageUrl.
 */
package com.brarano.app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FileDownloader;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.share.ShareManager2;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.videogame.BindPaypalActivity;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.DeviceInfo;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {

    /**
     * Bound to the thread that builds the activity, so download results that it receives from the
     * downloader's callback are handled on that thread's looper.
     */
    private final WebActivity.SaveImageHandler saveImageHandler = new WebActivity.SaveImageHandler(this);
    WebView myWebView;
    RelativeLayout titleLayout;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;
    ImageButton btnWebBack;
    View vStatusBar;
    /**
     * Start address with the language, countrycode and uId parameters already added; fromOwnPage
     * compares its host with the current page.
     */
    private String url;
    /** The page that the web view shows now, as its last navigation started. */
    private volatile String pageUrl;
    /**
     * Shown in the title bar until the page reports its own title through onReceivedTitle.
     */
    private String title;
    /**
     * True unless the extra navigation is present and is not "1". It stays null when getExtra
     * finds no usable url.
     */
    private Boolean navigationBar;
    private boolean backHidden;
    /**
     * Set by the page through the close field of EVT_S2C_WEBVIEW and read by onBack; any value
     * other than 1 closes through onBackPressed.
     */
    private int backMode = 2;//1, native handles the action, 2, web handles the action
    /**
     * Diamond count that the page passed with its withDraw request.
     */
    private String diamonds;
    /**
     * Which page action the next service result answers: 1 share, 2 withDraw, 3 bind_paypal. It is
     * 0 before any request and keeps its value until another request replaces it.
     */
    private int pendingAction;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebSettings() {
        // Enables DOM storage, JavaScript and wide viewports, turns off caching and mixed content,
        // tags the user agent, and exposes the bridge to page scripts as window.jscall.
        final WebSettings webSettings = myWebView.getSettings();
        //enable DOM storage
        try {
            webSettings.setDomStorageEnabled(true);
        } catch (Exception exception) {
            //ignore
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        //disable cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String ua = webSettings.getUserAgentString();
        // The check stops the token from being added twice when the default agent already carries
        // it.
        if (!ua.contains("VikkoWebView")) {
            ua += " VikkoWebView";
        }
        webSettings.setUserAgentString(ua);
        webSettings.setUseWideViewPort(true);//support wider viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Registered before the first page loads, so scripts on that page can call the bridge as
        // soon as they run.
        myWebView.addJavascriptInterface(new JsBridge(WebActivity.this), "jscall");
    }

    private void clearCookies() {
        // Removes only session cookies; persistent cookies stay. Any exception is swallowed, so
        // the page gets no signal of failure.
        try {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
        } catch (Exception e) {

        }
    }

    /**
     * Lets the floating back button follow the same backMode rule as onBack.
     */
    public void buttonWebBackOnClick() {
        onBack();
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // Leaves url, title and both flags unset when the extra url is missing or blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("url")
                && !StringUtils.isBlank(bundle.getString("url"))) {
            url = bundle.getString("url");
            // Parameters are appended in this order: language, countrycode, uId. Because
            // appendQueryParam skips empty values, a missing login uid ("") adds no uId at all.
            url = appendQueryParam(url, "language", AppPrefs.getLanguageCode());
            url = appendQueryParam(url, "countrycode", AppPrefs.getCountryCode());
            String uid = MeowApp.getInstance().getLoginUid();
            if (uid == null) {
                uid = "";
            }
            url = appendQueryParam(url, "uId", uid);
            navigationBar = true;
            // For example, navigation "0" hides the bar, "1" keeps it, and an absent or empty
            // extra keeps the default of true.
            String hiddenNav = bundle.getString("navigation");
            if (!StringUtils.isEmpty(hiddenNav)) {
                navigationBar = hiddenNav.equalsIgnoreCase("1");
            }
            backHidden = false;
            String hiddenBack = bundle.getString("hiddenBack");
            if (!StringUtils.isEmpty(hiddenBack)) {
                backHidden = hiddenBack.equalsIgnoreCase("1");
            }
            title = bundle.getString("title");
        }
    }

    public void onBack() {
        // When the page has set backMode to 1, the web view steps back through its history instead
        // of closing the screen.
        if (1 == backMode) {
            myWebView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the navigation bar hidden, the floating back button replaces the title bar and
        // status bar spacer as the way out.
        btnWebBack.setVisibility(View.GONE);
        if (!navigationBar) {
            vStatusBar.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            btnWebBack.setVisibility(View.VISIBLE);
        }

        btnBack.setVisibility(backHidden ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        initWebSettings();
        // Set before loading, so bridge calls made before onPageStarted fires already compare
        // against the start address.
        pageUrl = url;
        myWebView.loadUrl(url);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String startedUrl, Bitmap favicon) {
                // Written on the main thread and read by the bridge on the web view's thread,
                // which is why the field is volatile.
                pageUrl = startedUrl;
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the web view that the app shows the alert itself, so it
                // draws no dialog of its own.
                DialogUtils.showHint(WebActivity.this, new DialogCallback() {
                    @Override
                    public void onButtonClick(int code, int which) {

                    }

                    @Override
                    public void onCheckChanged(int code, int which, int yes) {

                    }
                }, R.string.hint, message, R.string.confirm, 0, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // the page's script waits until the alert is answered
                        result.confirm();
                    }
                });
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // The page's title replaces the one from the intent, and the floating back button
                // is shown again only when the navigation bar is hidden.
                tvTitle.setText(webTitle);
                btnWebBack.setVisibility(View.GONE);
                if (!navigationBar) {
                    btnWebBack.setVisibility(View.VISIBLE);
                }
            }
        });
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only long presses on images open the save dialog. For those hit types, getExtra
                // on the result gives the image address.
                final WebView.HitTestResult result = myWebView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
                    builder.setTitle(ResourceUtils.getString(R.string.hint));
                    builder.setMessage(ResourceUtils.getString(R.string.save_image));
                    builder.setPositiveButton(ResourceUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String url = result.getExtra();
                            FileDownloader.getInstance().download(url, 0, new DownloadListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(String path, String url) {
                                    // Hands the saved file path to saveImageHandler so the gallery
                                    // insert and the toast happen on the handler's thread.
                                    if (url != null) {
                                        Message msg = Message.obtain();
                                        msg.obj = path;
                                        saveImageHandler.sendMessage(msg);
                                    }
                                }

                                @Override
                                public void onProgress(int total, String url) {
                                    ULog.logLine("onProgress" + total);
                                }

                                @Override
                                public void onFail() {
                                    ULog.logLine("onFail");
                                }


                            });

                        }
                    });
                    builder.setNegativeButton(ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel
                        }

                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // Returning true consumes every long press, including those on text and links, so
                // the web view shows no default menu.
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks back through the page history first; only when no history is
        // left does the default handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
            myWebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareManager2.ShareStateEvent shareStateEvent) {
        if (shareStateEvent != null) {
            // Always reported as a share result (action 1), whatever pendingAction holds; the
            // state becomes the code and the platform is passed through.
            sendServiceResult(1, "" + shareStateEvent.getState(), shareStateEvent.getPlatform());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        ULog.logLine("onVideoGameMgrEvent");
        // Only event code 127 is answered. An event result of 0 is sent to the page as "1", and
        // any other result as "0", for the action in pendingAction.
        if (event != null && event.getCode() >= 0) {
            if (event.getCode() == 127) {
                sendServiceResult(pendingAction, event.getResult() == 0 ? "1" : "0", null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaypalBindEvent(BindPaypalActivity.PaypalBindEvent event) {
        // Answers only while a bind_paypal request is pending, passing the bound account as the
        // code.
        if (event != null && pendingAction == 3) {
            sendServiceResult(3, event.getAccount(), null);
        }
    }

    public String appendQueryParam(String url, String key, String value) {
        // Returns the input unchanged when the url, key or value is empty.
        if (StringUtils.isEmpty(url)
                || StringUtils.isEmpty(key)
                || StringUtils.isEmpty(value)) {
            return url;
        }
        String retUrl = url;
        String joiner;
        // Plain addresses contain "/". For example, "a/b" becomes "a/b?k=v", "a/b?x=1" becomes
        // "a/b?x=1&k=v", and "a/b?" becomes "a/b?k=v".
        if (url.contains("/")) {
            if (!url.contains("?") || url.contains("=")) {
                if (url.contains("?") && url.contains("=")) {
                    joiner = "&";
                } else {
                    joiner = "?";
                }
            } else {
                joiner = "";
            }
        } else {
            // Without "/", the address is treated as percent-encoded and the joiner is encoded
            // too. For example, "p%3Fx%3D1" gets "%26", "p%3F" gets none, and "p" gets "%3F".
            if (!url.contains("%3F") || url.contains("%3D")) {
                if (!url.contains("%3F") || !url.contains("%3D")) {
                    joiner = "%3F";
                } else {
                    joiner = "%26";
                }
            } else {
                joiner = "";
            }
        }
        // Key and value are appended as given, without encoding.
        retUrl += joiner + key + "=" + value;
        return retUrl;
    }

    public void sendServiceResult(int action, String code, String platform) {
        // Each case runs the page's sendServiceResultToWeb with the action's name, the code and
        // the platform as quoted strings. For example, action 1 with code "0" and platform "x"
        // runs sendServiceResultToWeb('share', '0', 'x'). A null platform is written as the text
        // null, and other action numbers do nothing.
        switch (action) {
            case 1:
                myWebView.loadUrl("javascript:sendServiceResultToWeb('share', '" + code + "', '" + platform + "')");
                break;
            case 2:
                myWebView.loadUrl("javascript:sendServiceResultToWeb('withDraw', '" + code + "', '" + platform + "')");
                break;
            case 3:
                myWebView.loadUrl("javascript:sendServiceResultToWeb('bind_paypal', '" + code + "', '" + platform + "')");
                break;
        }
    }

    public void handleWebEvent(String type, String result, String name, String amount) {
        // Sends a result of "1" as a success and any other result as a failure. Click types have
        // no result, and unknown types are ignored. All reports use the source Web_Pay.
        if (type.equals("card_result")) {
            if (result.equals("1")) {
                GameEventReporter.getInstance().reportCardSuccess("", "Web_Pay", name, amount);
            } else {
                GameEventReporter.getInstance().reportCardFailure("", "Web_Pay", name, amount);
            }
        } else if (type.equals("vip_result")) {
            if (result.equals("1")) {
                GameEventReporter.getInstance().reportVipSuccess("", "Web_Pay", name, amount);
            } else {
                GameEventReporter.getInstance().reportVipFailure("", "Web_Pay", name, amount);
            }
        } else if (type.equals("vip_click")) {
            GameEventReporter.getInstance().reportVipClick("", "Web_Pay", name, amount);
        } else if (type.equals("card_click")) {
            GameEventReporter.getInstance().reportCardClick("", "Web_Pay", name, amount);
        }
    }

    private static class SaveImageHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep a closed activity alive; such a
         * message is dropped.
         */
        private final WeakReference<WebActivity> activityRef;

        public SaveImageHandler(WebActivity activity) {
            activityRef = new WeakReference<WebActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            String filePath = (String) msg.obj;
            // The file name is the last path segment, so "/dl/pic.jpg" gives "pic.jpg".
            String[] arrayName = filePath.split("/");
            String fileName = arrayName[arrayName.length - 1];

            try {
                // A missing file is only logged, and the scan broadcast and the success toast
                // still follow.
                MediaStore.Images.Media.insertImage(MeowApp.getAppContext().getContentResolver(), filePath, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Uri uri = Uri.parse("file://" + filePath);
            // Asks the media scanner to index the downloaded file so it shows up in gallery apps.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            MeowApp.getAppContext().sendBroadcast(scannerIntent);

            ToastUtils.showLongRes(R.string.save_image_success);
        }
    }

    public class JsBridge {
        /**
         * The hosting activity, used to start shares and page routes.
         */
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Whether the page that calls is on the host of the page that the app opened: pages of other
         * sites that it links to get neither the session nor the app's actions.
         */
        private boolean fromOwnPage() {
            // Returns false before either address is known, and also when either one has no host.
            if (url == null || pageUrl == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
        }

        @JavascriptInterface
        public String getDataFromClient(String key) {
            // Answers nothing (null) for an empty or unknown key, or when the calling page is on
            // another host.
            if (key != null && key.length() != 0 && fromOwnPage()) {
                if ("DT_UID".equals(key)) {
                    return getUserId();
                } else if ("DT_SESSION".equals(key)) {
                    return getSession();
                } else if ("DT_ALLINFO".equals(key)) {
                    // Joins six fields with "##": session, uid, the literal "3", app version, user
                    // token and channel id, for example "s##42##3##1.0##t##c".
                    StringBuilder allInfoBuilder = new StringBuilder();
                    allInfoBuilder.append(getSession());
                    allInfoBuilder.append("##");
                    allInfoBuilder.append(getUserId());
                    allInfoBuilder.append("##");
                    allInfoBuilder.append("3");
                    allInfoBuilder.append("##");
                    allInfoBuilder.append(DeviceInfo.getVersionName());
                    allInfoBuilder.append("##");
                    allInfoBuilder.append(MeowApp.getInstance().getUserToken());
                    allInfoBuilder.append("##");
                    allInfoBuilder.append(AppUtils.getChannelId());
                    return allInfoBuilder.toString();
                } else if ("DT_LOCATION".equals(key)) {
                    // Formatted as longitude,latitude,location from the stored preferences.
                    StringBuilder builder = new StringBuilder();
                    builder.append(AppPrefs.getLongitude());
                    builder.append(",");
                    builder.append(AppPrefs.getLatitude());
                    builder.append(",");
                    builder.append(AppPrefs.getLocation());
                    return builder.toString();
                } else if ("DT_CVER".equals(key)) {
                    return DeviceInfo.getVersionName();
                } else if ("DT_UTYPE".equals(key)) {
                    return "3";
                }
            }
            return null;
        }

        @JavascriptInterface
        public String getSession() {
            // The session given to pages is the push id.
            return fromOwnPage() ? MeowApp.getInstance().getPushId() : null;
        }

        @JavascriptInterface
        public String getUserId() {
            // String concatenation turns a null login uid into the text null.
            return fromOwnPage() ? "" + MeowApp.getInstance().getLoginUid() : null;
        }

        @JavascriptInterface
        public void sendEventToClient(String evnName, String dataMap) {
            if (!fromOwnPage()) {
                return;
            }
            // The data is JSON parsed into ActionInfo. Any exception, including bad JSON, is
            // swallowed, so a malformed request does nothing.
            if ("EVT_S2C_JUMP".equals(evnName)) {
                try {
                    ActionInfo actionInfo = new Gson().fromJson(dataMap, ActionInfo.class);
                    if (actionInfo != null && actionInfo.jumpui != null && actionInfo.jumpui.page_id != null) {
                        if (actionInfo.jumpui.page_id.equalsIgnoreCase("share")) {
                            // Recorded before routing so that the later share result event is
                            // reported under this action.
                            pendingAction = 1;
                            PageRouter.shareLinkCard(actionInfo.jumpui, context);
                        }else if(actionInfo.jumpui.page_id.equalsIgnoreCase("withDraw")){
                            pendingAction = 2;
                            if(actionInfo.jumpui.arguments != null){
                                diamonds = actionInfo.jumpui.arguments.get("diamonds");
                            }
                            // The notice call's result comes back through onVideoGameMgrEvent as
                            // code 127 and is reported as a withDraw result.
                            VideoGameCallManager.getSingleton().requestNoticeCall();
                            PageRouter.shareDrawable(R.drawable.with_share, context);
                        }else if(actionInfo.jumpui.page_id.equalsIgnoreCase("bind_paypal")){
                            pendingAction = 3;
                            PageRouter.dispatchPage(actionInfo.jumpui);
                        }else if (actionInfo.jumpui.page_id.equalsIgnoreCase("webBack")) {
                            // The bridge is called on the web view's own thread, and the web view
                            // takes calls only on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (myWebView != null && myWebView.canGoBack()) {
                                        myWebView.goBack();
                                    } else {
                                        // just close window
                                        finish();
                                    }
                                }
                            });
                        }else if (actionInfo.jumpui.page_id.equalsIgnoreCase("webReload")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (myWebView != null) {
                                        myWebView.reload();
                                    }
                                }
                            });
                        }else if (actionInfo.jumpui.page_id.equalsIgnoreCase("webForward")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (myWebView.canGoForward()) {
                                        myWebView.goForward();
                                    }
                                }
                            });
                        }else if (actionInfo.jumpui.page_id.equalsIgnoreCase("clearCookies")) {
                            // Runs directly on the bridge thread, unlike the navigation actions.
                            clearCookies();
                        }else if (actionInfo.jumpui.page_id.equalsIgnoreCase("browser")) {
                            // Opens the given url with any app that handles ACTION_VIEW; nothing
                            // happens without a url argument.
                            if(actionInfo.jumpui.arguments != null && actionInfo.jumpui.arguments.containsKey("url")){
                                String url = actionInfo.jumpui.arguments.get("url");
                                Intent intent= new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        }else if(actionInfo.jumpui.page_id.equalsIgnoreCase("webEvent")){
                            if(actionInfo.jumpui.arguments != null){
                                String name = actionInfo.jumpui.arguments.get("name");
                                String amount = actionInfo.jumpui.arguments.get("amount");
                                String type = actionInfo.jumpui.arguments.get("type");
                                String result = actionInfo.jumpui.arguments.get("result");
                                // If type or result is missing, handleWebEvent throws on equals,
                                // and the catch below absorbs it.
                                handleWebEvent(type, result, name, amount);
                            }
                        }else {
                            // Any other page id goes to PageRouter.dispatchPage with the whole
                            // jumpui.
                            PageRouter.dispatchPage(actionInfo.jumpui);
                        }
                    }
                } catch (Exception e) {

                }
            } else if ("EVT_S2C_WEBVIEW".equals(evnName)) {
                try {
                    // Only the close field is read. A value that is not a number becomes 0 through
                    // optInt, which makes onBack close the screen.
                    JSONObject jsonObject = new JSONObject(dataMap);
                    if(jsonObject.has("close")){
                        backMode = jsonObject.optInt("close");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @JavascriptInterface
        public void showToast(String message) {
            // Shows the page's text as a short toast.
            ToastUtils.showShort(message);
        }

    }
}
