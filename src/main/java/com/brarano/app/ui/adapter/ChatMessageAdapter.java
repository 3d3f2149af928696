/*
 * Feeds a RecyclerView with the private-chat history held by PrivateChatManager and draws each
 * message as a chat row. getItemViewType turns a message's numeric type, and whether the current
 * user sent it, into a view type. onCreateViewHolder inflates the left-hand or right-hand layout
 * for that view type. onBindViewHolder then picks its branch by holder class and fills in text,
 * avatars, times and click handlers. The adapter keeps no list of its own: every count, lookup and
 * bind reads the list afresh through getMessages, which also asks the manager to load local
 * messages while the list is empty. Taps and long presses leave the adapter through PageRouter,
 * PopupManager, PrivateChatManager and EventBus.
 */
package com.brarano.app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.FileDownloader;
import com.brarano.app.data.PopupManager;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.data.emoji.EmojiCache;
import com.brarano.app.message.UMessage;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.LogicSoundPlayer;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.network.DownloadListener;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.event.LabelHolder;
import com.brarano.app.ui.event.ProductHolder;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are recycled across messages of the same view type. That is why the bind branches set
 * visibilities both ways, shown and gone, instead of trusting the state a previous message left
 * behind.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Even values are rows sent by the current user. Each pairs with the odd value one higher for
     * the other side (text 0/1, voice 2/3, and so on up to private video 16/17), except tips.
     */
    private static final int ITEM_TYPE_IVE_TEXT = 0;
    private static final int ITEM_TYPE_IVE_VOICE = 2;
    private static final int ITEM_TYPE_IVE_IMAGE = 4;
    private static final int ITEM_TYPE_IVE_VIDEO = 6;
    private static final int ITEM_TYPE_IVE_GIFT = 8;
    private static final int ITEM_TYPE_IVE_CALL = 10;
    /**
     * Tips has a single view type, 12, for both directions, and its layout, chatitem_tips, has no
     * side.
     */
    private static final int ITEM_TYPE_IVE_TIPS = 12;
    private static final int ITEM_TYPE_IVE_MUTIL = 14;
    private static final int ITEM_TYPE_IVE_PRIVATE_VIDEO = 16;


    /**
     * Odd values serve messages from other users.
     */
    private static final int ITEM_TYPE_HIS_TEXT = 1;
    private static final int ITEM_TYPE_HIS_VOICE = 3;
    private static final int ITEM_TYPE_HIS_IMAGE = 5;
    private static final int ITEM_TYPE_HIS_VIDEO = 7;
    private static final int ITEM_TYPE_HIS_GIFT = 9;
    private static final int ITEM_TYPE_HIS_CALL = 11;
    private static final int ITEM_TYPE_HIS_TIPS = 12;
    private static final int ITEM_TYPE_HIS_MUTIL = 15;
    /**
     * The view type getItemViewType assigns to type-12 messages not sent by the current user; it
     * inflates chatitem_other_private_video.
     */
    private static final int ITEM_TYPE_IVE_PRIVATE_VIDEO2 = 17;

    /**
     * Reads the row's message from the live list and returns null only when no list exists. An
     * out-of-range position throws from List.get, because nothing here checks bounds.
     */
    private UMessage getMessage(int position) {
        List<UMessage> list = getMessages(true);
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Each branch inflates with a null parent, so attributes on the layout root that only take
     * effect inside a parent, such as size and margins, are not applied. Own and others' view
     * types share holder classes, so the side of a row is decided solely by which layout is
     * inflated here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case ITEM_TYPE_IVE_TEXT: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_my_text, null);
                vh = new TextViewHolder(view);
            }
            break;
            case ITEM_TYPE_HIS_TEXT: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_other_text, null);
                vh = new TextViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_VOICE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_my_voice, null);
                vh = new VoiceViewHolder(view);
            }
            break;
            case ITEM_TYPE_HIS_VOICE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_other_voice, null);
                vh = new VoiceViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_IMAGE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_my_image, null);
                vh = new ImageViewHolder(view);
            }
            break;
            case ITEM_TYPE_HIS_IMAGE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_other_image, null);
                vh = new ImageViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_VIDEO: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_my_video, null);
                vh = new VideoViewHolder(view);
            }
            break;
            case ITEM_TYPE_HIS_VIDEO: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_other_video, null);
                vh = new VideoViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_GIFT: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_dribble_view_item2, null);
                vh = new GiftViewHolder(view);
            }
            break;
            case ITEM_TYPE_HIS_GIFT: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_dribble_view_item, null);
                vh = new GiftViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_CALL: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_my_call, null);
                vh = new CallViewHolder(view);
            }
            break;
            case ITEM_TYPE_HIS_CALL: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_other_call, null);
                vh = new CallViewHolder(view);
            }
            break;
            // ITEM_TYPE_HIS_TIPS shares this value
            case ITEM_TYPE_IVE_TIPS: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_tips, null);
                // Tip rows span the full width with 15dp margins on all four sides. The params are
                // set here because the null-parent inflate above dropped any given in the XML.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DisplayUtil.dpToPx(15.0F);
                params.rightMargin = DisplayUtil.dpToPx(15.0F);
                params.topMargin = DisplayUtil.dpToPx(15.0F);
                params.bottomMargin = DisplayUtil.dpToPx(15.0F);
                view.setLayoutParams(params);
                vh = new TipsViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_MUTIL: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_mutil_me, null);
                vh = new MutliViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_PRIVATE_VIDEO: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_my_private_video, null);
                vh = new PrivateVideoMeViewHolder(view);
            }
            break;
            case ITEM_TYPE_IVE_PRIVATE_VIDEO2: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_other_private_video, null);
                vh = new PrivateVideoOtherViewHolder(view);
            }
            break;
            case ITEM_TYPE_HIS_MUTIL: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_mutil_other, null);
                vh = new MutliViewHolder(view);
            }
            break;
            // Reached by -1, which getItemViewType returns for unknown message types and missing
            // messages. Such rows get a text holder; the text branch then binds them as text, or
            // returns without filling anything when the message is null.
            default: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatitem_my_text, null);
                vh = new TextViewHolder(view);
            }
        }
        return vh;
    }

    /**
     * Dispatches on the holder's runtime class, not on the view type, so both sides of one kind
     * share a branch. Each branch reads the message again, returns early when it is null, and sets
     * its listeners anew, so a recycled holder never acts on its previous message.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextViewHolder) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            // Spannable text is cached on the message, so emoji spans are built once and later
            // rebinds of the same message reuse them.
            SpannableString content = message.getSpanContent();
            if (content == null) {
                // Null highlights means there is no emoji to place, and the plain text is cached
                // instead; empty or missing content becomes an empty string.
                SparseArray<String> highlights = AppUtils.findHighlights(message);
                content = new SpannableString(StringUtils.isEmpty(message.getContent()) ? "" : message.getContent());
                if (highlights != null) {
                    // With highlights present, the raw content is handed over unchanged, since the
                    // highlight keys are start offsets into that string.
                    content = buildSpannableContent(message.getContent(), highlights);
                }
                message.setSpanContent(content);
            }

            showMessageTime(viewHolder.msgtimer, position, message);

            viewHolder.msgtext.setText(content);


            // The translation is rendered as HTML and hidden entirely when absent, so a recycled
            // row does not keep an earlier translation.
            if (StringUtils.isEmpty(message.getTranslateContent())) {
                viewHolder.translateText.setVisibility(View.GONE);
            } else {
                viewHolder.translateText.setVisibility(View.VISIBLE);
                viewHolder.translateText.setText(Html.fromHtml(message.getTranslateContent()));
            }

            // The VIP badge shows for any non-empty vipStatus other than "0": "1" shows it, while
            // "" or "0" hides it. Most branches below repeat this test.
            if (!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus)) {
                viewHolder.vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vip.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            // An avatar tap opens the default call-chat page for the sender's user id.
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on one's own message does nothing. On anyone else's message it
                    // posts a ProductHolder carrying the message on the default EventBus.
                    // Returning false in both cases leaves the long click unconsumed.
                    if (message.getSender() != null && MeowApp.getInstance().isCurrentUser(message.getSender().userId)) {
                        return false;
                    }
                    ProductHolder holder = new ProductHolder();
                    holder.setProduct(message);
                    EventBus.getDefault().post(holder);
                    return false;
                }
            });
        } else if (holder instanceof VoiceViewHolder) {
            final UMessage message = getMessage(position);
            if (message == null) return;
            VoiceViewHolder viewHolder = (VoiceViewHolder) holder;
            // The voice content carries the duration as a decimal string. Anything non-numeric,
            // null included, leaves 0, because the parse failure is swallowed.
            int duration = 0;
            try {
                duration = Integer.parseInt(message.getContent());
            } catch (Exception e) {
            }
            boolean isMine = message.isMySendedMessage();
            String voicePath = message.getResUrl();

            // Remote voice files are handed to FileDownloader on every bind. The listener ignores
            // all callbacks, so the row's look never depends on the download's outcome.
            if(AppUtils.isHttpUrl(voicePath)){
                FileDownloader.getInstance().download(voicePath, 1, new DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress, String url) {

                    }

                    @Override
                    public void onComplete(String path, String url) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
            // Only the row whose resUrl equals the URL LogicSoundPlayer reports as playing gets
            // the animated icon. Every other row gets the static frame, which also replaces an
            // animation left on a recycled row.
            String playingUrl = LogicSoundPlayer.getPlayingUrl();
            if (StringUtils.isEmpty(playingUrl) || !playingUrl.equals(voicePath)) {
                Drawable drawable;
                if (isMine) {
                    drawable = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.chatto_voice_playing_f3);
                } else {
                    drawable = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.chatfrom_voice_playing_f3);
                }
                viewHolder.btnPlay.setImageDrawable(drawable);
            } else {
                int imgId;
                if (isMine) {
                    imgId = R.drawable.voice_me;
                } else {
                    imgId = R.drawable.voice_other;
                }
                viewHolder.btnPlay.setImageResource(imgId);
                // The cast assumes voice_me and voice_other are animation-list drawables. start is
                // called because an AnimationDrawable set on a view does not begin running by
                // itself.
                AnimationDrawable ad = (AnimationDrawable) viewHolder.btnPlay.getDrawable();
                ad.start();
            }

            if (!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus)) {
                viewHolder.vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vip.setVisibility(View.GONE);
            }
            showMessageTime(viewHolder.msgtimer, position, message);
            // A duration of 12 is shown as 12".
            viewHolder.msgtext.setText(duration + "\"");
            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentView.getLayoutParams();
            // The bubble width grows by 2dp per unit of duration from an 80dp base, so 0 gives
            // 80dp, 10 gives 100dp and 60 gives 200dp. No upper bound is applied.
            params.width = DisplayUtil.dpToPx(80 + 2 * duration);
            viewHolder.contentView.setLayoutParams(params);
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap hands the whole message to PrivateChatManager for playback.
                    PrivateChatManager.getSingleton().startPlayAudioMessage(message);
                }
            });
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isCurrentUser(message.getSender().userId)) {
                        return false;
                    }
                    ProductHolder holder = new ProductHolder();
                    holder.setProduct(message);
                    EventBus.getDefault().post(holder);
                    return false;
                }
            });
        } else if (holder instanceof ImageViewHolder) {
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            ImageViewHolder viewHolder = (ImageViewHolder) holder;

            showMessageTime(viewHolder.msgtimer, position, message);

            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            // Prefers the first media's local thumbnail. It falls back to the message's thumbnail
            // URL when there are no medias or that field is empty.
            String url = null;
            if (message.getMedias() != null && message.getMedias().length > 0 && !StringUtils.isEmpty(message.getMedias()[0].localThumbnailUrl)) {
                url = message.getMedias()[0].localThumbnailUrl;
            }

            if (StringUtils.isEmpty(url)) {
                url = message.getThumbnailUrl();
            }

            if (!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus)) {
                viewHolder.vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vip.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().loadImage(viewHolder.msgImg, url);
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The preview receives the position captured at bind time together with the
                    // whole current list, so it relies on the list not having shifted since this
                    // row was bound.
                    PageRouter.openMediaPreview(position, getMessages(true));
                }
            });
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isCurrentUser(message.getSender().userId)) {
                        return false;
                    }
                    ProductHolder holder = new ProductHolder();
                    holder.setProduct(message);
                    EventBus.getDefault().post(holder);
                    return false;
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            VideoViewHolder viewHolder = (VideoViewHolder) holder;

            showMessageTime(viewHolder.msgtimer, position, message);

            // For own video messages, the progress bar shows while AppUtils.isHttpUrl rejects the
            // thumbnail and hides once it accepts it. Received videos never show it.
            if (message.isMySendedMessage()) {
                //显示状态信息
                if (!AppUtils.isHttpUrl(message.getThumbnailUrl())) {
                    viewHolder.msgStatusProgress.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.msgStatusProgress.setVisibility(View.GONE);
                }
            } else {
                viewHolder.msgStatusProgress.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus) ){
                viewHolder.vip.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vip.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            // The preview image is loaded through loadAvatar with the thumbnail URL.
            ImageLoader.getInstance().loadAvatar(viewHolder.videoPreviewImg, message.getThumbnailUrl());
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openMediaPreview(position, getMessages(true));
                }
            });
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isCurrentUser(message.getSender().userId)) {
                        return false;
                    }
                    ProductHolder holder = new ProductHolder();
                    holder.setProduct(message);
                    EventBus.getDefault().post(holder);
                    return false;
                }
            });
        } else if (holder instanceof GiftViewHolder) {
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            GiftViewHolder viewHolder = (GiftViewHolder) holder;
            // Gift rows show the sender's nickname and the content text, and have no time label,
            // VIP badge or long press. The 0 is passed to loadIntoView2 as given.
            viewHolder.tvName.setText(message.getSender().nickname);
            viewHolder.tvContent.setText(message.getContent());
            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            ImageLoader.getInstance().loadIntoView2((View) viewHolder.ivGiftImg, message.getThumbnailUrl(), 0);
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });

        } else if (holder instanceof CallViewHolder) {
            CallViewHolder viewHolder = (CallViewHolder) holder;
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            // Call rows set only the content text, avatar, badge and avatar tap; msgtimer is left
            // untouched here.
            viewHolder.msgtext.setText(message.getContent());
            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            if(!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus) ){
                viewHolder.vip.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vip.setVisibility(View.GONE);
            }
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
        } else if (holder instanceof TipsViewHolder) {
            TipsViewHolder viewHolder = (TipsViewHolder) holder;
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            viewHolder.tvContent.setText(message.getContent());
            // Cleared first, so a recycled tip row without a button shows no leftover text.
            viewHolder.tvButton.setText("");
            if (message.getAttach() != null && message.getAttach().popup != null && message.getAttach().popup.buttons != null) {
                // Only the first button of the popup is read; a null entry leaves the button text
                // empty.
                ActionInfo.MessageAction button = message.getAttach().popup.buttons[0];
                if (button != null) {
                    SpannableString string = new SpannableString(button.text);
                    // The underline covers the whole button text, from 0 to its length.
                    string.setSpan(new UnderlineSpan(), 0, button.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tvButton.setText(string);
                }
            }
            // The whole tip row is the tap target, and nothing happens without attach.jumpui. The
            // page_id values "chat_gift" and "chat_send_video" become EventBus LabelHolder events
            // with fixed labels; any other page goes to PageRouter.dispatchPage.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (message.getAttach() != null && message.getAttach().jumpui != null) {
                            if(message.getAttach().jumpui.page_id.equals("chat_gift")){
                                LabelHolder holder = new LabelHolder();
                                holder.label = "EVENT_TYPE_SHOW_GIFT_MESSAGE";
                                EventBus.getDefault().post(holder);
                            }else if(message.getAttach().jumpui.page_id.equals("chat_send_video")) {
                                LabelHolder holder = new LabelHolder();
                                holder.label = "EVENT_TYPE_VIDEO_MESSAGE";
                                EventBus.getDefault().post(holder);
                            }else{
                                PageRouter.dispatchPage(message.getAttach().jumpui);
                            }
                    }
                }
            });
        } else if (holder instanceof MutliViewHolder) {
            MutliViewHolder viewHolder = (MutliViewHolder) holder;
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            // Uses the spannable content when an earlier bind cached one, and the plain content
            // otherwise; this branch never builds spans itself.
            if (message.getSpanContent() == null) {
                viewHolder.msgtext.setText(message.getContent());
            } else {
                viewHolder.msgtext.setText(message.getSpanContent());
            }
            if(!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus) ){
                viewHolder.vip.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vip.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            // The message thumbnail is loaded into btnPlay.
            ImageLoader.getInstance().loadWithDefaults(viewHolder.btnPlay, message.getThumbnailUrl());
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the message's attach through PopupManager with the application
                    // instance as context, and does nothing when attach is null.
                    if (message.getAttach() != null) {
                        PopupManager.getInstance().showAttach(MeowApp.getInstance(), message.getAttach());
                    }
                }
            });
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isCurrentUser(message.getSender().userId)) {
                        return false;
                    }
                    ProductHolder holder = new ProductHolder();
                    holder.setProduct(message);
                    EventBus.getDefault().post(holder);
                    return false;
                }
            });
        } else if (holder instanceof PrivateVideoMeViewHolder) {
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            PrivateVideoMeViewHolder viewHolder = (PrivateVideoMeViewHolder) holder;

            showMessageTime(viewHolder.msgtimer, position, message);

            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            ImageLoader.getInstance().loadAvatar(viewHolder.videoPreviewImg, message.getThumbnailUrl());
            // Same upload-state rule as own video rows. No sender check is needed, since this
            // holder is created only for the current user's messages.
            if (!AppUtils.isHttpUrl(message.getThumbnailUrl())) {
                viewHolder.msgStatusProgress.setVisibility(View.VISIBLE);
            } else {
                viewHolder.msgStatusProgress.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus) ){
                viewHolder.vip.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vip.setVisibility(View.GONE);
            }
            // The price comes from VideoGameCallManager's current anchor profile at bind time, not
            // from the message, so every such row shows the same total. It shows "0" when no
            // profile is set.
            AnchorProfile anchorProfile = VideoGameCallManager.getSingleton().getCurrentUser();
            if (anchorProfile != null) {
                viewHolder.tvPrice.setText(anchorProfile.getChatVideoPriceTotal());
            } else {
                viewHolder.tvPrice.setText("0");
            }
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the private video detail page for this message.
                    PageRouter.openPrivateVideoDetail(message);
                }
            });
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isCurrentUser(message.getSender().userId)) {
                        return false;
                    }
                    ProductHolder holder = new ProductHolder();
                    holder.setProduct(message);
                    EventBus.getDefault().post(holder);
                    return false;
                }
            });
        } else if (holder instanceof PrivateVideoOtherViewHolder) {
            final UMessage message = getMessage(position);
            if (message == null) {
                return;
            }
            PrivateVideoOtherViewHolder viewHolder = (PrivateVideoOtherViewHolder) holder;

            showMessageTime(viewHolder.msgtimer, position, message);
            if(!StringUtils.isEmpty(message.getSender().vipStatus) && !"0".equals(message.getSender().vipStatus) ){
                viewHolder.vip.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vip.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadAvatar(viewHolder.userHead, message.getSender().avatarId);
            ImageLoader.getInstance().loadAvatar(viewHolder.videoPreviewImg, message.getThumbnailUrl());
            // The blur covers the preview until isHasBuyPrivateVideo returns true.
            viewHolder.blueView.setVisibility(message.isHasBuyPrivateVideo() ? View.GONE : View.VISIBLE);
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole message is serialized with Gson and passed as JSON text along with
                    // the sender id, so every field Gson can reach on UMessage travels in that
                    // string.
                    Gson gson = new Gson();
                    String content = gson.toJson(message);
                    PageRouter.openShortVideoWithMessage(message.getSender().userId,content);
                }
            });
            viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(message.getSender().userId);
                }
            });
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (message.getSender() != null && MeowApp.getInstance().isCurrentUser(message.getSender().userId)) {
                        return false;
                    }
                    ProductHolder holder = new ProductHolder();
                    holder.setProduct(message);
                    EventBus.getDefault().post(holder);
                    return false;
                }
            });
        }
    }

    /**
     * Maps the pair (sender side, message type) to a view type. For example, a received message of
     * type 3 yields ITEM_TYPE_HIS_VOICE (3), which onCreateViewHolder inflates as
     * chatitem_other_voice. Types 0, 1, 2, 3, 4, 5, 7, 11 and 12 map to tips, text, image, voice,
     * video, multi, gift, call and private video. Any other type, or a null message, gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        UMessage message = getMessage(position);
        if (message == null) return -1;
        int tp = message.getType();
        if (message.isMySendedMessage()) {
            if (tp == 2) {
                type = ITEM_TYPE_IVE_IMAGE;
            } else if (tp == 1) {
                type = ITEM_TYPE_IVE_TEXT;
            } else if (tp == 3) {
                type = ITEM_TYPE_IVE_VOICE;
            }  else if (tp == 4) {
                type = ITEM_TYPE_IVE_VIDEO;
            } else if (tp == 7) {
                type = ITEM_TYPE_IVE_GIFT;
            } else if (tp == 11) {
                type = ITEM_TYPE_IVE_CALL;
            }  else if (tp == 0) {
                type = ITEM_TYPE_IVE_TIPS;
            }  else if (tp == 12) {
                type = ITEM_TYPE_IVE_PRIVATE_VIDEO;
            } else if (tp == 5) {
                type = ITEM_TYPE_IVE_MUTIL;
            }
            else {
                type = -1;
            }
        } else {
            if (tp == 2) {
                type = ITEM_TYPE_HIS_IMAGE;
            } else if (tp == 1) {
                type = ITEM_TYPE_HIS_TEXT;
            } else if (tp == 3) {
                type = ITEM_TYPE_HIS_VOICE;
            } else if (tp == 4) {
                type = ITEM_TYPE_HIS_VIDEO;
            } else if (tp == 7) {
                type = ITEM_TYPE_HIS_GIFT;
            } else if (tp == 11) {
                type = ITEM_TYPE_HIS_CALL;
            }   else if (tp == 0) {
                type = ITEM_TYPE_HIS_TIPS;
            }else if (tp == 12) {
                // Received private videos use view type 17.
                type = ITEM_TYPE_IVE_PRIVATE_VIDEO2;
            } else if (tp == 5) {
                type = ITEM_TYPE_HIS_MUTIL;
            }  else {
                type = -1;
            }
        }
        return type;
    }

    /**
     * The time label shows on the first row and wherever DateUtils.compareTimeGap reports a
     * nonzero gap from the previous message, so a run of messages with no gap shares one label.
     * The text is set even when the label is hidden. A missing time, or a previous message that
     * cannot be read, keeps the label hidden.
     */
    private void showMessageTime(TextView tvTimerShow, int position, UMessage message) {
        if (message.getMsgTime() != null) {
            UMessage previous = null;
            if (position > 0) {
                previous = getMessage(position - 1);
            }
            if (position == 0 || (previous != null && DateUtils.compareTimeGap(previous.getMsgTime(), message.getMsgTime()) != 0)) {
                tvTimerShow.setVisibility(View.VISIBLE);
            } else {
                tvTimerShow.setVisibility(View.GONE);
            }
            tvTimerShow.setText(DateUtils.formatFriendlyTime(message.getMsgTime()));
        } else {
            tvTimerShow.setVisibility(View.GONE);
        }
    }

    /**
     * The count comes straight from the manager's list, so it follows that list immediately. A
     * null list counts as 0 and, through getMessages, also triggers a local load request.
     */
    @Override
    public int getItemCount() {
        List<UMessage> list = getMessages(true);
        return list == null ? 0 : list.size();
    }


    /**
     * Holder for both text layouts and the fallback for unknown view types. ButterKnife.bind in
     * the constructor fills its fields through ChatMessageAdapter$TextViewHolder_ViewBinding.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;
        android.widget.TextView msgtext;
        android.widget.TextView translateText;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem;
        LinearLayoutCompat text_content;
        TextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for voice rows on both sides: btnPlay carries the play icon and msgtext the duration
     * label.
     */
    static class VoiceViewHolder extends RecyclerView.ViewHolder {
        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;
        ImageView btnPlay;
        TextView msgtext;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem;

        VoiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for image rows on both sides; msgImg receives the thumbnail.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;

        ImageView msgImg;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for ordinary video rows on both sides; videoPreviewImg receives the thumbnail.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;

        RoundedImageView videoPreviewImg;
        ImageView videoPreviewPall;
        ImageView ivBtn;
        RelativeLayout msgVideoPreview;
        ImageView videoDownloadClose;
        ProgressBar videoDownloadPb;
        RelativeLayout msgVideoPbView;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem2;

        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for gift rows on both sides, with four views only.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvContent;
        CircleImageView userHead;
        ImageView ivGiftImg;

        GiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for call rows on both sides, with the same field set as the voice holder.
     */
    static class CallViewHolder extends RecyclerView.ViewHolder {

        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;
        ImageView btnPlay;
        TextView msgtext;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem;

        CallViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for tip rows: tvContent for the message text and tvButton for the underlined first
     * button.
     */
    static class TipsViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;
        TextView tvButton;

        TipsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for both multi layouts; btnPlay receives the message thumbnail.
     */
    static class MutliViewHolder extends RecyclerView.ViewHolder {

        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;
        ImageView btnPlay;
        TextView msgtext;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem;

        MutliViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the current user's private-video rows; tvPrice is what distinguishes it from the
     * received variant.
     */
    static class PrivateVideoMeViewHolder extends RecyclerView.ViewHolder {
        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;
        RoundedImageView videoPreviewImg;
        ImageView videoPreviewPall;
        ImageView ivBtn;
        RelativeLayout msgVideoPreview;
        TextView tvPrice;
        ImageView videoDownloadClose;
        ProgressBar videoDownloadPb;
        RelativeLayout msgVideoPbView;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem2;

        PrivateVideoMeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for received private-video rows; blueView is the overlay hidden once the video is
     * bought.
     */
    static class PrivateVideoOtherViewHolder extends RecyclerView.ViewHolder {
        TextView msgtimer;
        LinearLayout msgtimerView;
        CircleImageView userHead;
        ImageView vip;
        RoundedImageView videoPreviewImg;
        ImageView videoPreviewPall;
        RealtimeBlurView blueView;
        ImageView ivBtn;
        RelativeLayout msgVideoPreview;
        ImageView videoDownloadClose;
        ProgressBar videoDownloadPb;
        RelativeLayout msgVideoPbView;
        RelativeLayout contentView;
        TextView msgstatus;
        ProgressBar msgStatusProgress;
        RelativeLayout rlMsgStatus;
        RelativeLayout chatlistitem2;

        PrivateVideoOtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads the manager's local history with argument 3, and does no read at all when isRecycler
     * is false; every caller here passes true. A null or empty result calls loadLocalMessages(3,
     * false) on each call, so counts, view types and binds each request a load while the history
     * is empty. The null or empty list is still what gets returned.
     */
    private List<UMessage> getMessages(boolean isRecycler) {
        List<UMessage> messages = null;
        if (isRecycler) {
            messages = PrivateChatManager.getSingleton().getLocalHistoryMessages(3);
        }
        if (messages == null || messages.size() == 0) {
            PrivateChatManager.getSingleton().loadLocalMessages(3, false);
        }
        return messages;
    }

    /**
     * Uses an 18dp emoji size, the size the text branch needs.
     */
    private SpannableString buildSpannableContent(String input, SparseArray<String> matchers) {
        return buildSpannableContent(input, matchers, 18);
    }

    /**
     * The keys of matchers are start offsets into input, and the values are codes looked up in
     * EmojiCache. Each code with a cached bitmap becomes an ImageSpan of size by size dp over the
     * code's own characters, so a 5-character code at key 7 covers offsets 7 to 12. The loop ends
     * at the first key equal to -1.
     */
    private SpannableString buildSpannableContent(String input, SparseArray<String> matchers, int size) {
        SpannableString content = new SpannableString(input);
        for (int i = 0; i < matchers.size(); i++) {
            int start = matchers.keyAt(i);
            if (start == -1) {
                break;
            }
            // A failure for one entry, such as an offset past the end of input, is swallowed, so
            // the remaining entries still get their spans.
            try {
                String code = matchers.valueAt(i);
                Bitmap bitmap = EmojiCache.getSingleton().getBitmap(code);
                if (bitmap != null) {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, DisplayUtil.dpToPx((float) size), DisplayUtil.dpToPx((float) size));
                    // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span start join the
                    // span, while text inserted at its end does not.
                    content.setSpan(new ImageSpan(drawable), start, start + code.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        return content;
    }

}
