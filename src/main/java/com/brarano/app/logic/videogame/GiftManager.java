/*
 * Holds the gift list, sends gifts, and drives the download of gift media across the handler's two
 * threads. Messages reach onAsynThread first; negative ids are handled there by passing work to
 * GiftDownloader, and every other id is forwarded to onMainThread. On the main thread, a 144 reply
 * replaces mGifts and sends the whole array back to the async side as -1012 for download, and a
 * 145 reply updates the card count on the current profiles. postGiftEvent queues a single gift as
 * -1011. Each main-thread message ends in a GiftEvent on EventBus.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.MediaCache;
import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.CardCountResponse2;
import com.brarano.app.protocol.GetHotTagsRequest;
import com.brarano.app.protocol.GetHotTagsResponse;
import com.brarano.app.protocol.GiftSendRequest;
import com.brarano.app.protocol.SendGiftRequest;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GiftManager extends BaseHandler {

    private static GiftManager mInstance = new GiftManager();

    /**
     * Gift list from the latest successful 144 reply. It is cleared and refilled in place, so
     * postGiftEvent finds a gift only after such a reply.
     */
    private List<GiftInfo> mGifts = new ArrayList<>();

    /**
     * Makes requestGiftList ignore further calls until the 144 reply arrives.
     */
    private boolean isRequesting = false;
    private GiftManager() {
    }

    public static GiftManager getInstance() {
        return mInstance;
    }

    /**
     * send gift
     * @param gid
     * @param giftId
     * @param receiveId
     * @param num
     */
    public void sendGift(String gid, String giftId, String receiveId, String num) {
        if (!MeowApp.getInstance().isNotificationEnabled()) {
            return;
        }

        GiftSendRequest request = new GiftSendRequest();
        request.setGid(gid);
        request.setGiftId(giftId);
        request.setSendId(MeowApp.getInstance().getLoginUid());
        request.setReceiveId(receiveId);
        request.setNum(num);
        RequestManager.getInstance().request(request, this);
        // After the request is queued, the gift's media is also queued for download, but only if
        // the gift is in mGifts.
        postGiftEvent(giftId);
    }

    /**
     * request gift list
     */
    public void requestGiftList() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        GetHotTagsRequest request = new GetHotTagsRequest();
        RequestManager.getInstance().request(request, this);
    }

    /**
     * get gift list
     * @return list of gift
     */
    public List<GiftInfo> getGifts () {
        return mGifts;
    }

    /**
     * check downloaded
     * @param giftId
     */
    public boolean isDownloaded(final String giftId) {
        // The gift counts as downloaded when the cache path from MediaCache.getFilePath(5, giftId)
        // exists.
        String temp = MediaCache.getFilePath(5, giftId);
        File file = new File(temp + File.separator);
        return file.exists();
    }

    @Override
    public void onAsynThread(Message msg) {
        if (null == msg) {
            return;
        }
        Bundle b = msg.getData();
        switch(msg.what) {
            // Both ids carry a gift id under "id" and report it to
            // GiftDownloader.onDownloadFinished.
            case -1013:
            case -1010: {
                if (b != null) {
                    String giftId = b.getString("id");
                    GiftDownloader.getInstance().onDownloadFinished(giftId);
                }
            } break;
            case -1012: {
                if (b != null) {
                    GiftInfo [] giftInfos = (GiftInfo []) b.getSerializable("data");
                    GiftDownloader.getInstance().downloadAll(giftInfos);
                }
            } break;
            case -1011: {
                if (b != null) {
                    GiftInfo giftInfo = (GiftInfo) b.getSerializable("gift");
                    GiftDownloader.getInstance().downloadOne(giftInfo);
                }
            } break;
            // Every other id is handed on to onMainThread.
            default:
                sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        if (null == msg) {
            return;
        }

        GiftEvent e = new GiftEvent();
        Bundle data = null;
        if (msg != null) {
            data = msg.getData();
        }
        int pos = msg.what;
        // Without a bundle the result stays 1, a non-zero value, and the event still gets posted.
        int result = 1;
        if (data != null) {
            result = data.getInt("result");
        }

        switch(pos) {
            case 144: {
                isRequesting = false;
                if (result == 0 && data != null) {
                    GetHotTagsResponse response = (GetHotTagsResponse)data.getSerializable("resp");
                    if(mGifts == null) {
                        mGifts = new ArrayList<>();
                    }
                    mGifts.clear();
                    if (response.getData() != null) {
                        for (GiftInfo v : response.getData()) {
                            mGifts.add(v);
                        }
                        Message router = new Message();
                        router.what = -1012;
                        Bundle b = new Bundle();
                        b.putSerializable("data", response.getData());

                        // The received message itself is reused to carry the array to the async
                        // thread as -1012, where GiftDownloader.downloadAll takes it. pos was read
                        // earlier, so the event still reports 144.
                        msg.what = -1012;
                        msg.setData(b);
                        sendToAsynThread(msg);
                    }
                }
            }break;
            case 145:
                if (data != null) {
                    CardCountResponse2 response = (CardCountResponse2)data.getSerializable("resp");
                    if (response != null) {
                        e.setErrorCode(response.getErrcode());
                        if (result == 0) {
                            AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
                            AnchorProfile current = VideoGameCallManager.getSingleton().getCurrentUser();
                            String count = response.getCardCount();
                            if (!StringUtils.isEmpty(count)) {
                                // The parsed count is copied to the profile from
                                // UserProfileManager and to the current user from
                                // VideoGameCallManager, each only when that object is present.
                                int v = Integer.parseInt(count);
                                if (profile != null) {
                                    profile.setCardCount(v);
                                }
                                if (current != null) {
                                    current.setCardCount(v);
                                }
                            }

                        }
                    }
                }
                break;
            default:
                break;
        }
        e.setIndex(result);
        e.setPosition(pos);
        EventBus.getDefault().post(e);
    }

    /**
     * get bgm path
     * @param giftId
     */
    public String getBgmPath(String giftId) {
        // A gift's media files sit in its MediaCache folder: bgm.mp3 here, and animate.webp for
        // the animation.
        String folder = MediaCache.getFilePath(5, giftId);
        return folder + File.separator + "bgm.mp3";
    }

    /**
     * get animation path
     * @param giftId
     */
    public String getAnimatePath(String giftId) {
        String folder = MediaCache.getFilePath(5, giftId);
        return folder + File.separator + "animate.webp";
    }

    /**
     * send gift to its receiver.
     * @param gid
     * @param giftId
     * @param receiverId
     */
    public void sendGiftTo(String gid, String giftId, String receiverId) {
        // Always sends one unit of the gift, with neither the notification check nor the download
        // step that sendGift performs.
        SendGiftRequest o = new SendGiftRequest();
        o.setGid(gid);
        o.setGiftId(giftId);
        o.setSendId(MeowApp.getInstance().getLoginUid());
        o.setReceiveId(receiverId);
        o.setNum("1");
        RequestManager.getInstance().request(o, this);
    }

    /**
     * Looks up the id in mGifts and queues the first match for download as -1011; an empty id, an
     * empty list or an unknown id does nothing.
     */
    public void postGiftEvent(final String id) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        if(ListUtil.isEmpty(mGifts)) {
            return;
        }
        for (GiftInfo giftInfo: mGifts) {
            if (id.equals(giftInfo.giftId)) {
                Message msg = new Message();
                Bundle b = new Bundle();
                msg.setData(b);
                msg.what = -1011;
                b.putSerializable("gift", giftInfo);
                sendToAsynThread(msg);
                return;
            }
        }
    }



    /**
     * Downloads the animation of a gift of the list.
     */
    public void download(String giftId) {
        postGiftEvent(giftId);
    }

    public void loadGifts() {
        requestGiftList();
    }

    /**
     * The animation file of a gift, by its animation url.
     */
    public String getAnimationPath(String animationUrl) {
        // The argument is passed on as the gift id that names the cache folder.
        return getAnimatePath(animationUrl);
    }

    public String getSoundPath(String animationUrl) {
        return getBgmPath(animationUrl);
    }

    /**
     * Carries the result code as index and the message id as position; the error code is set only
     * for a 145 reply with a response.
     */
    public static class GiftEvent extends BaseItem {
        private String errorCode;

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        /** The server's error code of a failed send. */
        public String getErrorCode() {
            return errorCode;
        }
    }
}
