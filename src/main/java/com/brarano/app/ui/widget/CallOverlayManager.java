/*
 * Shows a queue of banner notifications one at a time, as a popup at the top of the current
 * activity just below the status bar. enqueue appends an entry and, when nothing is running, posts
 * message 0 to a main-looper Handler. Message 0 tries to show the head of the queue; on success it
 * schedules message 1 three seconds later to remove that entry, and on failure it retries after
 * 100 ms. removeCurrent drops the head, closes the popup and posts message 0 again, so the loop
 * continues until the queue is empty. At that point showing becomes false and currentId goes back
 * to -1.
 */
package com.brarano.app.ui.widget;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.model.NotificationInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.AvatarPicker;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class CallOverlayManager {
    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static CallOverlayManager instance = new CallOverlayManager();
    private ImageView localTipImage;
    private ImageView tipImage;
    private TextView titleView, messageView;
    /**
     * Pending entries. Index 0 is the one on screen or about to be shown, and only removeCurrent
     * takes entries off.
     */
    private ArrayList<NotificationInfo> queue = new ArrayList<NotificationInfo>();
    private View toastView;
    private PopupWindow popupWindow;
    private SoundPool soundPool;
    /**
     * Id of the head entry once it has been shown; -1 after the queue drains.
     */
    private int currentId = -1;
    /**
     * True from the first enqueue until message 0 finds the queue empty, which stops enqueue from
     * starting a second loop.
     */
    private boolean showing = false;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The head stays in the queue while it is displayed. Its id travels in arg1 of
                    // the delayed removal message so that removeCurrent can check whether that
                    // entry is still the head.
                    if (queue.size() > 0) {
                        showing = true;
                        if (showToast(queue.get(0))) {
                            currentId = queue.get(0).getId();
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = queue.get(0).getId();
                            // Each banner stays for 3000 ms unless hide removes it sooner.
                            sendMessageDelayed(message, 3000);
                        } else {
                            // showToast returned false because showing threw, so the same head is
                            // tried again after 100 ms.
                            sendEmptyMessageDelayed(0, 100);
                        }
                    } else {
                        showing = false;
                        currentId = -1;
                    }
                    break;
                case 1:
                    // Timed removal for the id carried in arg1.
                    removeCurrent(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    public static CallOverlayManager getInstance() {
        return instance;
    }

    /**
     * Creates the SoundPool lazily on first use with two streams. It uses the Builder on API 21
     * and later and the older constructor before that.
     */
    private void playSound() {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(2);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(3);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(2, 3, 5);
            }
        }

        // Loads the message sound on every call. Playback starts from the load-complete listener
        // because a sample cannot play before its load finishes.
        soundPool.load(MeowApp.getAppContext(), R.raw.msg, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void showNetworkError() {
        enqueue(0, MeowApp.getAppContext().getString(R.string.network_error_title),
                MeowApp.getAppContext().getString(R.string.network_error_content));
    }

    public void showVideoExpired() {
        enqueue(1, MeowApp.getAppContext().getString(R.string.video_expires_title),
                MeowApp.getAppContext().getString(R.string.video_expires_text));
    }

    /**
     * Builds a type-2 entry, which showToast draws with a local icon on bg_color_4. A what of 0
     * picks icon_toast_tip2, and any other value picks icon_toast_tip1. The id is the queue length
     * at insertion, for example 0 for the first entry of an empty queue.
     */
    public void enqueue(int what, String title, String message) {
        NotificationInfo info = new NotificationInfo();
        info.setTitle(title);
        info.setMessage(message);
        info.setMsgType(2);
        info.setIcon(what == 0 ? R.drawable.icon_toast_tip2 : R.drawable.icon_toast_tip1);
        info.setId(queue.size());
        queue.add(info);
        // Only an enqueue made while idle posts message 0; later entries wait for the running
        // loop.
        if (!showing) {
            showing = true;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Fills the shared banner view from the entry and displays it over the current activity. It
     * returns false only when showing throws. With no current activity, or one that is finishing,
     * it returns true without displaying anything, so that entry still gets its three-second slot
     * and is then removed.
     */
    private boolean showToast(NotificationInfo info) {
        // Inflates the layout and creates a full-width popup 60 dp tall, once. Later calls reuse
        // them and change only the text, icons and colours.
        if (popupWindow == null) {
            toastView = LayoutInflater.from(MeowApp.getAppContext()).inflate(R.layout.toast_layout, null);
            titleView = (TextView) toastView.findViewById(R.id.title);
            messageView = (TextView) toastView.findViewById(R.id.message);
            tipImage = (ImageView) toastView.findViewById(R.id.imageTips);
            localTipImage = (ImageView) toastView.findViewById(R.id.localImageTips);
            popupWindow = new PopupWindow(toastView, -1, DisplayUtil.dpToPx(60.0F));
        }
        popupWindow.setAnimationStyle(R.style.toastview_anim);
        titleView.setText(info.getTitle());
        messageView.setText(info.getMessage());
        // Types other than 2 show a group icon, a default avatar or a loaded avatar on bg_color_9.
        // Type 2 shows the entry's local icon resource.
        if (info.getMsgType() != 2) {
            toastView.setBackgroundColor(MeowApp.getAppContext().getResources().getColor(R.color.bg_color_9));
            localTipImage.setVisibility(View.INVISIBLE);
            tipImage.setVisibility(View.VISIBLE);
            if (info.isGroup()) {
                tipImage.setImageResource(R.drawable.push_group_icon);
            } else if (StringUtils.isEmpty(info.getHeadUrl())) {
                tipImage.setImageResource(AvatarPicker.getAvatarResId(null));
            } else {
                ImageLoader.getInstance().loadImage(tipImage, info.getHeadUrl());
            }
        } else {
            toastView.setBackgroundColor(MeowApp.getAppContext().getResources().getColor(R.color.bg_color_4));
            localTipImage.setImageResource(info.getIcon());
            tipImage.setVisibility(View.INVISIBLE);
            localTipImage.setVisibility(View.VISIBLE);
        }
        Activity activity = PageRouter.getInstance().getCurrentActivity();
        if (activity != null) {
            try {
                if (!activity.isFinishing()) {
                    SoftReference<View> ref = new SoftReference<View>(activity.getWindow().getDecorView());

                    if (ref.get() != null) {
                        // If the popup is already up, only its contents were refreshed above, and
                        // it is not shown again.
                        if (!popupWindow.isShowing()) {
                            popupWindow.showAtLocation(ref.get(), Gravity.TOP, 0, DisplayUtil.getStatusBarHeight(activity));
                            // Sound plays only for types 0 and 1, so the type-2 entries that
                            // enqueue creates stay silent.
                            if (info.getMsgType() == 0) {
                                playSound();
                            } else if (info.getMsgType() == 1) {
                                playSound();
                            }
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the head only when its id matches the given id, so a timer for an entry that is
     * already gone does nothing to a head with a different id. In either case message 0 is posted,
     * which shows the next entry or ends the loop.
     */
    public void removeCurrent(int id) {
        if (queue.size() > 0 && queue.get(0).getId() == id) {
            queue.remove(0);
            popupWindow.dismiss();
        }
        handler.sendEmptyMessage(0);
    }

    public int getCurrentId() {
        return currentId;
    }

    /** Takes the overlay that is showing away (the next queued one follows). */
    public void hide() {
        // With an empty queue, currentId is -1 and only the show step runs, which sets showing to
        // false.
        removeCurrent(currentId);
    }
}
