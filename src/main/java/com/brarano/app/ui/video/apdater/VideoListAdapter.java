/*
 * Feeds VideoItem rows to a paging RecyclerView, one VGVideoHolder per page, each built with the
 * flags and player listener held here. As ViewPagerPageListener it reacts to paging: scrolling
 * releases the player of one visible child, and selecting or snapping to a page makes the first
 * visible child the current holder, refreshes it and either plays its video or shows the purchase
 * overlay. Outside callers reach the current holder through resumeCurrent, resetCurrent,
 * updateUserInfo and updateCounts.
 */
package com.brarano.app.ui.video.apdater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.video.fragment.VideoItemListener;
import com.brarano.app.ui.video.view.VGVideoListener;
import com.brarano.app.ui.widget.viewpager.ViewPagerPageListener;
import com.vikko.im.R;

public class VideoListAdapter extends BaseListAdapter<VideoItem, VGVideoHolder> implements ViewPagerPageListener {
    /**
     * canChangeMyInfo, the hide flags and showChat are read only in createViewHolder, so a change
     * reaches only holders created after it.
     */
    private boolean canChangeMyInfo = false;
    /**
     * Current page's holder, chosen by bindCurrentPage or set from outside; null until then.
     */
    private VGVideoHolder holder;
    private boolean hideAddVideo = true;
    private boolean hideBack = false;
    private boolean hideMore = false;
    private boolean hideTop = true;
    private VideoItemListener<VideoItem> fragment;
    /**
     * Read only when a video cannot be played, where it decides whether the top bar stays visible.
     */
    private boolean keepPlaying = false;
    private RecyclerView recyclerView;
    private boolean showChat;

    public VideoListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private boolean hasMultipleItems() {
        return getItems() != null && getItems().size() > 1;
    }

    private VGVideoListener playerListener;

    public void setCurrentHolder(VGVideoHolder holder) {
        this.holder = holder;
    }

    public void setHideAddVideo(boolean hideAddVideo) {
        this.hideAddVideo = hideAddVideo;
    }

    public void setHideBack(boolean hideBack) {
        this.hideBack = hideBack;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    public void setHideTop(boolean hideTop) {
        this.hideTop = hideTop;
    }

    public void setCanChangeMyInfo(boolean canChangeMyInfo) {
        this.canChangeMyInfo = canChangeMyInfo;
    }

    public VGVideoHolder getHolder() {
        return this.holder;
    }

    public VGVideoListener getPlayerListener() {
        return this.playerListener;
    }

    public VideoItemListener<VideoItem> getFragment() {
        return this.fragment;
    }

    public boolean isKeepPlaying() {
        return this.keepPlaying;
    }

    public boolean isCanChangeMyInfo() {
        return this.canChangeMyInfo;
    }

    public boolean isShowChat() {
        return this.showChat;
    }

    public boolean isHideAddVideo() {
        return this.hideAddVideo;
    }

    public boolean isHideBack() {
        return this.hideBack;
    }

    public boolean isHideMore() {
        return this.hideMore;
    }

    public boolean isHideTop() {
        return this.hideTop;
    }

    public void resumeCurrent() {
        if (getHolder() != null) {
            getHolder().resumePlayer();
        }
    }

    public void resetCurrent() {
        if (getHolder() != null) {
            getHolder().reset();
        }
    }

    // Takes the first visible child as the current holder and refreshes it
    private void bindCurrentPage(int currentVisiblePosition) {
        // The first attached child is treated as the visible page; the cast expects every child
        // holder to be a VGVideoHolder.
        View view = this.recyclerView.getChildAt(0);
        if (view != null) {
            setCurrentHolder((VGVideoHolder) this.recyclerView.getChildViewHolder(view));
            if (getHolder() != null) {
                updateUserInfo((String) null);
                updateCounts((String) null);
                // With no fragment set every video plays; otherwise the fragment decides from the
                // item. Playing hides the overlay, starts playback only if not already running and
                // requests a fresh interaction status.
                if (getFragment() == null || getFragment().canPlayVideo(getHolder().videoItem)) {
                    getHolder().vpView.hideUnpurchasedView();
                    getHolder().vpView.playIfNotPlaying();
                    if (getHolder().videoItem != null) {
                        VideoInteractionManager.getInstance().requestStatus(getHolder().videoItem.getId());
                    }
                    return;
                }
                // Reached only with a fragment set, so getPurchaseHint is never called on null;
                // the chat area is shown only when the list has at most one item.
                getHolder().vpView.showUnpurchasedView(true);
                getHolder().setTopVisible(isKeepPlaying());
                getHolder().setBottomVisible(!hasMultipleItems());
                getHolder().setPurchaseDesc(getFragment().getPurchaseHint());
            }
        }
    }

    /**
     * Releases the player of the child at that index rather than pausing it.
     */
    private void pauseHolderAt(int index) {
        View view = this.recyclerView.getChildAt(index);
        if (view != null) {
            VGVideoHolder holder2 = (VGVideoHolder) this.recyclerView.getChildViewHolder(view);
            if (holder2 != null) {
                holder2.stopPlayer();
            }
        }
    }

    public void setPlayerListener(VGVideoListener listener) {
        this.playerListener = listener;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

    @Override
    public void clearItems() {
        // Stops the current player after dropping the list; no redraw is requested here.
        super.clearItems();
        if (getHolder() != null) {
            getHolder().stopPlayer();
        }
    }

    public void setFragment(VideoItemListener<VideoItem> fragment) {
        this.fragment = fragment;
    }

    @Override
    protected VGVideoHolder createViewHolder(View view) {
        // vpView already exists here because ButterKnife filled it in the holder's constructor.
        VGVideoHolder holder2 = new VGVideoHolder(view);
        holder2.getVpView().setVGPhotoListener(getPlayerListener());
        holder2.getVpView().setIsCanChangeMyInfo(isCanChangeMyInfo());
        holder2.getVpView().setHideTop(isHideTop());
        holder2.getVpView().setIsShowChat(isShowChat());
        holder2.getVpView().setHideBack(isHideBack());
        holder2.getVpView().setHideMore(isHideMore());
        holder2.getVpView().setHideAddVideo(isHideAddVideo());
        return holder2;
    }

    public void setKeepPlaying(boolean keepPlaying) {
        this.keepPlaying = keepPlaying;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vg_video;
    }

    @Override
    public void onPageSelected(View target) {
        bindCurrentPage(0);
    }

    @Override
    public void onPageScrolled(View target, boolean next, int pos) {
        // Child 0 is released when scrolling forward and child 1 when scrolling back.
        pauseHolderAt(next ? 0 : 1);
    }

    @Override
    public void onPageSnapped(View target, int pageIndex, boolean swipeNext) {
        // The new page is bound before the player listener's onReserved is notified.
        bindCurrentPage(0);
        if (getPlayerListener() != null) {
            getPlayerListener().onReserved();
        }
    }

    /**
     * Both forwarders do nothing without a current holder.
     */
    public void updateUserInfo(String uid) {
        if (getHolder() != null) {
            getHolder().updateUserInfo(uid);
        }
    }

    public void updateCounts(String vid) {
        if (getHolder() != null) {
            getHolder().updateCounts(vid);
        }
    }
}
