/*
 * Hosts a snap-scrolling video list and the payment overlays that gate private videos.
 * onCreateView binds the views and builds a VideoRecyclerPresenter. The presenter reads this
 * fragment's feature flags and list data through VideoListView and sends item actions back through
 * VideoItemListener. Visibility drives playback: notifyVisible resumes the presenter, onPause
 * pauses it and onDestroyView tears it down. playVideo and selectVideo set curretVideo, which the
 * VIP and card-pay overlays and the EventBus purchase and payment handlers all read, while
 * subclasses supply the list itself and the paging callbacks.
 */
package com.brarano.app.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.GameListManager;
import com.brarano.app.data.PaymentManager;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.cardpay.VideoCardPayFragment;
import com.brarano.app.ui.event.FlagHolder;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.ui.video.purchase.VipPurchaseListener;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The list interfaces' getVideoList, hasMore, onRefreshDone, onDataRefresh, onListReady and
 * isAutoLoadEnabled are not defined in this class, so a concrete subclass provides the data and
 * paging behaviour.
 */
public abstract class BaseVideoRecyclerFragment extends BaseFragment implements VideoListView<VideoItem>,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener, VideoItemListener<VideoItem>, VipPurchaseListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is nulled
     * after unbind because the binding throws if it is unbound a second time.
     */
    private Unbinder unbinder;

    /**
     * Filled by the view binding from the inflated layout and nulled again on unbind, so these
     * views are only usable between onCreateView and onDestroyView.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    FrameLayout cardContent;
    FrameLayout flVip;

    /**
     * Absent before onCreateView and after onDestroyView, which is why every use below checks it
     * for null first.
     */
    VideoRecyclerPresenter presenter;
    /**
     * Both flags are cleared in onDestroyView; viewCreated is set in onCreateView and is what
     * actually gates startPresenter in notifyVisible.
     */
    private boolean userVisible = false;
    private boolean viewCreated = false;
    VideoCardPayFragment cardFragment; //Buy Private Video Card Pay Content
    /**
     * Built on the first showVipPurchase and then reused; hideVipPurchase only hides it.
     */
    VipPurchaseFragment vipFragment;
    /**
     * The video last passed to playVideo or selectVideo; its sender uid names the anchor in
     * payment reports and its id seeds the overlay fragments.
     */
    VideoItem curretVideo = null;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Inflated by onCreateView; the layout must contain the four ids the view binding requires, or
     * binding throws.
     */
    protected int getLayoutId() {
        return R.layout.fragment_video_match;
    }

    /**
     * These flags are read once by VideoRecyclerPresenter.bindRecyclerView; with these values
     * setHideTop and setHideAddVideo receive true, and the footer, top, bottom and empty flags
     * pass false to the options they feed.
     */
    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isPagerEnabled() {
        return true;
    }

    @Override
    public boolean isShowFooter() {
        return false;
    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public boolean isShowTop() {
        return false;
    }

    @Override
    public boolean isShowBottom() {
        return false;
    }

    @Override
    public boolean isShowEmpty() {
        return false;
    }

    @Override
    protected void notifyVisible() {
        super.notifyVisible();
        this.userVisible = true;
        if (this.viewCreated && this.userVisible) {
            startPresenter();
        }
    }

    /**
     * Finishes whichever refresh or load-more is running and marks the footer exhausted when
     * hasMore is false, so further pull-ups stop. It then pushes the list to the adapter, which
     * keeps its old items if the list is empty.
     */
    public void refreshData() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
            this.refreshLayout.setNoMoreData(!hasMore());
        }

        if (this.presenter != null) {
            this.presenter.refreshAdapter();
        }
    }

    /**
     * Order matters here. attachContext registers the presenter on EventBus and supplies the
     * context the layout manager needs. Both callbacks must be set before bindRecyclerView, which
     * reads the feature flags and item listener while binding; set later, the adapter would get
     * the fallback flags and a null item listener.
     */
    protected void initPresenter() {
        this.presenter = new VideoRecyclerPresenter();
        this.presenter.attachContext(this.getHostActivity());
        this.presenter.setListCallback(this);
        this.presenter.setItemListener(this);
        this.presenter.bindRecyclerView(recyclerView);
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts a refresh immediately, which arrives through the listener set just above as
        // onRefresh.
        this.refreshLayout.autoRefresh();
        this.refreshLayout.setRefreshHeader(new MaterialHeader(this.getHostActivity()));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this.getHostActivity()));
        // Load-more runs only when the user pulls the footer, not on reaching the end of the list.
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setNoMoreData(false);
    }

    public int getItemHeight() {
        return DisplayUtil.dpToPx(54.0F);
    }

    /**
     * Resumes the adapter's current item, then re-runs its page-selected handling with no page
     * argument.
     */
    protected void startPresenter() {
        if (this.presenter != null) {
            this.presenter.onAttachHook();
            if (this.presenter.getAdapter() != null) {
                this.presenter.getAdapter().onPageSelected(null);
            }
        }
    }

    /**
     * Show VIP Purchase Layout
     */
    public void showVipPurchase() {
        if (this.vipFragment == null) {
            // The fragment is built once, so the video id it receives is the one current at the
            // first call; it is null when no video with a sender has been chosen yet.
            this.vipFragment = VipPurchaseFragment.newInstance(this.curretVideo != null && this.curretVideo.getSender() != null ? this.curretVideo.getId() : null, "2");
            this.vipFragment.setPurchaseListener(this);
        }

        // Attaches or reveals the fragment inside flVip before making the container visible.
        FragmentUtils.showFragment(getHostActivity().getSupportFragmentManager(),
                R.id.flVip, this.vipFragment);
        this.flVip.setVisibility(View.VISIBLE);
    }

    /**
     * True only when a current profile exists and its VIP is active; canPlayVideo uses it to
     * unlock private videos.
     */
    private boolean hasPrivilege() {
        AnchorProfile p = UserProfileManager.getSingleton().getCurrentProfile();
        if (p != null && p.isVipActive()) {
            return true;
        }
        return false;
    }

    @Override
    public void hideVipPurchase() {
        // A hidden container means there is nothing to hide, so repeated calls return here.
        if (this.flVip.getVisibility() != View.VISIBLE) {
            return;
        }

        FragmentUtils.hideFragment(getHostActivity().getSupportFragmentManager(),
                this.vipFragment);
        this.flVip.setVisibility(View.GONE);
    }

    protected void pausePresenter() {
        if (this.presenter != null) {
            this.presenter.onDetachHook();
        }
    }

    /**
     * Also reached from onPause, so leaving the screen pauses the current item either way.
     */
    @Override
    protected void onUserHidden() {
        pausePresenter();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Load-more is forwarded to the subclass as onDataRefresh (next page). Pull-to-refresh arrives
        // through onRefresh() and goes to onRefreshDone.
        onDataRefresh();
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefreshDone();
    }

    /**
     * Reached from the presenter's purchase click with the item in the adapter's holder; it
     * becomes the current video before the VIP overlay opens.
     */
    @Override
    public void selectVideo(VideoItem item) {//came from VideoRecyclerPresenter
        curretVideo = item;
        showVipPurchase();
    }

    /**
     * Only items of type "1" are gated. Such an item plays if it is marked bought, if the owner's
     * cached list holds a bought copy with the same id, if the viewer has active VIP, or if the
     * viewer owns it. Example: a type "1" item, not bought, with no bought cached copy, from
     * another user and viewed without VIP returns false; the same item on the viewer's own account
     * returns true.
     */
    @Override
    public boolean canPlayVideo(VideoItem item) {
        if (item == null || item.getType() == null || !item.getType().equals("1")) {
            return true;
        }

        if (item.isBought()) {
            return true;
        }

        String ownerId = null;
        if (item.getSender() != null) {
            ownerId = item.getSender().getUid();
        }

        // Looks for a cached copy with the same id marked bought, which unlocks the item even when
        // this instance is not marked.
        ArrayList<VideoItem> items = VideoGameManager2.getSingleton().getCachedVideos(ownerId, item.type, "1");
        if (items != null) {
            for (VideoItem thumUp : items) {
                if (item.getId() != null && item.getId().equals(thumUp.getId()) && thumUp.isBought()) {
                    return true;
                }
            }
        }

        if (!hasPrivilege() && !MeowApp.getInstance().isCurrentUser(ownerId)) {
            return false;
        }

        return true;
    }

    /**
     * Items without a sender are ignored because the request needs the owner uid. The item becomes
     * current so that the purchase result and later payment events refer to it.
     */
    @Override
    public void playVideo(VideoItem item) {//came from VideoRecyclerPresenter
        if (item == null || item.getSender() == null) {
            return;
        }

        String videoType = item.getType();
        String id = item.getId();
        String uid = item.getSender().getUid();
        String snapshotUrl = item.getThumbUrl();
        String videoUrl = item.getOriginUrl();

        curretVideo = item;
        VideoGameManager2.getSingleton().requestBuyVideo(videoType, id, uid, snapshotUrl, videoUrl, null);
    }

    /**
     * Returns null when there is no current user or no video price; otherwise it returns the
     * card-purchase string formatted with that price.
     */
    @Override
    public String getPurchaseHint() {
        AnchorProfile profile = VideoGameCallManager.getSingleton().getCurrentUser();
        if (profile == null || profile.getChatVideoPrice() == null) {
            return null;
        }

        return StringUtils.format(this.getString(R.string.buy_private_video_with_card), new Object[]{profile.getChatVideoPrice()});
    }

    @Subscribe
    public void onBlock(GameListManager.GameEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventType() == 193) {
            if (event.getResultCode() == 0) {
                if (this.presenter != null) {
                    this.presenter.refreshAdapter();
                }
            }
        }
    }

    //called when clicking Video Card Pay Layout
    public void onClickCardContent() {
        // The view binding wires clicks on the card_content container here, so tapping the overlay
        // dismisses it.
        this.hideCardContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(this.getLayoutId(), container, false);
        // Fills the four view fields; the returned Unbinder is kept for onDestroyView.
        this.unbinder = ButterKnife.bind(this, v);
        // Set before initPresenter so a later notifyVisible starts playback; binding must come
        // first because the presenter attaches to recyclerView.
        this.viewCreated = true;
        this.initPresenter();
        return v;
    }

    /**
     * Hide Buy Private Video Card Layout
     */
    private void hideCardContent() {
        // Same guard as hideVipPurchase: a hidden container makes the call return at once.
        if (this.cardContent.getVisibility() != View.VISIBLE) {
            return;
        }

        FragmentUtils.hideFragment(getHostActivity().getSupportFragmentManager(),
                cardFragment);
        this.cardContent.setVisibility(View.GONE);
    }

    /**
     * Show Buy Private Video Card Layout
     */
    private void showCardContent() {
        // Built once like the VIP fragment, so its video id is fixed at the first display.
        if (this.cardFragment == null) {
            this.cardFragment = VideoCardPayFragment.newInstance(this.curretVideo != null && this.curretVideo.getSender() != null ? this.curretVideo.getId() : null, "2");
        }

        FragmentUtils.showFragment(getHostActivity().getSupportFragmentManager(),
                R.id.card_content, this.cardFragment);
        this.cardContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }

        // Clearing both flags stops notifyVisible from starting a presenter for a dead view.
        // unregisterBus also clears the adapter's items, and nulling the presenter makes the
        // null-guarded handlers skip until onCreateView builds a new one.
        this.userVisible = false;
        this.viewCreated = false;
        if (this.presenter != null) {
            this.presenter.unregisterBus();
            this.presenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.onUserHidden();
    }

    /**
     * Called when a Google Pay result arrives
     * @param holder
     */
    @Subscribe
    public void onRecvGooglePayResult(FlagHolder holder) {
        // Only payment results tagged "MAIN_TAB" are handled; other tags are ignored.
        if (!"MAIN_TAB".equals(holder.text)) {
            return;
        }

        dismissDialog();
        // Without a current video whose sender has a uid there is no anchor to report, so only the
        // dialog is dismissed.
        if (curretVideo != null && curretVideo.getSender() != null) {
            if (!StringUtils.isEmpty(curretVideo.getSender().getUid())) {
                String anchorId = curretVideo.getSender().getUid();

                RechargeProduct product = PaymentManager.getSingleton().getSelectedPackage();
                // A selected package with days counts as a VIP purchase. Anything else, including
                // no selection, is treated as a private-video card purchase, and with no selection
                // the name and amount are reported as null.
                boolean isVip = product == null ? false : product.hasDays();

                // On success the matching overlay is closed before reporting; on failure the
                // overlay stays open and only the failure is reported.
                if (holder.enabled) { //Pay OK
                    if (isVip) {
                        hideVipPurchase();
                        GameEventReporter.getInstance().reportPaySuccess(anchorId, GameEventReporter.getSourceName("2"), product != null ? product.getName() : null, product != null ? product.getAmount() : null);
                    } else {//Buy Private Video
                        hideCardContent();
                        GameEventReporter.getInstance().reportPaySuccess(anchorId, GameEventReporter.getSourceName("2"), product != null ? product.getName() : null, product != null ? product.getAmount() : null);
                    }
                } else {//Pay Error
                    if (isVip) {
                        GameEventReporter.getInstance().reportPayFailure(anchorId, GameEventReporter.getSourceName("2"), product != null ? product.getName() : null, product != null ? product.getAmount() : null);
                    } else {
                        GameEventReporter.getInstance().reportPayFailure(anchorId, GameEventReporter.getSourceName("2"), product != null ? product.getName() : null, product != null ? product.getAmount() : null);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onRecvList(VideoGameManager2.VideoResult result) {//Buy Video Result
        if (result == null || result.getEventType() != 174) {
            return;
        }

        dismissDialog();//Clear dialog when buying video
        // Success reloads the adapter so the bought state shows; error code "200136" opens the
        // card payment overlay; any other failure only dismisses the dialog.
        if (result.getResultCode() == 0) {
            if (this.presenter != null) {
                this.presenter.refreshAdapter();
            }
        } else if ("200136".equals(result.errorCode)) {
            showCardContent();
        }
    }

    @Subscribe
    public void onRecvUserInfo(UserProfileManager.ProfileEvent event) {
        // Event type 81 reloads the whole adapter; the presenter handles the same event separately
        // by passing its uid to updateUserInfo.
        if (event.getEventType() == 81) {
            if (this.presenter != null) {
                this.presenter.refreshAdapter();
            }
        }
    }
}
