/*
 * Shows a swipeable preview of media items that arrive as JSON, opening at a given index. getExtra
 * decodes the list and the index from the intent, clamps the index into range, and finishes the
 * activity when there is nothing to show. onCreate then builds the pager. Unlike the video pager,
 * this one neither pads nor wraps: page N is item N.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarano.app.message.RawMessage;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.UMediaFragment;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

public class UMediaPreviewActivity extends BaseActivity {

    CCViewPager viewpager;
    /**
     * Null until getExtra decodes the "m_list" extra. The adapter holds this same list, not a
     * copy.
     */
    ArrayList<RawMessage.MediaItem> mediaList = null;
    private int startIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_umedia_preview;
    }

    private void setupPager() {
        new UMediaPagerAdapter(this.getSupportFragmentManager(), viewpager, mediaList, startIndex);
    }

    public class UMediaPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        List<RawMessage.MediaItem> items = null;
        CCViewPager viewPager = null;
        private int currentPosition = 0;

        public UMediaPagerAdapter(FragmentManager fm, CCViewPager viewPager, List<RawMessage.MediaItem> items, int startIndex) {
            super(fm);
            this.viewPager = viewPager;
            // Stored without copying, so changes to mediaList change what the pager reports. A
            // null list gives zero pages.
            this.items = items;
            this.currentPosition = startIndex;
            this.viewPager.setAdapter(this);
            this.viewPager.addOnPageChangeListener(this);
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
            RawMessage.MediaItem videoItem = null;
            if (items != null && position >= 0 && items.size() > position) {
                videoItem = items.get(position);
            }
            // A position outside the list gives a fragment with a null item.
            return UMediaFragment.newInstance(videoItem);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("m_list")) {
                Gson gson = new Gson();
                // The TypeToken subclass carries the generic type ArrayList of MediaItem, so Gson
                // builds MediaItem objects rather than untyped maps.
                mediaList = gson.fromJson(bundle.getString("m_list"), new TypeToken<ArrayList<RawMessage.MediaItem>>() {
                }.getType());
            }
            if (bundle.containsKey("m_index")) {
                String index = bundle.getString("m_index");
                try {
                    // A missing or non-numeric index leaves startIndex at 0.
                    startIndex = Integer.parseInt(index);
                } catch (Exception e) {
                }
            }
        }
        // Example with three items: index 5 becomes 2, index -1 becomes 0, and index 1 is kept.
        if (mediaList != null && mediaList.size() > 0) {
            if (startIndex >= mediaList.size()) {
                startIndex = mediaList.size() - 1;
            }
            else if (startIndex < 0) {
                startIndex = 0;
            }
        }
        else {
            // finish() does not end creation. onCreate still calls setupPager, and with a null
            // list the adapter reports zero pages.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mediaList and startIndex, which only getExtra sets, and on viewpager from the
        // view binding.
        setupPager();
    }

    void onClickIvLeft() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
