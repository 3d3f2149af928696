/*
 * Base screen for stepping through a list of chat messages, showing a "current / total" counter.
 * onCreate reads the required "id" and optional "position" extras, then calls getData and
 * initView, which subclasses fill in. EventBus events drive navigation and updates: Tag values
 * call onPrev/onNext, TypedValue marks a message read, and ChatManager pages replace the list or
 * set the total. Registration is tied to onResume/onPause, so events are only handled while the
 * screen is in front.
 */
package com.brarano.app.ui.play;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.data.ChatManager;
import com.brarano.app.message.UMessage;
import com.brarano.app.log.ULog;
import com.brarano.app.ui.SlotNumView;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.TypedValue;
import com.brarano.app.ui.event.Tag;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePlayActivity extends BaseActivity {

    public ImageView ivClose;

    public SlotNumView tvCurrent;

    public TextView tvTotal;

    /**
     * Zero-based index into uMessageList. The counter shows it as currPosition + 1.
     */
    public int currPosition = 0;
    public int page = 0;
    public int startFromDB = 0;

    public String id;
    /**
     * Cleared by updateList.
     */
    public boolean isLoading;
    public boolean isPlayLast;

    public List<UMessage> uMessageList = new ArrayList<>();
    /**
     * Set from the list size in initView. A page event with currentPage 12 can later overwrite it
     * with a page total.
     */
    public int total = 0;

    @Override
    public void finish() {
        super.finish();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_history_player;
    }


    /**
     * finish() only schedules the close, so onCreate still goes on to getData and initView
     * afterwards. The position extra must be a numeric string: a non-numeric or non-string value
     * makes parseInt throw.
     */
    @Override
    public void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("id")) {
            finish();
            return;
        } else {
            if (bundle.containsKey("position")) {
                String pos = bundle.getString("position");
                currPosition = Integer.parseInt(pos);
            }

            id = bundle.getString("id");
            // An empty id also closes the screen, but without returning, so id keeps its empty
            // value.
            if (StringUtils.isEmpty(id)) {
                finish();
            }
        }
    }

    /**
     * The base version does nothing. Subclasses are expected to fill uMessageList.
     */
    public void getData(boolean showProgress) {
        //子类实现
    }


    /**
     * With no messages, both counter views are hidden. Otherwise, for example with 5 messages and
     * currPosition 2, tvTotal shows "/5" and tvCurrent shows 3.
     */
    public void initView(boolean showProgress) {
        total = uMessageList.size();
        if (total <= 0) {
            tvTotal.setVisibility(View.GONE);
            tvCurrent.setVisibility(View.GONE);
        } else {
            tvTotal.setVisibility(View.VISIBLE);
            tvCurrent.setVisibility(View.VISIBLE);
            tvTotal.setText("/" + total);
            int index = currPosition + 1;
            tvCurrent.setNum(index);

        }
    }

    public void reCreate() {
        getData(true);

        initView(true);
    }


    public void onPrev() {
        // 子类重写
    }


    public void onNext() {
        // 子类重写
    }

    /**
     * These post "WHEN" tags, which differ from the "SHOW" tags this class handles, so posting
     * them never loops back into onPrev/onNext.
     */
    public void whenPrev() {
        EventBus.getDefault().post(new Tag("EVENT_TYPE_WHEN_CHAT_PREV"));

    }

    public void whenNext() {
        EventBus.getDefault().post(new Tag("EVENT_TYPE_WHEN_CHAT_NEXT"));

    }


    /**
     * The base version only clears isLoading.
     */
    public void updateList(List<UMessage> uMessageListNew) {
        isLoading = false;

    }


    /**
     * Returns null when the list is empty or the position is past the end. A negative currPosition
     * is not checked and would make get throw.
     */
    public UMessage getCurrUMessage() {
        return ListUtil.isEmpty(uMessageList) || currPosition >= uMessageList.size()
                ? null : uMessageList.get(currPosition);
    }

    public UMessage.Media getCurrUMessageMedia() {
        UMessage uMessage = getCurrUMessage();
        UMessage.Media media = null;
        if (uMessage != null) {
            // Assumes each message has at least one media entry and uses the first.
            media = uMessage.getMedias()[0];
        }
        return media;
    }


    public int getListSize() {
        return ListUtil.isEmpty(uMessageList) ? 0 : uMessageList.size();
    }


    private boolean isCurrAvailable() {
        return getCurrUMessageMedia() != null && !StringUtils.isEmpty(getCurrUMessageMedia().videoUrl);
    }

    /**
     * Returns true, which lets the onResume and onPause overrides below register and unregister
     * this activity.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasePlayActivityEventRecived(TypedValue event) {
        if (event != null && !StringUtils.isEmpty(event.text)) {

            switch (event.text) {

                // Only the first message that matches by equal() is marked read. The loop stops
                // there.
                case "EVENT_TYPE_REFRESH_DATA_LIST_MARK_READED":
                    UMessage uMessage = (UMessage) event.payload;
                    for (int i = 0; i < uMessageList.size(); i++) {
                        if (uMessageList.get(i) != null && uMessageList.get(i).equal(uMessage)) {
                            uMessageList.get(i).setReaded(true);
                            break;
                        }
                    }
                    break;
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFragmentEventRecived(Tag event) {
        if (event != null && !StringUtils.isEmpty(event.value)) {

            switch (event.value) {

                case "EVENT_TYPE_SHOW_CHAT_PREV":
                    onPrev();
                    break;

                case "EVENT_TYPE_SHOW_CHAT_NEXT":
                    onNext();
                    break;
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMgrEventRecived(ChatManager.PagedItem event) {
        if (event != null) {

            List<UMessage> list = event.items;
            // Zero or negative currentPage values are ignored. Codes 8, 9 and 10 each log a label
            // and hand the items to updateList, while 12 sets the total from totalPages.
            if (event.currentPage > 0) {
                switch (event.currentPage) {
                    case 8:
                        ULog.log("CHAT_MESSAGE_TYPE_LOAD_DB_CHAT_SEND_LIST");
                        updateList(list);
                        break;
                    case 9:
                        ULog.log("CHAT_MESSAGE_TYPE_LOAD_DB_CHAT_RECIVE_LIST");
                        updateList(list);
                        break;
                    case 10:
                        ULog.log("CHAT_MESSAGE_TYPE_LOAD_DB_CHAT_ALL_LIST");
                        updateList(list);
                        break;
                    case 12:
                        this.total = event.totalPages;
                        tvTotal.setText("/" + event.totalPages);
                        break;
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (this.registerEventBus()) {
            // EventBus rejects registering the same subscriber twice, so the check prevents a
            // double registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so the bound views exist. tvCurrent has
        // to be configured before initView calls setNum on it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        final TextView textView = new TextView(this);
        // The counter text is 23sp white and 30dp high, and it is handed to SlotNumView as its
        // text view.
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 23);
        textView.setTextColor(0xffffffff);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(30));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        tvCurrent.setWay(2);
        tvCurrent.setTextView(textView);
        getExtra();
        getData(true);
        initView(true);
    }
}
