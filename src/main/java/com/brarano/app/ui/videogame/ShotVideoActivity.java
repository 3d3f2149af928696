/*
 * Shows one user's cached videos as vertically paged fragments that wrap around at both ends.
 * getExtra reads the user id and the start index, and onCreate builds the pager from the video
 * cache. The inner adapter pads the list with a copy of each end item, so swiping past either end
 * lands on the item at the other end. The adapter registers itself on the pager and is held only
 * there. Each page looks up the user's profile when its fragment is made.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.ShotVideoFragment;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

public class ShotVideoActivity extends BaseActivity {

    CCViewPager viewpager;
    private String userId;
    private int startIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shot_video;
    }

    /**
     * The adapter is not kept in a field here, because its constructor attaches it to viewpager as
     * both the adapter and a page-change listener.
     */
    private void loadVideoList() {
        ArrayList<VideoItem> items = VideoGameManager2.getSingleton().getCachedVideos(userId, "2", "1");
        new ShotVideoPagerAdapter(this.getSupportFragmentManager(), viewpager, items, startIndex);
    }

    /**
     * Read from UserProfileManager on each call, so each new page gets the profile as it is at
     * that moment.
     */
    private AnchorProfile getUserInfo() {
        AnchorProfile profile = UserProfileManager.getSingleton().getProfile(userId);
        return profile;
    }

    public class ShotVideoPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * A private copy of the caller's list. It is padded with wrap-around copies when there are
         * at least two items.
         */
        List<VideoItem> items = new ArrayList<VideoItem>();
        CCViewPager viewPager = null;
        /**
         * Pager position of the page last selected, as an index into the padded list. It is read
         * when scrolling stops, to detect a landing on a padding copy.
         */
        private int currentPosition = 0;

        public ShotVideoPagerAdapter(FragmentManager fm, CCViewPager viewPager, List<VideoItem> items, int startIndex) {
            super(fm);
            this.viewPager = viewPager;
            this.items.clear();
            this.items.addAll(items);
            if (this.items.size() > 1) {
                // Padding example for [A,B,C]: inserting a copy of the last item gives [C,A,B,C].
                // get(1) is then the original first item, which gives [C,A,B,C,A]. The real items
                // sit at indexes 1 to size-2.
                this.items.add(0, this.items.get(this.items.size() - 1));
                this.items.add(this.items.get(1));
                //可循环切换
                this.viewPager.setNoScroll(false);
                this.viewPager.setVertical(true);
                // Shifts the caller's index past the leading copy, so startIndex 0 opens on
                // position 1, the real first item.
                this.currentPosition = startIndex + 1;
            } else {
                //不能循环切换
                this.viewPager.setNoScroll(true);
                // With zero or one item there is no padding, so startIndex is used as given.
                // setVertical is not called on this path.
                this.currentPosition = startIndex;
            }
            this.viewPager.setAdapter(this);
            this.viewPager.addOnPageChangeListener(this);
            // Passing false jumps straight to the start page without a scroll animation.
            this.viewPager.setCurrentItem(this.currentPosition, false);
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public void onPageSelected(int position) {
            this.currentPosition = position;
        }

        @Override
        public Fragment getItem(int position) {
            VideoItem videoItem = null;
            // A position outside the list yields a fragment built with a null video item.
            if (items != null && position >= 0 && items.size() > position) {
                videoItem = items.get(position);
            }
            return ShotVideoFragment.newInstance(getUserInfo(), videoItem);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                // Example with five padded items: resting on 0 jumps to 3, and resting on 4 jumps
                // to 1. onPageSelected has already updated currentPosition by the time the idle
                // state arrives.
                case ViewPager.SCROLL_STATE_IDLE:
                    if (currentPosition == 0) {
//停在假首页(最后一项的副本),跳到真实的最后一项
                        viewPager.setCurrentItem(items.size() - 2, false);
                    } else if (currentPosition == items.size() - 1) {
//停在假尾页(第一项的副本),跳到真实的第一项
                        viewPager.setCurrentItem(1, false);
                    }

                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;

            }
        }

    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // The index arrives as a string extra, not an int. If it fails to parse, startIndex keeps
        // its previous value, which is 0 unless it was set earlier.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("uid")) {
                userId = bundle.getString("uid");
            }
            if (bundle.containsKey("index")) {
                try {
                    startIndex = Integer.parseInt(bundle.getString("index", "0"));
                } catch (Exception e) {
                }
            }
            bundle.containsKey("hide_head");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadVideoList uses viewpager, userId and startIndex. This class fills those only through
        // the view binding and getExtra, so both must have run by this point.
        loadVideoList();
    }

    /**
     * Bound to the left icon's click; the right icon's handler below does nothing.
     */
    void onIvLeftClick() {
        finish();
    }

    void onIvRightClick() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
