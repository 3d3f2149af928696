/*
 * Top-level discovery screen: a tab bar over a ViewPager of list fragments that are kept by tag.
 * onViewCreated first adds the tab fragments and the popup menu, then attaches TabPagerAdapter,
 * whose page count follows tabTags. selectTab restyles the tab headers and posts a MarkerModel
 * event, while switchToTab moves the pager. currentTab is shared state read by getCurrentTag, so
 * events from the call, profile and block managers reach whichever list fragment is showing,
 * through refreshCurrentFragment or notifyVisible. setupTabs keeps only "NewFragment" and
 * "HotFragment" and removes "MatchFragment", so the pager holds two pages.
 */
package com.brarano.app.ui.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.BlockManager;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.TaggedFragmentBase;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.event.MarkerModel;
import com.brarano.app.ui.widget.PopupMenu;
import com.brarano.app.ui.widget.PopupMenuItem;
import com.brarano.app.util.DisplayUtil;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class FindFragment extends TaggedFragmentBase {

    TextView tvNew;
    TextView tvMatch;
    ImageButton ibMore;
    ImageButton ibSearch;
    ImageButton ibMatch;
    FrameLayout flContainer;
    ImageView tvHot;
    View tabMatch;
    ViewPager viewpager;
    RelativeLayout rlBar;

    /**
     * The tag order is the pager order: index 0 is "NewFragment" and index 1 is "HotFragment".
     */
    List<String> tabTags;
    TabPagerAdapter pagerAdapter;
    /**
     * Index of the highlighted tab, where 0 is new, 1 is hot and 2 is match, as in getCurrentTag;
     * it starts at 1, so the hot tab opens first.
     */
    private int currentTab = 1;
    /**
     * Lets the type-81 profile event rebuild the tabs only once, and only after that rebuild has
     * run on the current activity.
     */
    boolean firstLaunch = true;

    private PopupMenu popupMenu;

    private void createPopupMenu() {
        popupMenu = null;

        popupMenu = new PopupMenu(getHostActivity(), 1);
        popupMenu.setAnimateArrows(true);

        PopupMenuItem item;

        // Item ids 2 and 3 are the values the click listener switches on, so changing one means
        // changing the other.
        item = createPopupItem(2, R.string.chat_record, R.drawable.host_more_icon_jl);
        popupMenu.addItem(item, R.layout.action_video_game_item_vertical);

        item = createPopupItem(3, R.string.help, R.drawable.host_more_icon_help);
        popupMenu.addItem(item, R.layout.action_video_game_item_vertical);

        popupMenu.setAnimateArrows(false);
        popupMenu.setOutsideTouchable(false);
        popupMenu.setTrackWidth(DisplayUtil.dpToPx(120.0F));
        popupMenu.setScrollerBackground(R.drawable.host_choose_pop_bg);
        setupPopupItemClick();

        // resetTabs runs setupTabs again; pagerAdapter is still null at this point, so the pager
        // is not notified.
        resetTabs();
    }

    private void setupPopupItemClick() {
        if (popupMenu != null) {
            popupMenu.setOnItemClickListener(new PopupMenu.PopupMenuListener() {

                @Override
                public void onItemSelected(PopupMenu source, int pos, int item) {
                    switch (item) {
                        case 2:
                            PageRouter.openCallHistory(0);
                            break;
                        case 3:
                            PageRouter.openWeb(ApiUrls.HELP_URL);
                            break;
                    }

                }
            });
        }
    }

    void onIbSearchClick() {
        PageRouter.openPageById("video_search");
    }

    void onIbMatchClick() {
        AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
        if (profile != null) {
            VideoGameDialogs.showGenderChoice(getHostActivity(), profile.getInterestCode(), new DialogCallback2() {
                @Override
                public void onResult(int which, DialogCallback2.DialogResult data) {
                }
            });
        }
    }

    void onIbMoreClick() {
        // popupMenu is built in onViewCreated, so the view must have been created before this is
        // clicked.
        popupMenu.showAt(ibMore);
    }

    private void postTabChangeEvent() {
        EventBus.getDefault().post(new MarkerModel());
    }

    private void switchToTab(int index) {
        // Out-of-range indexes are ignored; with the two tags that setupTabs builds, index 2
        // leaves the pager on its current page.
        if (viewpager != null && tabTags != null && tabTags.size() > index && index >= 0) {
            viewpager.setCurrentItem(index);
        }
    }

    @Override
    protected void notifyVisible() {
        super.notifyVisible();
        // The ready flag is used up: it is cleared after one use, so the current list fragment's
        // endRefreshing runs once each time BlockManager is marked ready.
        if (BlockManager.getSingleton().isReady()) {
            Fragment si = getFragment(getCurrentTag());
            if (si != null && (si instanceof BaseFindFragment)) {
                ((BaseFindFragment)si).endRefreshing();
            }

            BlockManager.getSingleton().setReady(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find , container, false);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(rlBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tab fragments have to exist before the adapter is set, because TabPagerAdapter.getItem
        // only looks them up by tag.
        setupTabs();
        createPopupMenu();

        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        viewpager.setAdapter(pagerAdapter);

        // Keeps currentTab and the header styling in step with swipes, and loads a page's data
        // when it is shown if its list is still null.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment f = null;
                if (position == 1) {
                    f = getFragment("HotFragment");
                    // force is false, so a swipe that lands on the tab already highlighted leaves
                    // it unchanged and posts no event.
                    selectTab(1, false);
                } else if (position == 0) {
                    f = getFragment("NewFragment");
                    selectTab(0, false);
                }
                else if (position == 2) {
                    f = getFragment("MatchFragment");
                    selectTab(2, false);
                }

                if (f != null && (f instanceof BaseFindFragment)) {
                    ((BaseFindFragment)f).loadIfEmpty();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // force is true because currentTab already starts at 1; without it, selectTab would return
        // before styling the headers.
        selectTab(1, true);
        switchToTab(currentTab);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint is forwarded only when the fragment on the current tab is a
        // MatchNativeFragment.
        Fragment si = getFragment(getCurrentTag());
        if (si != null && (si instanceof MatchNativeFragment)) {
            si.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        if (event != null && event.getType() >= 0) {
            int type = event.getType();
            // Type 83 pushes the current list fragment through endRefreshing.
            if (type == 83) {
                clearTabState();
                refreshCurrentFragment(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent event) {
        if (event != null && event.getType() >= 0) {
            int type = event.getType();
            if (type == 20) {
                // Profile event 20 rebuilds the tabs and requests fresh data only while this
                // fragment's host activity is the current one.
                if (PageRouter.getInstance().isCurrentActivity(getHostActivity())) {
                    clearTabState();
                    resetTabs();
                    refreshCurrentFragment(false);
                }
            }
            else if (type == 81) {
                if (firstLaunch) {
                    // Events for other uids are dropped; firstLaunch stays true if the activity
                    // check fails, so a later matching event can still do the rebuild.
                    if (!MeowApp.getInstance().getLoginUid().equals(event.uid)) {
                        return;
                    }

                    if (PageRouter.getInstance().isCurrentActivity(getHostActivity())) {
                        clearTabState();
                        resetTabs();
                        refreshCurrentFragment(false);
                        firstLaunch = false;
                    }
                }
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected List<String> getFragmentTags() {
        // Builds the tags on demand when the base class asks for them before onViewCreated has
        // run.
        if (tabTags == null || tabTags.size() == 0) {
            setupTabs();
        }

        return tabTags;
    }

    private void clearTabState() {
    }

    public void resetTabs() {
        tabMatch.setVisibility(View.GONE);
        setupTabs();
    }

    /**
     * Any currentTab value other than 0, 1 or 2 gives null.
     */
    public String getCurrentTag() {
        switch (currentTab) {
            case 0:
                return "NewFragment";
            case 1:
                return "HotFragment";
            case 2:
                return "MatchFragment";
        }
        return null;
    }

    public void setupTabs() {
        tabMatch.setVisibility(View.GONE);

        // Fragments are added only when missing, so the repeated calls from onViewCreated,
        // createPopupMenu, resetTabs and getFragmentTags keep the existing instances.
        if (getFragment("NewFragment") == null) {
            addFragment(new FindTypeTwoFragment(), "NewFragment");
        }

        if (getFragment("HotFragment") == null) {
            addFragment(new FindTypeOneFragment(), "HotFragment");
        }

        removeFragment("MatchFragment");

        // The list is created only once; later calls just remove "MatchFragment" from it.
        if (tabTags == null || tabTags.size() == 0) {
            tabTags = new ArrayList<>(2);
            tabTags.add("NewFragment");
            tabTags.add("HotFragment");
        }

        tabTags.remove("MatchFragment");

        // Null during the first setup calls in onViewCreated, because the adapter is created after
        // them.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }


    void onClickNew() {
        selectTab(0, false);
        switchToTab(currentTab);
    }

    void onClickHot() {
        selectTab(1, false);
        switchToTab(currentTab);
    }

    void onClickMatch() {
        selectTab(2, false);
        switchToTab(currentTab);
    }

    /**
     * Maps each page to a fragment by position, with 0 as "NewFragment", 1 as "HotFragment" and 2
     * as "MatchFragment"; getItem returns null for any other position.
     */
    private class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment si = null;

            if (position == 1) {
                si = getFragment("HotFragment");
            } else if (position == 0) {
                si = getFragment("NewFragment");
            }
            else if (position == 2) {
                si = getFragment("MatchFragment");
            }

            return si;
        }

        @Override
        public int getCount() {
            return tabTags == null ? 0 : tabTags.size();
        }
    }

    private void selectTab(int index, boolean force) {
        // Returns early when the tab is already current and not forced, so repeated clicks do not
        // repost the tab change event.
        if (currentTab == index && !force) return;
        currentTab = index;

        Resources r = getResources();
        // The selected tab's text uses font_color_1 and the others use font_color_4; the hot tab
        // is an image, so it swaps between its _s and _n drawables instead of changing text
        // colour.
        int tabOneTxtClr = r.getColor(R.color.font_color_1);
        int tabOtherTxtClr = r.getColor(R.color.font_color_4);

        switch (currentTab) {
            case 0:
                tvHot.setImageResource(R.drawable.main_hot_tab_n);
                tvMatch.setTextColor(tabOtherTxtClr);
                tvNew.setTextColor(tabOneTxtClr);
                tvMatch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvNew.setBackgroundResource(R.drawable.msg_tab_bg);
                tvHot.setBackground(null);
                tvMatch.setBackground(null);
                break;
            case 1:
                tvHot.setImageResource(R.drawable.main_hot_tab_s);
                tvNew.setTextColor(tabOtherTxtClr);
                tvMatch.setTextColor(tabOtherTxtClr);
                tvNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvMatch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvHot.setBackgroundResource(R.drawable.msg_tab_bg);
                tvNew.setBackground(null);
                tvMatch.setBackground(null);
                break;
            case 2:
                tvHot.setImageResource(R.drawable.main_hot_tab_n);
                tvMatch.setTextColor(tabOneTxtClr);
                tvNew.setTextColor(tabOtherTxtClr);
                tvMatch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvMatch.setBackgroundResource(R.drawable.msg_tab_bg);
                tvHot.setBackground(null);
                tvNew.setBackground(null);
                break;
            default:
                // An unknown index skips both the styling and the event, but currentTab has
                // already been set to it.
                return;
        }

        postTabChangeEvent();
    }

    private PopupMenuItem createPopupItem(int itemId, int titleId, int rid)
    {

        PopupMenuItem item = new PopupMenuItem(itemId, getString(titleId),  null);
        // A resource id of zero or less means the item gets no icon.
        if (rid > 0) {
            item.setIcon(getResources().getDrawable(rid));
        }

        return item;
    }

    /**
     * force true calls endRefreshing on the current list fragment and false calls requestData; a
     * current fragment that is not a BaseFindFragment is left alone.
     */
    public void refreshCurrentFragment(boolean force) {
        Fragment f = getFragment(getCurrentTag());
        if (f != null && (f instanceof BaseFindFragment)) {
            if (force) {
                ((BaseFindFragment)f).endRefreshing();
            }
            else {
                ((BaseFindFragment)f).requestData();
            }
        }
    }

}
