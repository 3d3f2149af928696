package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.AbstractGameChat;
import com.brarano.app.logic.videogame.PrivateChatManager;
import com.brarano.app.logic.videogame.UserLanguageManager;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.message.UMessage;
import com.brarano.app.translate.Translator;
import com.brarano.app.ui.adapter.ChatMessageAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * One-to-one chat with a user (page "chat", extra "uid" or the session as JSON under "user"):
 * the history of the private chat session, a text input with optional translation, and
 * shortcuts to a video call, the user's page and VIP.
 */
public class ChatActivity extends BaseActivity implements AbstractGameChat.ChatCallback,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    /** List type of the open session's messages in the chat manager. */
    private static final int LIST_TYPE = 3;
    /** Tag of translations made by this screen (see onRecvTranslate). */
    private static final String TRANSLATE_TAG = "1";

    ImageButton btnBack;
    TextView titleText;
    RecyclerView recyclerView;
    TextView sendmsg;
    EditText inputmsg;
    ImageView btnTranslate;
    View recordView;
    ImageView dialogImg;
    ImageView dialogImgCancel;
    ImageView dialogCloseImg;
    TextView dialogRecText;
    BGARefreshLayout refreshLayout;
    ImageView btnCall;
    ImageView btnVideo;
    ImageView btnVip;
    FrameLayout giftContent;
    RelativeLayout giftLayout;
    ImageButton btnRight;
    KeyboardLayout chatmenubar;
    RelativeLayout top_tip_bar;
    TextView btn_top_bar;
    TextView tv_top_bar;
    FrameLayout flVip;

    private ChatSession session;
    private ChatMessageAdapter adapter;
    private boolean translateEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void getExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String json = extras.getString("user");
        if (!StringUtils.isEmpty(json)) {
            session = new Gson().fromJson(json, ChatSession.class);
        }
        String uid = extras.getString("uid");
        if (session == null && !StringUtils.isEmpty(uid)) {
            session = new ChatSession();
            session.setUserId(uid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (session == null) {
            finish();
            return;
        }
        titleText.setText(StringUtils.isEmpty(session.getName()) ? session.getUserId() : session.getName());
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatMessageAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new com.brarano.app.ui.widget.RefreshViewHolder(this, false));
        recordView.setVisibility(View.GONE);
        top_tip_bar.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        flVip.setVisibility(View.GONE);
        PrivateChatManager.getSingleton().openSession(session, this);
        refreshMessages();
    }

    @Override
    protected void onDestroy() {
        if (session != null) {
            PrivateChatManager.getSingleton().openSession(session, null);
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.sendmsg) {
            sendText();
        } else if (id == R.id.btnTranslate) {
            translateEnabled = !translateEnabled;
            btnTranslate.setImageResource(translateEnabled ? R.drawable.icon_translate_open : R.drawable.icon_translate_closed);
        } else if (id == R.id.btn_call || id == R.id.btn_video) {
            PageRouter.openCallChatDefault(session.getUserId());
        } else if (id == R.id.btn_vip) {
            PageRouter.openVipBuy(session.getUserId(), "Chat");
        } else if (id == R.id.gift_layout) {
            giftLayout.setVisibility(View.GONE);
        } else if (id == R.id.btnRight) {
            PageRouter.openUserProfile(session.getUserId());
        }
    }

    private void sendText() {
        String text = inputmsg.getText().toString();
        if (StringUtils.isEmpty(text.trim())) {
            return;
        }
        String uid = session.getUserId();
        if (translateEnabled && Translator.getInstance().needsTranslation(uid)) {
            Translator.getInstance().translate(UserLanguageManager.getInstance().getLanguage(uid), text, true, TRANSLATE_TAG);
        } else {
            PrivateChatManager.getSingleton().sendTextMessage(LIST_TYPE, text, null, null);
        }
        inputmsg.setText("");
    }

    /** A translation asked for by this screen is sent with both texts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvTranslate(Translator.TranslateMessage message) {
        if (TRANSLATE_TAG.equals(message.sourceLanguage)) {
            PrivateChatManager.getSingleton().sendTextMessage(LIST_TYPE, message.sourceText, message.translatedText, null);
        }
    }

    private void refreshMessages() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onUploadPercentChanged(int percent, UMessage umsg, String msgid) {
        onMessageChanged(umsg);
    }

    @Override
    public void onMessageChanged(UMessage msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    refreshLayout.endRefreshing();
                    refreshMessages();
                }
            }
        });
    }

    @Override
    public void onThumbnailShown(String url) {
    }

    /** Pulling down loads older messages of the session. */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        PrivateChatManager.getSingleton().loadLocalMessages(LIST_TYPE, true);
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        return false;
    }
}
