package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.message.UMessage;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.ShotVideoFragment;
import com.brarano.app.ui.video.fragment.BaseVideoRecyclerFragment;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.brarano.app.util.StringUtils;
import com.google.gson.Gson;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Short and private video player (page "short_video"): pages vertically through the cached
 * videos of user "uid" in list "type"/"group_type", starting at "index". Private videos (type "1")
 * are shown in the video pages with the purchase panels (see PrivateVideoFragment). A video sent in
 * a chat ("msg", the message as JSON) is shown by the chat private-video page instead.
 */
public class VideoPlayerActivity extends BaseActivity {

    private String userId;
    private String type = "1";
    private String groupType = "1";
    private int startIndex;
    private String message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        userId = bundle.getString("uid");
        if (!StringUtils.isEmpty(bundle.getString("type"))) {
            type = bundle.getString("type");
        }
        if (!StringUtils.isEmpty(bundle.getString("group_type"))) {
            groupType = bundle.getString("group_type");
        }
        try {
            startIndex = Integer.parseInt(bundle.getString("index", "0"));
        } catch (NumberFormatException e) {
            startIndex = 0;
        }
        message = bundle.getString("msg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!StringUtils.isEmpty(message)) {
            PageRouter.openPrivateVideoDetail(new Gson().fromJson(message, UMessage.class));
            finish();
            return;
        }
        List<VideoItem> items = VideoGameManager2.getSingleton().getCachedVideos(userId, type, groupType);
        if (items == null || items.isEmpty()) {
            finish();
            return;
        }
        if ("1".equals(type)) {
            // private videos: one page each, with the purchase panels for those not bought
            findViewById(R.id.vpVideoPlayer).setVisibility(View.GONE);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                        PrivateVideoFragment.newInstance(userId, type, groupType, startIndex)).commit();
            }
            return;
        }
        CCViewPager viewPager = (CCViewPager) findViewById(R.id.vpVideoPlayer);
        viewPager.setVertical(true);
        viewPager.setNoScroll(items.size() < 2);
        viewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), items));
        viewPager.setCurrentItem(Math.max(0, Math.min(startIndex, items.size() - 1)), false);
    }

    /**
     * A user's private videos in the video pages of BaseVideoRecyclerFragment: a video that may not be played
     * (not bought, no VIP) shows the VIP and card purchase panels.
     */
    public static class PrivateVideoFragment extends BaseVideoRecyclerFragment {
        private String uid;
        private String type;
        private String groupType;
        private int index;

        static PrivateVideoFragment newInstance(String uid, String type, String groupType, int index) {
            Bundle args = new Bundle();
            args.putString("uid", uid);
            args.putString("type", type);
            args.putString("group_type", groupType);
            args.putInt("index", index);
            PrivateVideoFragment f = new PrivateVideoFragment();
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            uid = getArguments().getString("uid");
            type = getArguments().getString("type");
            groupType = getArguments().getString("group_type");
            index = getArguments().getInt("index");
        }

        @Override
        public List<VideoItem> getVideoList() {
            return VideoGameManager2.getSingleton().getCachedVideos(uid, type, groupType);
        }

        @Override
        public void onRefreshDone() {
            VideoGameManager2.getSingleton().refreshVideoList(uid, type, groupType);
        }

        @Override
        public boolean hasMore() {
            return VideoGameManager2.getSingleton().hasMoreCached(uid, type, groupType);
        }

        @Override
        public int getCurrentIndex() {
            return index;
        }

        @Override
        public void onListReady() {
        }

        @Override
        public void onDataRefresh() {
            VideoGameManager2.getSingleton().loadNextPage(uid, type, groupType);
        }

        @Override
        public boolean isAutoLoadEnabled() {
            return false;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRecvVideos(VideoGameManager2.VideoResult event) {
            if (event.getEventType() == 178 && uid != null && uid.equals(event.ownerId)) {
                refreshData();
            }
        }
    }

    private class VideoPagerAdapter extends FragmentStatePagerAdapter {
        private final List<VideoItem> items;

        VideoPagerAdapter(FragmentManager fm, List<VideoItem> items) {
            super(fm);
            this.items = new ArrayList<>(items);
        }

        @Override
        public Fragment getItem(int position) {
            return ShotVideoFragment.newInstance(UserProfileManager.getSingleton().getProfile(userId), items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
