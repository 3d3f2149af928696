/*
 * Sends the app's HTTP requests and chat websocket messages through one shared OkHttp client, and
 * delivers each result to a BaseHandler as a Message whose Bundle holds "req", "resp" and
 * "result". HTTP requests are registered in obss under a rising key, built and run on a
 * three-thread pool, and posted to mainHandler, which looks the key up again and forwards the
 * result under the stored command id. Websocket requests go into sendList and obssWs, with their
 * key as sequence number. The socket opens lazily, a polling loop drains sendList once it is open,
 * and replies are matched back by their "seq" field or routed by channel to handlers registered
 * with setWsCoreHanlder. release clears both tables and the queue and marks the socket as actively
 * closed, so retryWebSocket stops reconnecting; then it closes the socket on the pool.
 */
package com.brarano.app.network;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.PopupManager;
import com.brarano.app.data.SessionHelper;
import com.brarano.app.translate.LanguageCodes;
import com.brarano.app.message.ChatConnectionManager;
import com.brarano.app.message.RawMessage;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.protocol.ChatMessageRequest;
import com.brarano.app.protocol.ChatMessageResponse;
import com.brarano.app.protocol.FileUploadRequest;
import com.brarano.app.protocol.PlainResponse2;
import com.brarano.app.protocol.ReturnResult;
import com.brarano.app.protocol.UploadRequest;
import com.brarano.app.protocol.WebSocketRequest;
import com.brarano.app.data.upload.UploadFormParams;
import com.brarano.app.data.upyun.UploadPolicy;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.DeviceInfo;
import com.brarano.app.util.NameValidator;
import com.brarano.app.util.StringUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.Buffer;
import okio.ByteString;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RequestManager {
    /**
     * Keys from addToObss start at 1 and grow, so this negative what does not collide with a
     * pending-request key in mainHandler.
     */
    private static final int MSG_MAIN_KICKEDOUT = -1010;

    private final int HTTP_TIME_OUT = 30000;
    /**
     * One pool serves HTTP calls, websocket opening, the send loop and socket closing. While
     * wsMessageLooper is true, the send loop holds one of the three threads.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(3);
    private OkHttpClient client;
    /**
     * Created eagerly, so the OkHttpClient is built once, when the class loads.
     */
    private static RequestManager ourInstance = new RequestManager();

    public static RequestManager getInstance() {
        return ourInstance;
    }

    /**
     * Links a key from addToObss to the command id and observer that mainHandler needs when the
     * result arrives.
     */
    private class PendingRequest {
        public int cmdId;
        public BaseHandler observer;
        public BaseRequest oldReq;
    }

    /**
     * Holds no observer: websocket results are routed by channel through getWsCoreHanlders, not to
     * a per-request handler.
     */
    private class WsPendingRequest {
        public int cmdId;
        public ChatMessageRequest oldReq;
    }

    /**
     * Next HTTP key. It is shared by every HTTP call and reset to 1 by release.
     */
    private int key = 1;
    private SparseArray<PendingRequest> obss;

    /**
     * Next websocket key. sendReqestToWSAsyn writes it into the request as its seq string, which
     * replies carry back.
     */
    private int keyWs = 1;
    private SparseArray<WsPendingRequest> obssWs;

    /**
     * Guards only msgChannelObsevers. obss, obssWs and sendList are guarded by the instance
     * monitor instead.
     */
    private Object lock = new Object();

    private HashMap<String, BaseHandler> msgChannelObsevers = null;

    /**
     * Outgoing websocket requests not yet sent. The sendWSMessage loop removes the ones it sends,
     * and reciveWSMessageError empties the list on a failure.
     */
    private List<WebSocketRequest> sendList = new ArrayList<>();

    /**
     * Runs under the instance monitor, as do mainHandler's lookups and removals of obss entries.
     * Any entry still under the same key is dropped first, so the new one replaces it rather than
     * duplicating it.
     */
    private synchronized int addToObss(int cmd, BaseHandler ob, BaseRequest oldReq) {
        if (obss == null)
            obss = new SparseArray<PendingRequest>();

        try {
            PendingRequest req = new PendingRequest();
            req.cmdId = cmd;
            req.observer = ob;
            req.oldReq = oldReq;
            if (obss.indexOfKey(key) != -1)
                obss.delete(key);

            obss.append(key, req);
        } catch (Exception e) {

        }
        // Returns the key just used and advances the counter, even if the try block failed. For
        // example, the first call after release returns 1 and leaves key at 2.
        return key++;
    }

    /**
     * Queues the request and registers it under the same monitor the send loop holds, so the loop
     * never sees a queued request that lacks a table entry.
     */
    private synchronized int addToObssWs(int cmd, ChatMessageRequest oldReq) {
        if (obssWs == null)
            obssWs = new SparseArray<WsPendingRequest>();

        try {
            WsPendingRequest req = new WsPendingRequest();
            req.cmdId = cmd;
            req.oldReq = oldReq;

            sendList.add(oldReq);

            if (obssWs.indexOfKey(keyWs) != -1)
                obssWs.delete(keyWs);

            obssWs.append(keyWs, req);
        } catch (Exception e) {

        }
        return keyWs++;
    }

    private RequestManager() {
        List<Protocol> protocols = new ArrayList<>();
        // With only HTTP_1_1 in the list, OkHttp never negotiates HTTP/2 for these calls.
        protocols.add(Protocol.HTTP_1_1);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.protocols(protocols);

        // Must run before build(), because the SSL factory is read from the builder. If SslConfig
        // throws, the builder keeps OkHttp's default TLS setup.
        setHttps(builder);

        client = builder.build();
    }

    private void setHttps(OkHttpClient.Builder builder){
        try {
            SslConfig.SslSocketFactoryHolder sslSettings = SslConfig.getSslSocketFactory();
            builder.sslSocketFactory(sslSettings.sSLSocketFactory, sslSettings.trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the channel id from the request when it has one. Otherwise it parses the response
     * content as RawMessage JSON. It returns null when that parse gives nothing, and also when no
     * handler is registered, because setWsCoreHanlder never stores a null key.
     */
    public BaseHandler getWsCoreHanlders(ChatMessageRequest req, ChatMessageResponse resp) {
        BaseHandler ret = null;
        String channelId = null;
        if (req != null)
            channelId = req.getChannelId();

        if (channelId == null && resp != null) {
            RawMessage msg = null;
            try {
                Gson gson = new Gson();
                msg = gson.fromJson(resp.getContent(), RawMessage.class);
            } catch (Exception e) {

            }

            if (msg == null) {
                return null;
            }

            // The int cast drops any fraction, so a channel of 7.0 looks up the handler stored
            // under "7".
            if (msg != null)
                channelId = "" + (int) msg.channel;
        }

        synchronized (lock) {
            if (msgChannelObsevers != null)
                ret = msgChannelObsevers.get(channelId);
        }

        return ret;
    }

    /**
     * Keeps one handler per channel, and a later call for the same id replaces the earlier one. A
     * null or empty id, or a null handler, is ignored.
     */
    public void setWsCoreHanlder(String channelId, BaseHandler handler) {
        if (channelId == null || channelId.length() == 0 || handler == null)
            return;

        synchronized (lock) {
            if (msgChannelObsevers == null)
                msgChannelObsevers = new HashMap<>();
            msgChannelObsevers.remove(channelId);
            msgChannelObsevers.put(channelId, handler);
        }
    }

    /**
     * When offline, posts result 1 with a null resp to the given handler and starts a websocket
     * retry. It returns false so that callers skip registering and sending.
     */
    private boolean checkNetWork(BaseRequest req, BaseHandler handler) {
        boolean ret = NameValidator.isNetworkAvailable();
        if (!ret) {
            Message msgToPost = new Message();
            msgToPost.what = req.getCommandId();
            Bundle data = new Bundle();
            data.putSerializable("req", req);
            data.putSerializable("resp", null);
            data.putInt("result", 1);
            msgToPost.setData(data);

            if (handler == null) {
                // A null handler requires req to be a ChatMessageRequest, as passed by
                // requestWSMessage. The result then goes to the handler for that request's
                // channel.
                BaseHandler wsHandler = getWsCoreHanlders((ChatMessageRequest) req, null);
                if (wsHandler != null)
                    wsHandler.sendToAsynThread(msgToPost);
            } else
                handler.sendToAsynThread(msgToPost);

            ULog.logLine("checkNetWork not connect. start retry ws connection.");
            retryWebSocket();
        }

        return ret;
    }

    /**
     * Runs on the main looper and receives every HTTP result and the kick-out signal. Because of
     * the obss null check, anything arriving after release is dropped, the kick-out included.
     */
    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.getData() != null && obss != null) {
                if (msg.what == MSG_MAIN_KICKEDOUT) {
                    // Kick-out path: resets the debug flag, logs the session out and opens the
                    // login page.
                    MeowApp.getInstance().setDebugFlag(0);
                    SessionHelper.logout();
                    PageRouter.openLoginPage();
                } else {
                    BaseResponse resp = (BaseResponse) msg.getData().getSerializable("resp");
                    // Any server response with an attach field is shown as a popup before the
                    // result is forwarded.
                    if (resp != null)
                        PopupManager.getInstance().showPopup(resp.attach);

                    PendingRequest req;
                    synchronized (RequestManager.this) {
                        req = obss.get(msg.what);
                    }

                    int cmdId = 0;

                    // sendReqestToAsyn never sets arg1, so its results take the else branch. A
                    // message with arg1 35 leaves its entry in obss and is forwarded with what 35
                    // instead of the stored command id.
                    if (msg.arg1 == 35) {
                        cmdId = 35;
                    } else {
                        if (req != null) {
                            cmdId = req.cmdId;
                            synchronized (RequestManager.this) {
                                obss.remove(msg.what);
                            }
                        }
                    }

                    if (req != null) {
                        Message msgToPost = new Message();
                        msgToPost.what = cmdId;
                        Bundle data = new Bundle();
                        data.putSerializable("req", msg.getData().getSerializable("req"));
                        data.putSerializable("resp", msg.getData().getSerializable("resp"));
                        data.putInt("result", msg.getData().getInt("result"));
                        msgToPost.setData(data);
                        // The observer gets a fresh Message carrying the command id, so it can
                        // tell requests apart without knowing the internal key.
                        req.observer.sendToAsynThread(msgToPost);
                    }
                }
            }
        }
    };

    /**
     * Adds the identity and device headers to every request built by buildRequest. Optional values
     * (cua, gcf_country, code, adid) are sent only when a value is stored; needParamsKey adds the
     * location headers.
     */
    private void setHeader(Request.Builder builder, boolean needParamsKey) {
        builder.addHeader("client_version", DeviceInfo.getClientVersion());
        builder.addHeader("user_type", "3");
        builder.addHeader("uid", MeowApp.getInstance().getLoginUid() + "");
        builder.addHeader("ua", AppUtils.getUa());

        if(!StringUtils.isEmpty(AppPrefs.getCua())){
            // cua joins the ua string and the stored cua value with "#".
            builder.addHeader("cua", AppUtils.getUa() + "#" + AppPrefs.getCua());
        }
        builder.addHeader("access_token", MeowApp.getInstance().getDeviceToken());
        builder.addHeader("device_id", MeowApp.getInstance().getUserToken());
        builder.addHeader("manufacturer", android.os.Build.BRAND);
        builder.addHeader("model", android.os.Build.MODEL);
        builder.addHeader("os", "android");
        builder.addHeader("os_version", DeviceInfo.getOsVersion() + "");
        builder.addHeader("screen_height", AppUtils.getScreenHeight() + "");
        builder.addHeader("screen_width", AppUtils.getScreenWidth() + "");
        builder.addHeader("wifi", DeviceInfo.isWifi() ? "1" : "0");
        builder.addHeader("carrier", DeviceInfo.getCarrier());
        builder.addHeader("network_type", DeviceInfo.getNetworkType());

        // OkHttp adds its own User-Agent only when none is present, so this fixed value is the one
        // sent.
        builder.addHeader("User-Agent", "vikko/120_8.1.1");

        builder.addHeader("region", DeviceInfo.getRegion());

        if(!StringUtils.isEmpty(AppPrefs.getGcfCountry())){
            builder.addHeader("gcf_country", AppPrefs.getGcfCountry());
        }
        System.out.println("gcf_country=" + AppPrefs.getGcfCountry());

        Configuration config = MeowApp.getAppContext().getResources().getConfiguration();

        if(!StringUtils.isBlank(AppPrefs.getCode())){
            builder.addHeader("code", AppPrefs.getCode());
        }
        builder.addHeader("language", AppPrefs.getLanguage());
        builder.addHeader("os_Language", LanguageCodes.getOsLanguage());
        builder.addHeader("isEmulator", AppUtils.isEmulator() ? "1" : "0");

        if(!StringUtils.isEmpty(AppPrefs.getAdid())){
            builder.addHeader("adid", AppPrefs.getAdid());
        }

        // buildRequest passes false, so these headers never reach HTTP calls. The websocket URL
        // gets latitude and longitude from setHeaderForUrl instead.
        if (needParamsKey) {
            builder.addHeader("latitude", AppPrefs.getLatitude());
            builder.addHeader("longitude", AppPrefs.getLongitude());
        }

        ULog.logLine("add header: user_pseudo_id = " + AppPrefs.getUserPseudoId());
        builder.addHeader("user_pseudo_id", AppPrefs.getUserPseudoId());
    }


    /**
     * The websocket handshake gets no setHeader call, so the same device values go into its URL as
     * query parameters. addUrlValue skips blank values, so unset preferences are left out. The uid
     * is not added because ApiUrls.WS_URL_FORMAT already takes it.
     */
    private String setHeaderForUrl(String url) {
        url = addUrlValue(url, "client_version", DeviceInfo.getClientVersion());
        url = addUrlValue(url, "user_type", "3");
        url = addUrlValue(url, "ua", AppUtils.getUa());
        url = addUrlValue(url, "access_token", MeowApp.getInstance().getDeviceToken());
        url = addUrlValue(url, "device_id", MeowApp.getInstance().getUserToken());
        url = addUrlValue(url, "manufacturer", android.os.Build.BRAND);
        url = addUrlValue(url, "model", android.os.Build.MODEL);
        url = addUrlValue(url, "os", "android");
        url = addUrlValue(url, "os_version", DeviceInfo.getOsVersion() + "");
        url = addUrlValue(url, "screen_height", AppUtils.getScreenHeight() + "");
        url = addUrlValue(url, "screen_width", AppUtils.getScreenWidth() + "");
        url = addUrlValue(url, "wifi", DeviceInfo.isWifi() ? "1" : "0");
        url = addUrlValue(url, "carrier", DeviceInfo.getCarrier());
        url = addUrlValue(url, "network_type", DeviceInfo.getNetworkType());
        url = addUrlValue(url, "User-Agent", "vikko/120_8.1.1");

        Configuration config = MeowApp.getAppContext().getResources().getConfiguration();

        if(!StringUtils.isBlank(AppPrefs.getCode())){
            url = addUrlValue(url, "code", AppPrefs.getCode());
        }
        url = addUrlValue(url, "language", AppPrefs.getLanguage());
        url = addUrlValue(url, "isEmulator", AppUtils.isEmulator() ? "1" : "0");
        url = addUrlValue(url, "latitude", AppPrefs.getLatitude());
        url = addUrlValue(url, "longitude", AppPrefs.getLongitude());

        return url;
    }

    /**
     * Parses the request entity as an UploadPolicy and posts a multipart form with the parts file,
     * signature and policy, in that order, to the request URL. No app headers or cookies are
     * added.
     */
    private Request buildCashFileFormRequest(UploadRequest req) {
        Gson gson = new Gson();
        UploadPolicy up = gson.fromJson(req.getHttpEntity(), UploadPolicy.class);

        UploadFormParams mUploadParam = new UploadFormParams();
        mUploadParam.addParam("policy", up.getPolicy());
        mUploadParam.addParam("signature", up.getSignature());
        mUploadParam.addFile("file", new File(up.getFilePath()));

        MultipartBody.Builder mb = new MultipartBody.Builder();
        mb.setType(MultipartBody.FORM);

        File sourcefile = new File(up.getFilePath());
        // mUploadParam's boundary goes only into this part's media type. The form's own boundary
        // comes from MultipartBody.Builder.
        mb.addFormDataPart("file", sourcefile.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data; boundary=" + mUploadParam.getBoundary()), sourcefile));
        mb.addFormDataPart("signature", up.getSignature());
        mb.addFormDataPart("policy", up.getPolicy());

        RequestBody body = mb.build();
        Request.Builder builder = new Request.Builder();
        builder.url(req.getUrl());
        builder.post(body);
        builder.tag(req);

        return builder.build();
    }

    /**
     * Adds one file part per map entry, each using the request's content type. With an empty map,
     * build() has no parts, and OkHttp rejects that with IllegalStateException.
     */
    private Request buildFormRequest(FileUploadRequest req) {
        MultipartBody.Builder mb = new MultipartBody.Builder();
        mb.setType(MultipartBody.FORM);
        if (req.getParams().size() > 0) {
            for (Map.Entry<String, File> entry : req.getParams().entrySet()) {
                File sourcefile = entry.getValue();

                mb.addFormDataPart(entry.getKey(), sourcefile.getName(),
                        RequestBody.create(MediaType.parse(req.getContentType()), sourcefile));
            }
        }
        RequestBody body = mb.build();
        Request.Builder builder = new Request.Builder();
        builder.url(req.getUrl());
        builder.post(body);
        builder.tag(req);
        return builder.build();
    }

    /**
     * A null req builds the websocket handshake. Any other request gets its URL parameters, its
     * own headers, the app headers and the cookies, in that order.
     */
    private Request buildRequest(BaseRequest req) {
        Request.Builder builder = new Request.Builder();

        if (req != null) {
            String contentType = req.getContentType() == null ? "application/json;charset=UTF-8" : req.getContentType();

            String url = req.getUrl();
            if (req.getUrlParams() != null) {
                for (Map.Entry<String, String> entry : req.getUrlParams().entrySet()) {
                    url = addUrlValue(url, entry.getKey(), entry.getValue());
                }
            }
            builder.url(url);

            if (req.getHeaders().size() > 0) {
                Headers headers = Headers.of(req.getHeaders());
                // headers() replaces every header already on the builder, so it must run before
                // setHeader and AddCookies, or it would erase them.
                builder.headers(headers);
            }

            setHeader(builder, false);

            CookieHelper.AddCookies(builder);

            String httpEntity = req.getHttpEntity();
            // HTTP_GET and WEBSOCKET both end up as a bodyless GET, which is also the builder's
            // default. The body methods send the entity with the request's content type or the
            // JSON default.
            if (req.getMethod() == BaseRequest.HTTP_GET) {
                builder.get();
            }

            if (req.getMethod() == BaseRequest.HTTP_POST) {
                builder.post(RequestBody.create(MediaType.parse(contentType), httpEntity));
            } else if (req.getMethod() == BaseRequest.WEBSOCKET) {
            } else if (req.getMethod() == BaseRequest.HTTP_PATCH) {
                builder.patch(RequestBody.create(MediaType.parse(contentType), httpEntity));
            } else if (req.getMethod() == BaseRequest.HTTP_PUT) {
                builder.put(RequestBody.create(MediaType.parse(contentType), httpEntity));
            } else if (req.getMethod() == BaseRequest.HTTP_DELETE) {
                builder.delete(RequestBody.create(MediaType.parse(contentType), httpEntity));
            } else {
                req.getMethod();
            }
        } else {
            // The URL is filled with the login uid and push id, then gets the device query
            // parameters.
            builder.url(setHeaderForUrl(String.format(ApiUrls.WS_URL_FORMAT, MeowApp.getInstance().getLoginUid() + "", MeowApp.getInstance().getPushId())));
        }
        builder.tag(req);

        return builder.build();
    }

    /**
     * 发起一个请求，当请求的结果完成时，会通过消息机制向obs发送一个消息
     *
     * @param req 请求的内容
     * @param obs 请求结果将发送到的observer
     */
    public void request(BaseRequest req, BaseHandler obs) {
        if (req == null) {
            return;
        }

        // The network check runs before registration, so an offline call leaves no entry in obss.
        if (!checkNetWork(req, obs))
            return;

        sendReqestToAsyn(req, addToObss(req.getCommandId(), obs, req));
    }

    /**
     * 通过formdata方式发起一个请求，当请求的结果完成时，会通过消息机制向obs发送一个消息
     *
     * @param req 请求的内容
     * @param obs 请求结果将发送到的observer
     */
    public void formRequest(FileUploadRequest req, BaseHandler obs) {
        if (req == null) {
            return;
        }

        // Unlike request, this skips the network check. A failed call still reaches obs through
        // mainHandler.
        sendReqestToAsyn(req, addToObss(req.getCommandId(), obs, req));
    }

    /**
     * 通过formdata方式发起一个请求，当请求的结果完成时，会通过消息机制向obs发送一个消息
     *
     * @param req 请求的内容
     * @param obs 请求结果将发送到的observer
     */
    public void buildCashFileFormRequest(UploadRequest req, BaseHandler obs) {
        if (req == null) {
            return;
        }

        // Has the same name as the private builder and is told apart from it by its two
        // parameters.
        sendReqestToAsyn(req, addToObss(req.getCommandId(), obs, req));
    }

    /**
     * Result codes: 2 for a socket timeout and 3 for a non-2xx response or any other IOException.
     * A 2xx reply gives 1 when the body is empty, 0 when dePackage returns null, and otherwise the
     * response's own ret. With an UploadRequest and an empty body, resp carries ret 0 while the
     * result is 1.
     */
    private void sendReqestToAsyn(final BaseRequest req, final int key) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Request request = null;
                if (req instanceof FileUploadRequest) {
                    request = buildFormRequest((FileUploadRequest) req);
                } else if (req instanceof UploadRequest) {
                    request = buildCashFileFormRequest((UploadRequest) req);
                } else
                    request = buildRequest(req);

                String respStr = "";
                Response response = null;

                int responseCode = 3;
                BaseResponse presp = null;

                try {
                    ULog.logLine("eventbus-http srart request. url=" + request.url().toString());

                    response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                    if (response != null) {
                        if (response.isSuccessful()) {
                            InputStream stream = response.body().byteStream();

                            // The saved cookie array also supplies the two values
                            // CookieHelper.getKey turns into the decryption key.
                            String[] cookie = CookieHelper.SaveCookies(response);
                            byte[] value = null;
                            // Bodies are decrypted only when the response carries an "encryption"
                            // header equal to "1".
                            boolean encoder = isDecoderKey(response);

                            try {
                                value = CryptoUtil.InputStreamToByte(stream);
                                if (encoder) {
                                    value = CryptoUtil.decryptThreeDESECB(value, CookieHelper.getKey(cookie[0], cookie[1]));
                                }
                            } catch (IOException e) {
                                ULog.log("eventbus-http decode IOException: ", e);
                                e.printStackTrace();
                                value = null;
                            } catch (Exception e) {
                                ULog.log("eventbus-http decode Exception: ", e);
                                e.printStackTrace();
                                value = null;
                            } finally {
                                // The body is closed whether decoding succeeded or failed. On
                                // failure value is null, so respStr stays empty.
                                response.body().close();
                            }

                            if (value != null) {
                                respStr = new String(value, "UTF-8");
                            }

                            if (req instanceof UploadRequest) {
                                presp = new PlainResponse2();
                                presp.setRet(0);
                            }

                            int ret = 1;
                            try {
                                if (respStr.length() > 0) {
                                    presp = (BaseResponse) req.dePackage(respStr);

                                    ret = presp != null ? presp.getRet() : 0;
                                }
                            } catch (Exception e) {
                                ULog.logException(e);
                            }
                            responseCode = ret;
                        } else {
                            // A 401 or 409 first posts the kick-out to mainHandler. The observer
                            // still receives result 3 from the message posted below.
                            if (response.code() == 401 || response.code() == 409) {
                                mainHandler.sendEmptyMessage(MSG_MAIN_KICKEDOUT);
                            }

                            if (response.body() != null) {
                                response.body().close();
                            }
                        }
                    }
                } catch (IOException e) {
                    ULog.log("eventbus-http srart request exception: ", e);
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }

                    e.printStackTrace();

                    // OkHttp can wrap a timeout, so its cause is checked as well.
                    if (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException) {
                        responseCode = 2;
                    }
                }

                ULog.logLine("eventbus-http code=" + (response == null ? "null" : String.valueOf(response.code()))
                        + " URL:" + request.url().toString() + " respStr:" + respStr);

                Message msgToPost = mainHandler.obtainMessage();
                // what carries the key, not the command id, so that mainHandler can find the
                // PendingRequest again.
                msgToPost.what = key;
                Bundle data = new Bundle();
                data.putSerializable("req", req);
                data.putSerializable("resp", presp);
                data.putInt("result", responseCode);
                msgToPost.setData(data);
                mainHandler.sendMessage(msgToPost);
            }
        });
    }

    /**
     * Stays true after release until setActiveWsClose(false) is called. While it is true,
     * requestWSMessage sends nothing and retryWebSocket does not reconnect.
     */
    static boolean isActiveWsClose = false;
    public static synchronized void setActiveWsClose(boolean finished) {
        ULog.logLine("setActiveWsClose isActiveWsClose=" + finished);
        isActiveWsClose = finished;
    }

    public static boolean isActiveWsClose()
    {
        return isActiveWsClose;
    }

    /**
     * Set only when onOpen sees 101, and cleared on failure, close, send error and release.
     */
    private WebSocket webSocket = null;
    private boolean wsMessageLooper = false;

    /**
     * Keeps a second open from starting while a handshake is in flight. Every listener outcome
     * resets it.
     */
    private boolean wsOpening = false;

    /**
     * The request is already queued in sendList. If a socket exists and MeowApp.isTestEnabled() is
     * true, the running send loop picks it up. Otherwise an open is started, unless one is already
     * in progress.
     */
    private void sendReqestToWSAsyn(final WebSocketRequest req, final int key) {
        req.setSeq(key + "");

        ULog.logLine("sendReqestToWSAsyn  MeowApp.isWebsocketloginSuccess()=" + MeowApp.isTestEnabled()
                + "  wsOpening=" + wsOpening + " ws=" + (webSocket == null ? "null" : webSocket.toString()));

        if (webSocket == null || !MeowApp.isTestEnabled()) {
            if (!wsOpening) {
                wsOpening = true;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Request websocketRequest = buildRequest(null);

                        WebSocketListener listener = new WebSocketListener() {
                            @Override
                            public void onMessage(WebSocket webSocket, String text) {
                                super.onMessage(webSocket, text);
                                // Any incoming frame sets the test flag to 1, which the send loop
                                // needs before it will send.
                                MeowApp.setTestFlag(1);

                                if (text != null)
                                    reciveWSMessage(text);
                            }

                            @Override
                            public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
                                super.onMessage(webSocket, bytes);
                                MeowApp.setTestFlag(1);

                                String respStr = null;
                                try {
                                    respStr = bytes.utf8();
                                } catch (Exception e) {

                                }

                                if (respStr != null)
                                    reciveWSMessage(respStr);
                            }

                            @Override
                            public void onOpen(WebSocket webSocket, Response response) {
                                ULog.logLine("wsonOpen response.code()=" + response.code());

                                wsOpening = false;
                                // Only a 101 response stores the socket. The connection state in
                                // ChatConnectionManager is then reset, the send loop starts so
                                // queued requests go out, and message 132 goes to
                                // VideoGameCallManager's main thread.
                                if (response.code() == 101) {
                                    RequestManager.this.webSocket = webSocket;

                                    ULog.logLine("MSG_WEBSOCKET_CONNECTED!");
                                    ChatConnectionManager.reconnectInterval = 0;
                                    ChatConnectionManager.isContiguous = false;

                                    MeowApp.setTestFlag(1);

                                    sendWSMessage();

                                    ULog.logLine("MSG_WEBSOCKET_CONNECTED!  start refresh host status!!!");
                                    Message m = new Message();
                                    m.what = 132;
                                    VideoGameCallManager.getSingleton().sendToMainThread(m);
                                } else {
                                    int codeValue = response.code();
                                }
                            }

                            @Override
                            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                                super.onFailure(webSocket, t, response);

                                // Clears the socket, fails every queued request with result 1 and
                                // asks for a reconnect, unless release marked the close as active.
                                RequestManager.this.webSocket = null;
                                wsOpening = false;
                                ULog.logLine("wsclose onFailure Exception=" + t.getMessage());
                                MeowApp.setTestFlag(0);
                                reciveWSMessageError(1);

                                RequestManager.this.retryWebSocket();
                            }

                            @Override
                            public void onClosing(WebSocket webSocket, int code, String reason) {
                                super.onClosing(webSocket, code, reason);
                            }

                            @Override
                            public void onClosed(WebSocket webSocket, int code, String reason) {
                                super.onClosed(webSocket, code, reason);
                                RequestManager.this.webSocket = null;
                                wsOpening = false;
                                ULog.logLine("wsclose code=" + code + " reason=" + reason);
                                MeowApp.setTestFlag(0);

                                reciveWSMessageError(1);
                                RequestManager.this.retryWebSocket();
                            }
                        };
                        client.newWebSocket(websocketRequest, listener);
                    }
                });
            }
        }

    }

    /**
     * Holds the socket weakly and closes it with 1001, the websocket close code for going away.
     * Any exception from close is only logged.
     */
    private static class CloseWsRunnable implements Runnable {
        private WeakReference<WebSocket> weakWs = null;

        public CloseWsRunnable(WebSocket ws) {
            this.weakWs = new WeakReference<>(ws);
        }

        @Override
        public void run() {
            try {
                ULog.logLine("ws close GOING AWAY");
                WebSocket ws = this.weakWs.get();
                if (ws != null) {
                    ws.close(1001, "GOING AWAY");
                }
            } catch (Exception e) {
                ULog.log("ws close error:", e);
            }
            this.weakWs = null;
        }
    }

    /**
     * The synchronized check makes sure only one loop runs. Every 50 ms the loop sends each queued
     * request while both MeowApp.isTestEnabled() and isDebugEnabled() hold.
     */
    private synchronized void sendWSMessage() {
        if (!wsMessageLooper) {
            wsMessageLooper = true;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    while (wsMessageLooper) {
                        synchronized (RequestManager.this) {
                        for (int i = 0; i < sendList.size(); i++) {
                            if (MeowApp.isTestEnabled() && MeowApp.isDebugEnabled()) {
                                String content = sendList.get(i).getHttpEntity();
                                ULog.logLine("eventbus-ws send content=" + content);
                                try {
                                    webSocket.send(content);

                                    // The i-- keeps the index on the next entry after removal.
                                    // With [A, B], sending A leaves B at index 0, which is checked
                                    // next.
                                    sendList.remove(i--);
                                } catch (Exception e) {
                                    ULog.log("eventbus-ws send content fail. ", e);
                                    webSocket = null;
                                    wsMessageLooper = false;

                                    // A send error reports result 1 for that seq only and stops
                                    // the loop. The failed request stays in sendList until
                                    // reciveWSMessageError or release clears it.
                                    reciveWSMessage(1,
                                            Integer.parseInt(sendList.get(i).getSeq()), null);

                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                        }

                        if (wsMessageLooper) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Wraps the raw text in a ChatMessageResponse. For a known seq, it removes the pending entry
     * and sends the result to the handler for the request's channel, falling back to the channel
     * in the text. An unknown seq dispatches nothing.
     */
    private synchronized void reciveWSMessage(final int errorCode, final int seq, final String respStr) {
        ULog.logLine("reciveWSMessage----" + (respStr == null ? "null" : respStr));
        Message msgToPost = new Message();
        Bundle data = new Bundle();

        ChatMessageResponse resp = new ChatMessageResponse();
        resp.setContent(respStr);
        data.putSerializable("resp", resp);
        data.putInt("result", errorCode);
        msgToPost.setData(data);

        if (obssWs != null) {
            try {
                WsPendingRequest req = obssWs.get(seq);
                if (req != null) {
                    msgToPost.what = req.cmdId;

                    data.putSerializable("req", req.oldReq);
                    obssWs.remove(seq);

                    BaseHandler wsHandler = getWsCoreHanlders(req.oldReq, resp);
                    if (wsHandler != null)
                        wsHandler.sendToAsynThread(msgToPost);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fails every queued request with the given code and empties sendList. Queued requests whose
     * entry is already gone are removed without a dispatch.
     */
    private synchronized void reciveWSMessageError(final int errorCode) {
        ULog.logLine("reciveWSMessageError----");
        Message msgToPost = new Message();
        Bundle data = new Bundle();

        ChatMessageResponse resp = new ChatMessageResponse();
        resp.setContent(null);
        data.putSerializable("resp", resp);
        data.putInt("result", errorCode);
        msgToPost.setData(data);

        if (obssWs != null && sendList != null) {
            try {
                for (int i = 0; i < sendList.size(); i++) {
                    WsPendingRequest req = obssWs.get(Integer.parseInt(sendList.get(i).getSeq()));
                    if (req != null) {
                        msgToPost.what = req.cmdId;

                        data.putSerializable("req", req.oldReq);
                        obssWs.remove(Integer.parseInt(sendList.get(i).getSeq()));

                        BaseHandler wsHandler = getWsCoreHanlders(req.oldReq, resp);
                        if (wsHandler != null)
                            wsHandler.sendToAsynThread(msgToPost);
                    }

                    sendList.remove(i--);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * CryptoUtil.parserPattern pulls the seq out of the text. For {"seq":"12"}, the pattern's
     * second group captures 12, and the reply completes pending request 12 with result 0.
     */
    public void reciveWSMessage(String respStr) {
        ULog.logLine("eventbus-ws respon content=" + respStr);

        String respregex = "(\"seq\"\\s*\\W*)(\\w*)(\\W*)";
        String seq = CryptoUtil.parserPattern(respregex, respStr);

        if (!StringUtils.isEmpty(seq))
            reciveWSMessage(0, Integer.parseInt(seq), respStr);
        else {
            // Text without a seq is a push from the server. It is sent as what 36 with an empty
            // ChatMessageRequest, so the channel comes from the content, and with result 1 unless
            // the text carries result.ret.
            Message msgToPost = new Message();
            Bundle data = new Bundle();

            ChatMessageResponse resp = new ChatMessageResponse();
            resp.setContent(respStr);
            msgToPost.what = 36;
            data.putSerializable("resp", resp);

            Gson gson = new Gson();
            ReturnResult rslt = gson.fromJson(respStr, ReturnResult.class);
            int errorCode = 0;
            if (rslt.result != null)
                errorCode = rslt.result.ret;

            ChatMessageRequest chatMessageRequest = new ChatMessageRequest();

            int responseCode = 1;

            if (rslt.result != null)
                responseCode = rslt.result.ret;

            data.putInt("result", responseCode);
            data.putSerializable("req", chatMessageRequest);
            msgToPost.setData(data);

            BaseHandler wsHandler = getWsCoreHanlders(chatMessageRequest, resp);
            if (wsHandler != null)
                wsHandler.sendToAsynThread(msgToPost);
        }
    }

    /**
     * True when any "encryption" header equals "1", ignoring case. OkHttp returns an empty list
     * rather than null when the header is absent.
     */
    private boolean isDecoderKey(Response response) {
        List<String> cookies = response.headers("encryption");
        if (cookies == null)
            return false;

        for (int i = 0; i < cookies.size(); i++) {
            String cookie = cookies.get(i);
            if (cookie != null && cookie.equalsIgnoreCase("1"))
                return true;
        }

        return false;
    }

    public void release() {
        if (obss != null)
            obss.clear();
        // Key numbering restarts at 1. The null obss makes mainHandler drop any HTTP result still
        // in flight.
        key = 1;
        obss = null;

        if (obssWs != null)
            try {
                obssWs.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        obssWs = null;

        synchronized (this) {
            sendList.clear();
        }
        wsMessageLooper = false;

        // Setting the flag before closing stops onClosed from triggering a reconnect.
        setActiveWsClose(true);

        if (webSocket != null) {
            // The socket is captured in the runnable before the field is cleared, so the close
            // still reaches it from the pool.
            executor.execute(new CloseWsRunnable(webSocket));
            webSocket = null;
        }
    }

    /**
     * Sends a plain GET with no app headers or cookies and returns at once. OkHttp calls backCall
     * on its own thread. Returns false for an empty URL or a null callback.
     */
    public boolean download(final String url, final Callback backCall) {
        if (StringUtils.isEmpty(url) || backCall == null) {
            return false;
        } else {
            Request.Builder builder = new Request.Builder();
            builder.url(url);

            Request request = builder.build();
            Call call = client.newCall(request);

            FirebasePerfOkHttpClient.enqueue(call,backCall);

            return true;
        }
    }

    public void requestWSMessage(ChatMessageRequest req) {
        if (req == null) {
            ULog.logLine("requestWSMessage req==null");
            return;
        }

        // When offline, the failure is reported to the channel handler and a reconnect is started.
        if (!checkNetWork(req, null)) {
            ULog.logLine("requestWSMessage checkNetWork false");
            return;
        }


        ULog.logLine("requestWSMessage prepare to send msg");


        // After release, requests are dropped without registration or any result until the flag is
        // cleared.
        if (!RequestManager.isActiveWsClose()) {
            ULog.logLine("req sending channelid=" + req.getChannelId());


            sendReqestToWSAsyn(req, addToObssWs(req.getCommandId(), req));
        }
    }

    public static String addUrlValue(String urlParam, String key, String value) {
        if (StringUtils.isBlank(urlParam) || StringUtils.isBlank(key) || StringUtils.isBlank(value))
            return urlParam;
        String flag = "";
        //?为第一个参数  &为第二个以后的参数
        //一个url中不能出现两个? 可以出现多个&
        if( urlParam.contains("/") == false )
        {
            if(!( urlParam.contains( "%3F" ) &&!urlParam.contains( "%3D" ) ) )
            {
                flag = ( urlParam.contains( "%3F" )&&urlParam.contains( "%3D" ) ) ? "%26" :"%3F";//encodeuri(&)=%26  ? =%3F =%3D
            }
        }
        else if( !( urlParam.contains( "?" ) && !urlParam.contains( "=" ) ) )
        {
            flag = ( urlParam.contains( "?" ) && urlParam.contains( "=" ) ) ? "&" : "?";
        }

        return urlParam + flag + key + "=" + value;
    }

    /**
     * Leaves reconnecting to ChatConnectionManager and does nothing after release has marked the
     * close as active.
     */
    private void retryWebSocket() {
        if (RequestManager.isActiveWsClose()) {
            ULog.logLine("wsclose commandid activity");
        } else {
            ChatConnectionManager.reconnectWebsocket();
            ULog.logLine("wsclose commandid sending");
        }
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. If writeTo fails, it returns
     * whatever was written before the failure, or "".
     */
    public static String requestBodyToString(RequestBody requestBody) {
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String result = buffer.readUtf8();
        return StringUtils.isNullOrEmpty(result) ? "" : result;
    }

}
