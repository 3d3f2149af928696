/*
 * Lets the logged-in user pick one of their videos as cover. The list for type "2" and status "1"
 * is fetched from VideoGameManager2 and drawn as square tiles a third of the screen wide. Tapping
 * a tile marks it as the only unlocked item and remembers it, and the upload button passes that
 * item to setCover. Loading starts from beginRefreshing in initRefreshLayout, a type-178 result
 * whose groupType equals status redraws the grid, and a type-155 result with code 0 closes the
 * screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.image.ImageLoader;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class VideoCoverActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    View notificationBar;
    ImageButton btnBack;
    TextView titleText;
    TextView rightTextButton;
    ImageButton btnRight;
    View titleLine;
    TextView tvTips;
    GridLayout approvedVideoGrid;
    BGARefreshLayout refreshLayout;
    TextView tvUpload;
    LinearLayout btnUpload;

    /**
     * The login uid, type and status are passed together to every VideoGameManager2 call, so
     * requests, pages and reads all address the same list; the uid is read once when the activity
     * is constructed.
     */
    private String userId = MeowApp.getInstance().getLoginUid();
    private String type = "2";
    private String status = "1";

    private void requestVideoList() {
        VideoGameManager2.getSingleton().requestVideoList(userId, type, status);
    }

    private void loadMoreVideos() {
        VideoGameManager2.getSingleton().loadMoreVideoList(userId, type, status);
    }

    /**
     * Holds the last tile picked; it stays null until a non-cover tile is tapped, and while it is
     * null the upload button does nothing.
     */
    private VideoItem selectedVideo;

    /**
     * Rebuilds the grid from scratch; a null or empty list returns before removeAllViews, so tiles
     * drawn earlier stay on screen.
     */
    private void renderVideoGrid() {
        ArrayList<VideoItem> videoList = VideoGameManager2.getSingleton().getVideoList(userId, type, status);
        if (videoList == null || videoList.size() <= 0) {
            return;
        }

        approvedVideoGrid.removeAllViews();
        float margin = 6.0F;
        // Tile side is the screen width minus 6 dp, divided by 3 with integer division. For
        // example, a 1080 px screen at density 3 gives (1080 - 18) / 3 = 354 px.
        int size = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(margin)) / 3;
        for (int i = 0; i < videoList.size(); i++) {
            final VideoItem video = videoList.get(i);

            View videoItemView = getLayoutInflater().inflate(R.layout.video_list_item, null);
            TextView tv = (TextView) videoItemView.findViewById(R.id.tv_time);
            ImageView iv = (ImageView) videoItemView.findViewById(R.id.image);
            ImageView ivDel = (ImageView) videoItemView.findViewById(R.id.iv_delete);

            ImageLoader.getInstance().displayImage(iv, video.thumbUrl);
            // The time view is hidden when the diamond text is empty and shows that text
            // otherwise.
            if (StringUtils.isEmpty(video.getDiamond())) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(video.getDiamond());
            }

            // The current cover gets its own icon, and every other tile shows the selected or
            // unselected delete drawable according to isUnlocked, which the click handler uses as
            // the selection flag.
            if ("1".equals(video.getIsHead())) {
                ivDel.setImageResource(R.drawable.icon_video_is_cover);
            } else {
                ivDel.setImageResource(video.isUnlocked() ? R.drawable.video_icon_delete_s : R.drawable.video_icon_delete_n);
            }

            videoItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the current cover cannot be picked again
                    if ("1".equals(video.getIsHead())) {
                        return;
                    }
                    // Refetches the list and matches by id, so exactly one item ends up unlocked
                    // and becomes selectedVideo; renderVideoGrid then redraws the icons to match.
                    ArrayList<VideoItem> videotList = VideoGameManager2.getSingleton().getVideoList(userId, type, status);
                    for (VideoItem item : videotList) {
                        if (item.id.equals(video.id)) {
                            item.unlocked = true;
                            selectedVideo = item;
                        } else {
                            item.unlocked = false;
                        }
                    }

                    renderVideoGrid();
                }
            });

            // Each tile gets fresh LayoutParams with equal width and height and 3 dp bottom and
            // right margins for spacing.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.bottomMargin = DisplayUtil.dpToPx(3.0F);
            params.rightMargin = DisplayUtil.dpToPx(3.0F);

            approvedVideoGrid.addView(videoItemView, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText.setText(R.string.personal_cover);

        // initRefreshLayout also starts the first load through beginRefreshing.
        initRefreshLayout();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe
    public void onRecvList(VideoGameManager2.VideoResult result) {
        // Both animations end for every type-178 result, but the grid is redrawn only when
        // groupType matches status, so results for other groups leave it untouched.
        if (result.getType() == 178) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();

            if (result.groupType.equals(status)) {
                renderVideoGrid();
            }
        } else if (result.getType() == 155) {
            // Only result code 0 closes the screen; any other code keeps it open with the
            // selection unchanged.
            if (result.getResultCode() == 0) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_cover_activity;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_upload:
                // Upload with no tile selected is ignored.
                if (selectedVideo == null) {
                    return;
                }
                VideoGameManager2.getSingleton().setCover(selectedVideo);
                break;
        }
    }

    protected void initRefreshLayout() {
        refreshLayout.setDelegate(this);

        // 设置下拉刷新和上拉加载更多的风格
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImage(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingAnim(R.drawable.refresh_anim);
        // The load-more text uses the refreshing label, while the comment screen uses a loading
        // string instead.
        refreshViewHolder.setLoadingMoreText(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label));
        refreshViewHolder.setSpringDistanceScale(0.0F);

        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Starts a refresh at once, which calls onBGARefreshLayoutBeginRefreshing and loads the first page.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout iRefreshLayout) {
        requestVideoList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout iRefreshLayout) {
        // Returning false tells the layout that nothing is loading; true leaves endLoadingMore to
        // the type-178 branch of onRecvList.
        if (VideoGameManager2.getSingleton().hasMoreVideos(userId, type, status)) {
            loadMoreVideos();
            return true;
        }
        return false;
    }
}
