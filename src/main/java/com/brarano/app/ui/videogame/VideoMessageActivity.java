/*
 * Lists the locally stored notice messages of one kind, chosen by the numeric "type" string in the
 * launching intent's extras. onCreate maps the type to a title and an empty-state text. It uses
 * the official-activity adapter for one type and the general notification adapter for all others,
 * then fills it from UnreadNoticeManager's local history in reverse order. When an update-notice
 * label arrives over EventBus, the list is reloaded and the empty view and background color are
 * switched again. The refresh layout is wired with this activity as its delegate, but pull-down
 * refresh is switched off and both delegate callbacks do nothing.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.log.ULog;
import com.brarano.app.message.UMessage;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.logic.videogame.UnreadNoticeManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.ui.adapter.notify.NotifyBaseAdapter;
import com.brarano.app.ui.adapter.notify.NotifyMsgAdapter;
import com.brarano.app.ui.adapter.notify.OfficalMsgAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.LabelHolder;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    /**
     * Returning false tells BGARefreshLayout that there is nothing more to load, so no paging
     * happens here.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_message;
    }

    RecyclerView recyclerView;

    BGARefreshLayout refreshLayout;

    /**
     * The numeric type as a string, for example "105"; null if the intent carried no extras.
     */
    private String type;

    NotifyBaseAdapter adapter;

    TextView tvTitle;
    TextView tvRight;

    ImageButton btnRight;

    ImageButton btnBack;

    TextView tvEmptyText;
    LinearLayout emptyView;

    View rlContent;

    public void btnRightOnClick(){
    }

    public void onBack() {
        finish();
    }

    /**
     * Reads the intent extras into type. The type must be a decimal integer string, because
     * getMessageList passes it to Integer.parseInt, which throws otherwise.
     */
    @Override
    protected void getExtra() {
        Bundle params = getIntent().getExtras();
        if (params != null) {
            type = params.getString("type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isOfficialType = false;
        // Comparing the constant's string form against type means a null or unknown type matches
        // no branch. The title and empty text then stay as the layout sets them.
        if (String.valueOf(105).equals(type)){
            tvTitle.setText(R.string.follow);
            // 关注我的列表
            tvEmptyText.setText(R.string.follow_def_text);
        }else if (String.valueOf(108).equals(type)){
            // 未通话 列表
            tvTitle.setText(R.string.miss_call);
            tvEmptyText.setText(R.string.missed_call_def_text);
        }else if (String.valueOf(106).equals(type)){
            // 奖励
            tvTitle.setText(R.string.add_tag_money_jl);
            tvEmptyText.setText(R.string.reward_def_text);
        }else if (String.valueOf(101).equals(type)){
            // 系统消息列表
            tvTitle.setText(R.string.system_msg);
            tvEmptyText.setText(R.string.follow_def_text);
        }else if (String.valueOf(109).equals(type)){
            // 点赞 列表
            tvTitle.setText(R.string.like);
            tvEmptyText.setText(R.string.notify_like_def_text);
        }else if(String.valueOf(110).equals(type)){
            // 评论列表
            tvTitle.setText(R.string.comment);
            tvEmptyText.setText(R.string.notify_comment_def_text);
        }else if (String.valueOf(111).equals(type)){
            // 官方 活动的消息列表
            tvTitle.setText(R.string.official_activity);
            tvEmptyText.setText(R.string.follow_def_text);
            isOfficialType = true;
        }

        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        VideoGameCallManager.getSingleton().getCurrentUser();

        initRefreshLayout();

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        // Only type 111 sets isOfficialType, so every other type, including an unknown one, uses
        // NotifyMsgAdapter.
        if (isOfficialType){
            adapter = new OfficalMsgAdapter();
        }else{
            adapter = new NotifyMsgAdapter();
        }
        recyclerView.setAdapter(adapter);

        adapter.setItems(getMessageList());

        // An empty list shows emptyView on bg_color_3; otherwise the list shows on bg_color_5. The
        // event handler repeats this rule, so both places must change together.
        if (adapter.getItemCount() <= 0){
            emptyView.setVisibility(View.VISIBLE);
            rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_3));
        }else{
            emptyView.setVisibility(View.GONE);
            rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_5));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(LabelHolder event) {
        ULog.logLine("ChatMessageEvent");
        // Only the label EVENT_TYPE_UPDATE_NOTICE_MESSAGE is handled; other LabelHolder events are
        // ignored.
        if (event != null && event.label.equals("EVENT_TYPE_UPDATE_NOTICE_MESSAGE")){// 通知消息更新
            // Ends any running refresh animation before the list is replaced from the local
            // history.
            refreshLayout.endRefreshing();
            adapter.setItems(getMessageList());
            if (adapter.getItemCount() <= 0){
                emptyView.setVisibility(View.VISIBLE);
                rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_3));
            }else{
                emptyView.setVisibility(View.GONE);
                rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_5));
            }
        }

    }

    /**
     * Sets the header's images, animations and loading text, then disables pull-down refresh, so
     * users cannot start the empty refresh callback.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, false);
        refreshViewHolder.setPullDownImage(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setRefreshingAnim(R.drawable.refresh_anim);
        refreshViewHolder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        refreshViewHolder.setLoadingMoreText(ResourceUtils.getString(R.string.com_facebook_loading));
        refreshViewHolder.setSpringDistanceScale(0.0F);
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    // 本地历史消息，倒序返回
    private List<UMessage> getMessageList(){
        List<UMessage> mList = new ArrayList<>();
        // Asks the manager for this type's stored history. A null result and an empty result both
        // give a new empty list.
        List<UMessage> list  = UnreadNoticeManager.getSingleton().getLocalHistoryMessages(Integer.parseInt(type));
        if (list != null && list.size() != 0){
            if (list.size() == 1){
                // A single message comes back in the very list the manager returned, not in a new
                // one.
                mList = list;
            }else{
                // Inserting each element at position 0 reverses the order. For [m1, m2, m3] the
                // result grows as [m1], then [m2, m1], then [m3, m2, m1].
                for (int i = 0; i < list.size(); i++) {
                    int index = 0;
                    mList.add(index,list.get(i));
                }
            }

        }

        return mList;
    }


}
