/*
 * Lists one user's videos of one album type in two grids, approved (group "1") and in review
 * (group "2"), and uploads a newly picked or recorded video. Intent extras fix userId, albumType
 * and isPrivateVideo, and onCreate sets the texts by album type and asks VideoGameManager2 for
 * both groups. Pull-to-refresh and load-more call the same manager. Replies come back through
 * event-bus subscribers: onRecvList redraws a grid from the manager's cache, and onFileUploadEvent
 * collects the thumbnail and video links until both exist, then asks the manager to save the
 * video. The fields videoPath, thumbPath and the two uploaded URLs carry one upload across these
 * callbacks.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FileUploader;
import com.brarano.app.data.MediaCache;
import com.brarano.app.model.SimpleItem;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameManager2;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.ui.dialog.VideoGameDialogs;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.picker.MediaPicker;
import com.vikko.im.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a user's approved and in-review videos in two grids and lets the
 * user record or pick a new video to upload.
 */
public class VideoListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Views from the layout; VideoListActivity_ViewBinding assigns each of them and clears them
     * again in unbind.
     */
    View notificationBar;

    ImageButton btnBack;

    TextView titleText;

    TextView tvTips;

    View titleLine;

    LinearLayout btnUpload;

    TextView tvUpload;

    BGARefreshLayout refreshLayout;

    GridLayout inreviewVideoGrid;

    GridLayout approvedVideoGrid;


    /**
     * Taken from the "uid" extra; it stays null when the extra is absent and is passed to the
     * manager as it is.
     */
    private String userId;

    /**
     * Never blank after getExtra, because it defaults to "1". "2" selects the normal-video texts
     * in onCreate and the profile hint after a save; any other value gets the private-video texts.
     */
    private String albumType;

    /**
     * Set only by the presence of the "isPrivateVideo" extra, whatever its value. When true, the
     * in-review grid is hidden and tapping a video returns its URLs to the caller instead of
     * opening a player.
     */
    private boolean isPrivateVideo = false;

    /**
     * Requests both groups: "1" feeds the approved grid and "2" the in-review grid. Each reply
     * arrives in onRecvList, which redraws the matching grid.
     */
    private void loadVideoLists() {
        VideoGameManager2.getSingleton().refreshVideoList(userId, albumType, "1");
        VideoGameManager2.getSingleton().refreshVideoList(userId, albumType, "2");
    }

    /**
     * Only group "1" is paged; the in-review list is fetched again only by a full reload.
     */
    private void loadMoreVideos() {
        VideoGameManager2.getSingleton().loadNextPage(userId, albumType, "1");
    }

    private void showApprovedVideos() {
        showVideos("1", approvedVideoGrid);
    }
    private void showInreviewVideos() {
        showVideos("2", inreviewVideoGrid);
    }

    /**
     * Shows two entries and handles the choice in onCheckChanged, not onButtonClick. Index 0 opens
     * the picker with its third argument true, index 1 with it false; the picker's result returns
     * in onActivityResult.
     */
    private void showAddVideoDialog() {
        final VideoListActivity activity = this;
        int strings[] = {R.string.create_video, R.string.video_upload};
        DialogUtils.showItemList(this, new DialogCallback() {
            @Override
            public void onButtonClick(int listIdx, int idx) {

            }
            @Override
            public void onCheckChanged(int listIdx, int idx, int count) {
                if (listIdx == 0) {
                    if (idx == 0) {
                        MediaPicker.openPicker(activity, true, true, false);
                    }
                    else if (idx == 1) {
                        MediaPicker.openPicker(activity, true, false, false);
                    }
                }
            }
        }, strings, 0);
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle extras = getIntent().getExtras();
        String aType = null;
        if (extras != null) {
            if (extras.containsKey("uid"))
                userId = extras.getString("uid");

            if (extras.containsKey("albumType"))
                aType = extras.getString("albumType");

            if (extras.containsKey("isPrivateVideo")) {
                isPrivateVideo = true;
            }

        }
        // The default is applied after the extras are read, so an absent or blank extra yields
        // "1"; for example, albumType "" becomes "1".
        albumType = "1"; //default
        if (!StringUtils.isBlank(aType))
            albumType = aType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_list_activity;
    }

    /**
     * State for one upload in progress. videoPath and thumbPath are compared against upload
     * events, and the two URLs fill as each file's link arrives.
     */
    String uploadedVideoUrl;
    String uploadedThumbUrl;
    String videoPath;
    String thumbPath;
    /**
     * Both branches end the same way: a full-screen thumbnail is decoded from the video and
     * written as JPEG at quality 90 to a cache file named with the current time, then the
     * thumbnail and the video are queued for upload and a progress dialog is shown. Only picked
     * videos are size-checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MediaPicker.REQUEST_CODE: // video picked from the media picker
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Only the first selected path is used.
                        ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (!ListUtil.isEmpty(selectedPhotos) && !StringUtils.isEmpty(selectedPhotos.get(0))) {
                            videoPath = selectedPhotos.get(0);
                            long size = FileUtils.getFileSize(videoPath);
                            // Accepts sizes from 1 byte up to 20971520 bytes (20 MiB). A size of 0
                            // or below gets the same too-large toast as an oversized file.
                            if (size > 0 && size <= 20971520L) {
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                                // The millisecond timestamp gives each thumbnail its own file name
                                // in the cache.
                                thumbPath = MediaCache.getFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                                if (bitmap != null) {
                                    try {
                                        File f = new File(thumbPath);
                                        if (f.exists()) {
                                            f.delete();
                                        }
                                        FileOutputStream out = new FileOutputStream(f);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                        out.flush();
                                        out.close();
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                        // Nulling thumbPath marks the write as failed for the
                                        // check below.
                                        thumbPath = null;
                                    }
                                }
                                // When no thumbnail could be decoded or it could not be written,
                                // the upload does not start.
                                if (bitmap == null || thumbPath == null) {
                                    return;
                                }
                                // The thumbnail is queued before the video, but onFileUploadEvent
                                // waits for both links in whichever order they arrive.
                                FileUploader.getInstance().uploadFile((byte) 1, thumbPath);
                                FileUploader.getInstance().uploadFile((byte) 3, videoPath);
                                showProcessDialog();
                            }
                            else {
                                Toast.makeText(this, R.string.video_too_large, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                break;
            case MediaPicker.RECORD_REQUEST_CODE: // video recorded by the recorder
                if (resultCode == RESULT_OK) {
                    String recPath = data.getStringExtra("recPath");
                    String picPath = data.getStringExtra("picPath");

                    // An absent or empty recording path ends handling without an upload.
                    if (recPath == null || recPath.length() == 0)
                        break;
                    videoPath = recPath;
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    thumbPath = MediaCache.getFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                    if (bitmap != null) {
                        try {
                            File f = new File(thumbPath);
                            if (f.exists()) {
                                f.delete();
                            }
                            FileOutputStream out = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                            out.close();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            thumbPath = null;
                        }
                    }
                    if (bitmap == null || thumbPath == null) {
                        return;
                    }
                    FileUploader.getInstance().uploadFile((byte) 1, thumbPath);
                    FileUploader.getInstance().uploadFile((byte) 3, videoPath);
                    showProcessDialog();
                }
                break;
        }
    }
    /**
     * Any SimpleItem posted on the event bus opens the add-video dialog, the same as tapping the
     * upload button.
     */
    @Subscribe
    public void onAddButtonClick(SimpleItem simple) {
        showAddVideoDialog();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefreshLayout();
        // Only "2" gets the normal-video texts; "1" and every other value get the private-video
        // texts.
        if (albumType.equals("2")) {
            titleText.setText(R.string.video);
            tvUpload.setText(R.string.upload_video);
            tvTips.setText(R.string.normal_video_top_tips);
        }
        else {
            titleText.setText(R.string.title_private_video);
            tvUpload.setText(R.string.upload_private_video);
            tvTips.setText(R.string.video_activity_top_tips);
        }
        if (isPrivateVideo) {
            inreviewVideoGrid.setVisibility(View.GONE);
        }
        loadVideoLists();
        initEmptyState();
    }
    /**
     * Runs on the main thread. Events that lack a file path or a link are ignored. Each link is
     * stored under whichever of videoPath or thumbPath it matches. Once both are set, the dialog
     * closes, the save request goes out with albumType, and both URLs are cleared so the next
     * upload starts empty. Example: the thumbnail link arrives first and only sets
     * uploadedThumbUrl; the video link then completes the pair and the save is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploader.UploadResult result) {
        if (result == null) return;

        if (!StringUtils.isEmpty(result.getFilePath()) && !StringUtils.isEmpty(result.getLink())) {
            ULog.logLine("onFileUploadEvent getProgress:" + result.getStatus());
            if (result.getFilePath().equals(videoPath)) {
                uploadedVideoUrl = result.getLink();
            }
            if (result.getFilePath().equals(thumbPath)) {
                uploadedThumbUrl = result.getLink();
            }
            // both the video and its thumbnail are uploaded
            if (!StringUtils.isEmpty(uploadedVideoUrl) && !StringUtils.isEmpty(uploadedThumbUrl)) {
                dismissProcessDialog();
                VideoGameManager2.getSingleton().requestSaveVideo(uploadedVideoUrl, uploadedThumbUrl, albumType);
                uploadedVideoUrl = null;
                uploadedThumbUrl = null;
            }
        }
    }

    /**
     * Dispatches on the reply's command id. For 178, both refresh indicators stop and the grid
     * named by groupType is redrawn from the cache. For 154, a successful reply carrying a video
     * in album type "2" shows the set-profile hint and sends requestSetHead when the dialog
     * returns 0. After 154 or 153, both lists reload.
     */
    @Subscribe
    public void onRecvList(VideoGameManager2.VideoResult result) {
        if (result.getCommandId() == 178) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            if (result.groupType.equals("1")) {
                showApprovedVideos();
            }
            else if (result.groupType.equals("2")) {
                showInreviewVideos();
            }
        }
        else if (result.getCommandId() == 154) {
            if (result.getResult() == 0 && result.video != null) {
                if (albumType != null && albumType.equals("2")) {
                    VideoGameDialogs.showHint(this, ResourceUtils.getString(R.string.set_profile_tip), new DialogCallback2() {
                        @Override
                        public void onResult(int result1, DialogCallback2.DialogResult dialogResult) {
                            if (result1 == 0) {
                                VideoGameManager2.getSingleton().requestSetHead(result.video);
                            }
                        }
                    });
                }
            }
            loadVideoLists();
        }
        else if (result.getCommandId() == 153) {
            loadVideoLists();
        }
    }

    /**
     * Receives clicks routed by the binding class; ids other than back and upload fall through
     * with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_upload:
                showAddVideoDialog();
                break;
        }
    }

    /**
     * Configures the header with animation drawables and a spring distance scale of 0, then starts
     * a refresh straight away.
     */
    protected void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImage(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setReleaseRefreshAnim(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingAnim(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingText(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label));
        refreshViewHolder.setSpringDistanceScale(0f);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.beginRefreshing();

    }

    /**
     * Rebuilds one grid from VideoGameManager2's cached list for the given group. Any type other
     * than "1" or "2" is ignored, and a null or empty cache leaves the grid cleared.
     */
    private void showVideos(String type, GridLayout videoGridLayout) {
        if (StringUtils.isEmpty(type)) {
            return;
        }
        if (!type.equals("1") && !type.equals("2")) {
            return;
        }
        ArrayList<VideoItem> videoList = VideoGameManager2.getSingleton().getCachedVideos(this.userId, this.albumType, type);
        if (videoList != null && videoList.size() > 0) {
            videoGridLayout.removeAllViews();
            // Three square cells per row: the screen width minus 6dp, split in three. For example,
            // a 1080px screen at density 3 gives (1080 - 18) / 3 = 354px per cell.
            int itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(6.0F)) / 3;

            for (int i = 0; i < videoList.size(); i++) {
                final VideoItem item = videoList.get(i);
                // A final copy, so the click listener can pass the tapped position to the player
                // page.
                final int index = i;
                View view = getLayoutInflater().inflate(R.layout.video_list_item,null);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                ImageView thumb = (ImageView) view.findViewById(R.id.image);
                ImageView iv_delete = (ImageView)view.findViewById(R.id.iv_delete);
                ImageLoader.getInstance().loadImage(thumb, item.thumbUrl );
                // The tv_time label shows the item's diamond value and is hidden when that value
                // is empty.
                if (StringUtils.isEmpty(item.getDiamond())) {
                    tvTime.setVisibility(View.GONE);
                }
                else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(item.getDiamond());
                }
                //删除
                if ("1".equals(item.getIsHead())) {
                    // Items whose getIsHead is "1" show the cover icon with delete disabled. The
                    // else branch resets both, so a reused state never carries over.
                    iv_delete.setEnabled(false);
                    iv_delete.setImageResource(R.drawable.icon_video_is_cover);
                } else {
                    iv_delete.setEnabled(true);
                    iv_delete.setImageResource(R.drawable.icon_video_delete);
                }
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoGameDialogs.showHint(VideoListActivity.this, VideoListActivity.this.getString(R.string.delete_video), true, new DialogCallback2() {
                            @Override
                            public void onResult(int view, DialogCallback2.DialogResult result) {
                                // The delete request sends a one-item list together with
                                // albumType.
                                ArrayList<VideoItem> delItems = new ArrayList<VideoItem>();
                                delItems.add(item);
                                VideoGameManager2.getSingleton().requestVideosByIds(albumType, delItems);
                            }
                        });
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In private mode the tap ends the activity with RESULT_OK and returns the
                        // thumbnail and origin URLs as the "imageUrl" and "videoUrl" extras.
                        if (isPrivateVideo) {
                            String imageUrl = item.getThumbUrl();
                            String videoUrl = item.getOriginUrl();
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("imageUrl",imageUrl);
                            resultIntent.putExtra("videoUrl",videoUrl);
                            VideoListActivity.this.setResult(RESULT_OK,resultIntent);
                            VideoListActivity.this.finish();
                        }
                        else {
                            // Otherwise, albumType "1" opens the typed player and any other album
                            // type opens the group player. Both receive the tapped index as a
                            // string and the grid's group type.
                            if (albumType.equals("1")) {
                                PageRouter.openShortVideoOfType(userId, index+ "", type, true);
                            }
                            else {
                                PageRouter.openShortVideoGroup(userId, index + "", MeowApp.getInstance().isCurrentUser(userId), type);
                            }
                        }
                    }
                });
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = itemWidth;
                params.height = itemWidth;
                params.bottomMargin = DisplayUtil.dpToPx(3.0F);
                params.rightMargin = DisplayUtil.dpToPx(3.0F);
                videoGridLayout.addView(view, params);
            }
            // Returning here skips the clear that handles an empty cache.
            return;
        }
        videoGridLayout.removeAllViews();
    }


    /**
     * Tells the layout whether to enter the load-more state. It returns true, after requesting the
     * next page, only when the manager reports more pages for group "1"; false ends load-more
     * without a request.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (VideoGameManager2.getSingleton().hasMoreCached(userId, albumType, "1")) {
            loadMoreVideos();
            return true;
        } else {
            return false;
        }
    }

    /**
     * A pull-down reloads both groups; the 178 reply in onRecvList stops the indicator.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadVideoLists();
    }

    private void initEmptyState() {
    }
}
