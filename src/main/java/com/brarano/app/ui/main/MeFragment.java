/*
 * Shows the signed-in user's "Me" page as a RecyclerView list. The first row carries profile data,
 * and the rows after it open the coin, VIP, call history, lover, cooperation chat and settings
 * pages. onCreateView binds the list and builds the adapter. buildMenuItems creates the row
 * objects once and then refills the user row and coin count from the cached profile on each
 * refresh. refreshMenu is triggered by visibility, by a tap on the lover row and by event-bus
 * events, and it does nothing until the adapter exists.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.message.TaskResponses;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.base.OnItemClickListener;
import com.brarano.app.ui.adapter.me.MeActionListener;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.ui.adapter.me.MeItem;
import com.brarano.app.ui.adapter.me.MeItemDecoration;
import com.brarano.app.ui.adapter.me.MeSimpleItem;
import com.brarano.app.ui.adapter.me.MeUserItem;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.SpacerModel;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements OnItemClickListener, MeActionListener {
    /**
     * ButterKnife binds this in onCreateView, before setupRecyclerView uses it.
     */
    RecyclerView rvList;

    /**
     * The adapter is created in setupRecyclerView and stays null before onCreateView, which is why
     * refreshMenu and onItemClick check it first.
     */
    private MeAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Row objects are created lazily on the first buildMenuItems call and reused afterwards, so
     * each refresh updates the same instances.
     */
    private MeUserItem userItem;

    private MeSimpleItem hostItem;
    private MeSimpleItem coinItem;
    private MeSimpleItem vipItem;
    private MeSimpleItem loverItem;
    private MeSimpleItem cooperationItem;
    private MeSimpleItem chatRecordItem;
    private MeSimpleItem settingItem;

    /**
     * 点击主播中心
     */
    private void openHostCenter() {
        // Nothing opens when no profile is cached. A host status of 1 opens the approved page; any
        // other value opens the host application page.
        AnchorProfile profile = VideoGameCallManager.getSingleton().getMyProfile();
        if (profile == null) {
            return;
        }
        if (profile.getHostStatus() == 1) {
            PageRouter.openAuthApproved();
        } else {
            PageRouter.openAuthHost();
        }
    }

    /**
     * 设置主界面的菜单项
     */
    private List<MeItem> buildMenuItems() {
        // The view type given to each row here is the key that onItemClick switches on.
        if (userItem == null) {
            userItem = new MeUserItem();
            userItem.setViewType(100);
        }
        if (hostItem == null) {
            hostItem = new MeSimpleItem();
            hostItem.setViewType(101);
            hostItem.setValue(R.drawable.vikko_host);
            hostItem.setTitle(getString(R.string.become_a_host));
        }
        if (coinItem == null) {
            coinItem = new MeSimpleItem();
            coinItem.setViewType(102);
            coinItem.setValue(R.drawable.vikko_coin);
            coinItem.setTitle(getString(R.string.my_coin));
        }
        if (vipItem == null) {
            vipItem = new MeSimpleItem();
            vipItem.setViewType(105);
            vipItem.setValue(R.drawable.uc_icon_vip);
            vipItem.setTitle(getString(R.string.vip_center));
        }
        if (cooperationItem == null) {
            cooperationItem = new MeSimpleItem();
            cooperationItem.setViewType(106);
            cooperationItem.setValue(R.drawable.vikko_talk_to_admin);
            cooperationItem.setTitle(getString(R.string.host_cooperation));
        }
        if (chatRecordItem == null) {
            chatRecordItem = new MeSimpleItem();
            chatRecordItem.setViewType(103);
            chatRecordItem.setValue(R.drawable.vikko_calllog);
            chatRecordItem.setTitle(getString(R.string.chat_record));
        }
        if (loverItem == null) {
            loverItem = new MeSimpleItem();
            loverItem.setViewType(107);
            loverItem.setValue(R.drawable.icon_my_lover);
            loverItem.setTitle(getString(R.string.my_lover));
        }
        // The new flag is recomputed on every build, so it turns off as soon as a lover-row click
        // stores the preference and refreshes the menu.
        loverItem.setNewFlag(!AppPrefs.isMeLoverClicked());
        if (settingItem == null) {
            settingItem = new MeSimpleItem();
            settingItem.setViewType(104);
            settingItem.setValue(R.drawable.icon_set);
            settingItem.setTitle(getString(R.string.action_setting));
        }

        // These defaults apply when no profile is cached: a null portrait, empty strings and zero
        // counts, so the header still gets values.
        String portraitUrl = null;
        String nickname = "";
        String uiduser = "";
        int gender = 0;
        int acceptgiftCount = 0;
        int concernedCount = 0;
        int fansCount = 0;
        int coinAmount = 0;
        AnchorProfile profile = VideoGameCallManager.getSingleton().getMyProfile();
        if (profile != null) {
            portraitUrl = profile.getAvatarUrl();
            gender = profile.getGender();
            nickname = StringUtils.isEmpty(profile.getNickname()) ? "" : profile.getNickname();
            // A uid such as 123 becomes "ID:123". An empty uid leaves the text empty instead of
            // showing a bare prefix.
            uiduser = StringUtils.isEmpty(profile.getUid()) ? "" : "ID:" + profile.getUid();
            acceptgiftCount = profile.getGiftCount();
            concernedCount = profile.getFollowingCount();
            fansCount = profile.getFansCount();
        }
        // The generic setters carry the profile: title holds the portrait URL, count the gender,
        // subtitle the nickname, url the ID text, level the gift count, score the fans count and
        // rank the following count.
        userItem.setTitle(portraitUrl);
        userItem.setCount(gender);
        userItem.setSubtitle(nickname);
        userItem.setUrl(uiduser);
        userItem.setLevel(acceptgiftCount);
        userItem.setScore(fansCount);
        userItem.setRank(concernedCount);

        if (profile != null) {
            coinAmount = profile.getCoins();
        }
        // Coins are shown as a decimal string, for example "0" when no profile is cached.
        coinItem.setContent(coinAmount + "");

        // The order of additions here is the display order, and onItemClick's position indexes
        // into this list.
        List<MeItem> items = new ArrayList<>();
        items.add(userItem);
        items.add(coinItem);
        items.add(vipItem);
        items.add(chatRecordItem);
        items.add(loverItem);
        items.add(cooperationItem);
        items.add(settingItem);
        return items;
    }

    private void setupRecyclerView() {
        // The fragment itself receives row clicks and the header actions handled by the onClick
        // methods below.
        adapter = new MeAdapter();
        adapter.setOnItemClickListener((OnItemClickListener) this);
        adapter.setHeaderListener((MeActionListener) this);

        // getActivity() supplies the context; this requires the fragment to be attached.
        layoutManager = new CustomLinearLayoutManager(getActivity());

        rvList.setAdapter(adapter);
        rvList.setLayoutManager(layoutManager);

        MeItemDecoration decoration = new MeItemDecoration(adapter);
        rvList.addItemDecoration(decoration);
    }

    /**
     * 刷新到最新的菜单项
     */
    private void refreshMenu() {
        if (adapter != null) {
            // The list is rebuilt from the current profile and every row is redrawn, not only the
            // ones that changed.
            adapter.setItems(buildMenuItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击菜单项
     */
    @Override
    public void onItemClick(int position) {
        // Clicks that arrive before the adapter exists are ignored, and so is a null item.
        if (adapter == null) {
            return;
        }

        MeItem meItem = adapter.getItem(position);
        if (meItem == null) {
            return;
        }
        switch (meItem.getViewType()) {
            case 100: {
                // The edit page opens only if a cached profile has a non-blank uid; otherwise the
                // tap does nothing.
                AnchorProfile profile = VideoGameCallManager.getSingleton().getMyProfile();
                if (profile != null && !StringUtils.isBlank(profile.getUid())) {
                    PageRouter.openProfileEdit(); //打开用户信息
                }
                break;
            }
            case 101:
                openHostCenter();
                break;

            case 102:
                PageRouter.openCardBuy(null, "Me_Acitviy");
                break;

            case 105:
                PageRouter.openVipBuy(null, "Me_Acitviy");
                break;

            case 106:
                PageRouter.openChat("10000001");
                break;

            case 103:
                PageRouter.openCallHistory(0);
                break;

            case 107:
                PageRouter.openPageById("my_follower");
                // The clicked flag is stored before refreshMenu, so the rebuilt lover row loses
                // its new flag straight away.
                AppPrefs.setMeLoverClick(true);
                refreshMenu();
                break;
            case 104:
                PageRouter.openPageById("other_setting");
                break;

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before setupRecyclerView, because that method reads rvList.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        return view;
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so refreshMenu can update the
     * adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.ProfileEvent event) {
        // Null events and negative types are discarded before the switch.
        if (event == null || event.getType() < 0) {
            return;
        }

        switch (event.getType()) {
            case 81:
            case 163: {
                // The menu refreshes only for the logged-in user's own profile and only while this
                // fragment's activity is the current one. getLoginUid is the receiver of equals,
                // so it must not be null.
                if (MeowApp.getInstance().getLoginUid().equals(event.uid)
                        && PageRouter.getInstance().isCurrentActivity(getActivity())) {
                    refreshMenu();
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVgHistoryEnvet(GameRecordManager.RecordEvent event) {
        if (event == null || event.getType() < 0) {
            return;
        }

        switch (event.getType()) {
            // Record type 170 refreshes the menu whatever its result.
            case 170: {
                refreshMenu();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
        if (event == null || event.getType() < 0) {
            return;
        }

        switch (event.getType()) {
            case 181: {
                // Type 181 refreshes only on result 0, while type 94 below refreshes regardless of
                // result.
                if (event.getResult() == 0) {
                    refreshMenu();
                }
                break;
            }

            case 94: {
                refreshMenu();
                break;
            }

            case 116:
                if (event.getResult() == 0) {
                    // For type 116 with result 0, a missing profile returns without refreshing,
                    // since the rebuilt rows would only show defaults.
                    AnchorProfile info = VideoGameCallManager.getSingleton().getMyProfile();
                    if (info == null) {
                        return;
                    }
                    refreshMenu();
                }

                break;

            case 118:
            case 119: {
                if (event.getResult() == 0) {
                    // Types 118 and 119 refresh only on result 0 and only when the cached task
                    // list has at least one entry.
                    TaskResponses.TaskItem[] taskList = VideoGameCallManager.getSingleton().getTaskList();
                    // 任务列表不为空时刷新菜单
                    if (taskList != null && taskList.length > 0) {
                        refreshMenu();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void notifyVisible() {
        // Each time the fragment becomes visible, it requests friend messages, its own profile and
        // the daily earnings. It then rebuilds from whatever is cached now; replies that arrive as
        // the events handled above can refresh the menu again.
        VideoGameCallManager.getSingleton().requestFriendMessage();
        VideoGameCallManager.getSingleton().requestSelfProfile();

        // 获取每天获得的金额
        GameRecordManager.getSingleton().requestDailyEarn();

        refreshMenu();
    }

    public void onStatusVisible() {
        VideoGameCallManager.getSingleton().setOnlineStatus(1);
    }

    public void onStatusHidden() {
        VideoGameCallManager.getSingleton().setOnlineStatus(0);
    }

    @Override
    public void onClickShare() {
        // share_text is used as a format string, and its placeholder receives the login uid.
        PageRouter.openSystemShare(String.format(getString(R.string.share_text), MeowApp.getInstance().getLoginUid()));

    }

    @Override
    public void onClickProfile() {
        PageRouter.openUserProfile(MeowApp.getInstance().getLoginUid());
    }

    @Override
    public void onClickRule() {
        PageRouter.openWeb(ApiUrls.HELP_URL);
    }

    @Override
    public void onClickWithdraw() {
        PageRouter.openDefaultWeb(1);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // This enables the event bus for this fragment; the @Subscribe handlers in this class
        // depend on it.
        return true;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCheckNetWork(SpacerModel model) {
    }
}
