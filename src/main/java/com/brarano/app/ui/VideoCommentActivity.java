/*
 * Shows and posts comments for one video. The video and user ids come from the launching intent,
 * the comment list is requested from VideoInteractionManager, and the screen redraws when a
 * VideoEvent arrives through EventBus. Pull-down refresh and the type-158 event both end in
 * requestComments. A type-157 event updates the count, stops both refresh animations and redraws
 * the adapter. A KeyValue event puts the input into reply mode by storing the target id as the
 * EditText tag, which the send button passes to sendComment and which resetInput clears.
 */
package com.brarano.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.adapter.VideoCommentAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.KeyValue;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.ui.widget.SpacingItemDecoration;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own refresh delegate, so refreshLayout's pull-down and load-more gestures
 * call the two onBGARefreshLayout methods below.
 */
public class VideoCommentActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * View fields are assigned by VideoCommentActivity_ViewBinding and set back to null by its
     * unbind, so they must be bound before onCreate uses them.
     */
    ImageView btnClose;
    CircleImageView userHead;
    TextView tvNickname;
    LinearLayout userInfoLayout;
    TextView tvCount;
    EditText input;
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    TextView btnSend;
    KeyboardLayout keyboardLayout;

    /**
     * Ids are read from the intent extras "vid" and "uid" and stay null when the intent has no
     * extras; videoId keys every VideoInteractionManager call in this class.
     */
    private String videoId;
    private String userId;
    private VideoCommentAdapter adapter;

    /**
     * Installs a RefreshViewHolder with the refresh drawables, a zero spring scale and pull-down
     * enabled; unlike the cover screen it does not call beginRefreshing, because onCreate requests
     * the comments itself.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImage(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingAnim(R.drawable.refresh_anim);
        refreshViewHolder.setLoadingMoreText(ResourceUtils.getString(R.string.com_facebook_loading));
        refreshViewHolder.setSpringDistanceScale(0.0F);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void getExtra() {
        // getExtras returns null when the intent carries no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString("vid");
            userId = bundle.getString("uid");
        }
    }

    private void updateCommentCount() {
        // The manager's count text is passed as the only argument to StringUtils.format, which
        // fills it into the video_comment_count resource.
        String count = VideoInteractionManager.getInstance().getCommentCountText(videoId);
        String text = getString(R.string.video_comment_count);
        text = StringUtils.format(text, new Object[]{count});
        tvCount.setText(text);
    }

    private void loadCommenterInfo() {
        // A profile is looked up only for a non-empty userId; if getProfile returns null, the
        // nickname and avatar keep whatever the layout shows.
        if (!StringUtils.isEmpty(userId)) {
            AnchorProfile anchorProfile = UserProfileManager.getSingleton().getProfile(userId);
            if (anchorProfile != null) {
                tvNickname.setText(anchorProfile.getNickname());
                ImageLoader.getInstance().displayImage(userHead, anchorProfile.getHeadImg());
            }
        }
    }

    /**
     * Leaves reply mode: with the tag cleared, the next send passes a null reply id, and the hint
     * returns to the default text.
     */
    private void resetInput() {
        input.setTag(null);
        input.setHint(R.string.video_comment_input_hint);
        input.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The refresh layout, adapter and layout manager are set up before requestComments,
        // because the result comes back later as a VideoEvent that onRecvList applies to them.
        initRefreshLayout();

        loadCommenterInfo();

        // The adapter is keyed by videoId and only shows new data when onRecvList calls
        // notifyDataSetChanged.
        adapter = new VideoCommentAdapter(videoId);
        recyclerView.addItemDecoration(new SpacingItemDecoration(androidx.core.content.ContextCompat.getColor(this, R.color.transparent), 1,
                DisplayUtil.dpToPx(25.0F)));

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        VideoInteractionManager.getInstance().requestComments(videoId);

        // Only state -2 has an effect, calling resetInput to drop any pending reply target; state
        // -3 and height changes do nothing.
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onHeightChanged(int height) {

            }

            @Override
            public void onStateChanged(int state, int height) {
                switch (state) {
                    case -3: {

                        break;
                    }

                    case -2: {
                        resetInput();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; any exception is printed and swallowed, so closing the screen still
     * goes ahead.
     */
    private void hideKeyboard2() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        userHead = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_comment_activity;
    }

    @Override
    protected boolean isSetFullScreen() {
        return false;
    }

    @Subscribe
    public void onItemClick(KeyValue keyValue) {
        String nickname = keyValue.second;
        String id = keyValue.first;

        input.setText("");
        input.setHint("@" + nickname);
        input.setTag(id);

        showKeyboard(input);
    }

    @Subscribe
    public void onRecvList(VideoInteractionManager.VideoEvent event) {
        // Type 157 ends both animations and redraws the count and list; type 158 clears the input
        // and requests the list again; other types are ignored.
        if (event.getType() == 157) {
            updateCommentCount();

            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();

            adapter.notifyDataSetChanged();
        } else if (event.getType() == 158) {
            resetInput();
            VideoInteractionManager.getInstance().requestComments(videoId);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout iRefreshLayout) {
        VideoInteractionManager.getInstance().requestComments(videoId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout iRefreshLayout) {
        // Returning false tells BGARefreshLayout that nothing is loading; true means
        // loadMoreComments started, and onRecvList later calls endLoadingMore.
        if (VideoInteractionManager.getInstance().hasMoreComments(videoId)) {
            VideoInteractionManager.getInstance().loadMoreComments(videoId);
            return true;
        }
        return false;
    }

    /**
     * Both btn_close and btn_send are routed here by the view binding's click listeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                hideKeyboard2();
                finish();
                break;
            case R.id.btn_send:
                String text = input.getText().toString();
                // An empty input sends nothing and leaves the reply tag and hint as they are.
                if (StringUtils.isEmpty(text)) {
                    return;
                }

                // the tag holds the id of the comment being replied to, if any
                String tag = (String) input.getTag();
                // The input is not cleared here; only resetInput clears it, which onRecvList calls
                // on a type-158 event.
                VideoInteractionManager.getInstance().sendComment(videoId, userId, text,
                        MeowApp.getInstance().getLoginUid(), tag);
                break;
        }
    }
}
