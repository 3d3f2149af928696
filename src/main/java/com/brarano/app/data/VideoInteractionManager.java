/*
 * Keeps per-video interaction state (comment pages, comment, like and share counts, and the liked
 * flag) in an LruCache keyed by video id, and sends the matching network requests. Each request
 * goes to RequestManager with this handler as the receiver. onAsynThread forwards each reply to
 * the main thread, where dispatchResponse updates the cached VideoState by command number and then
 * posts a VideoEvent on EventBus. Getters read only the cache and return zero, "0", null or false
 * for unknown videos. Per-type pending flags drop a new request while one of the same type is
 * outstanding, across all videos.
 */
package com.brarano.app.data;

import android.os.Message;

import com.brarano.app.cache.LruCache;
import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.CommentItem;
import com.brarano.app.protocol.CreateCommentRequest;
import com.brarano.app.protocol.GetVideoCommentsRequest;
import com.brarano.app.protocol.GetVideoCommentsResponse;
import com.brarano.app.protocol.VideoDetailRequest3;
import com.brarano.app.protocol.VideoDetailRequest;
import com.brarano.app.protocol.VideoDetailResponse;
import com.brarano.app.protocol.VideoInfo;
import com.brarano.app.protocol.VideoListRequest;
import com.brarano.app.protocol.VideoListResponse;
import com.brarano.app.protocol.VideoStatusRequest;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoInteractionManager extends BaseHandler{
    private static volatile VideoInteractionManager instance = null;
    /**
     * Created lazily by getOrCreateState.
     */
    private LruCache<String, VideoState> videoStates = null;
    /**
     * Each flag is set when a request of its type is sent and cleared when that response is
     * dispatched, whatever the result; while it is set, further requests of that type for any
     * video are dropped.
     */
    private boolean commentPending = false;
    private boolean statusPending = false;
    private boolean listPending = false;
    private boolean likePending = false;
    private boolean unlikePending = false;

    private VideoInteractionManager() {

    }

    /**
     * Carries the command number and result code through BaseItem's position and index setters,
     * plus the video id where the response names one.
     */
    public static class VideoEvent extends BaseItem {
        public String videoId;

        public void setCmd(int cmd) {
            setPosition(cmd);
        }

        public void setResult(int result) {
            setIndex(result);
        }
    }

    /**
     * Cache entry for one video: refreshing and loadingMore guard comment loading, and nextCursor
     * is the id after which the next page starts, with "0" meaning the first page.
     */
    public static class VideoState {
        private boolean refreshing = false;
        private boolean loadingMore = false;
        private boolean hasMore = false;
        private String nextCursor = "0";
        private List<CommentItem> comments;
        private String commentCountText = "0";

        private boolean liked = false;
        private int likeCount = 0;
        private int shareCount = 0;

        public void setLoadingMore(boolean loadingMore) {
            this.loadingMore = loadingMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }


        public void setLiked(boolean liked) {
            this.liked = liked;
        }



        public String getNextCursor() {
            return nextCursor;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        public boolean hasMore() {
            return hasMore;
        }

        public boolean isLiked() {
            return liked;
        }


        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        /**
         * An empty cursor resets to "0", which the comment-list branch of dispatchResponse treats
         * as the first page.
         */
        public void setNextCursor(String nextCursor) {
            if (StringUtils.isEmpty(nextCursor)) {
                this.nextCursor = "0";
            } else {
                this.nextCursor = nextCursor;
            }
        }

        public List<CommentItem> getComments() {
            return comments;
        }

        public int getShareCount() {
            return shareCount;
        }

        public String getCommentCountText() {
            return commentCountText;
        }

        public void setCommentCountText(String commentCountText) {
            this.commentCountText = commentCountText;
        }

        /**
         * When the incoming list is null the stored list is kept as it is. Appending assumes
         * a list was already set by a first-page response; if comments is still null here, addAll
         * throws.
         */
        public void addComments(List<CommentItem> comments) {
            if (comments == null) {
                return;
            } else {
                this.comments.addAll(comments);
            }
        }

        public void setComments(List<CommentItem> videoComments) {
            this.comments = videoComments;
        }

        public int getLikeCount() {
            if (likeCount > 0) {
                return likeCount;
            }
            return 0;
        }

        /**
         * Negative values are ignored but 0 is accepted; for example, an unlike at 0 computes -1
         * and the count stays 0.
         */
        public void setLikeCount(int likeCount) {
            if (likeCount >= 0) {
                this.likeCount = likeCount;
            }
        }

        /**
         * Only positive values are stored, so a later 0 from the server leaves an earlier count
         * such as 5 in place.
         */
        public void setShareCount(int shareCount) {
            if (shareCount > 0) {
                this.shareCount = shareCount;
            }
        }

        public void setVideoId(String vid) {

        }

    }

    /**
     * Double-checked locking on the volatile field makes every caller share one instance.
     */
    public static VideoInteractionManager getInstance() {
        if (instance == null) {
            synchronized (VideoInteractionManager.class) {
                if (instance == null) {
                    instance = new VideoInteractionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty id, or for an id that is not cached when create is false;
     * otherwise it creates a default state, caches it and returns it. The cache is an LruCache
     * built with 20 as its size.
     */
    public VideoState getOrCreateState(String vid, boolean create) {
        VideoState result = null;
        if (!StringUtils.isEmpty(vid)) {
            if (videoStates == null) {
                videoStates = new LruCache<String, VideoState>(20);
            }
            result = videoStates.get(vid);
            if (result == null && create) {
                result = new VideoState();
                result.setVideoId(vid);
                videoStates.put(vid, result);
            }
        }

        return result;
    }

    public List<CommentItem> getComments(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null) {
            return state.getComments();

        }
        return null;
    }

    /**
     * Parses the cached text: "12" gives 12, while text that is not a plain integer, or is zero or
     * negative, gives 0.
     */
    public int getCommentCount(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null && !StringUtils.isEmpty(state.commentCountText)) {
            try {
                int result = Integer.parseInt(state.commentCountText);
                if (result > 0) {
                    return result;
                }
            } catch (Exception e) {
            }

        }
        return 0;
    }

    public String getCommentCountText(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null && !StringUtils.isEmpty(state.commentCountText)) {
            return state.getCommentCountText();
        }
        return "0";
    }

    public void refreshComments(String vid) {
        loadComments(vid, false);
    }
    public void requestComments(String vid) {
        refreshComments(vid);
    }

    /**
     * Sends a comment of uid on a video: the author and the comment it replies to may be empty.
     */
    public void sendComment(String vid, String uid, String text, String authorId, String targetId) {
        postComment(vid, uid, text, authorId, targetId);
    }
    public void loadMoreComments(String vid) {
        loadComments(vid, true);
    }
    /**
     * Creates the state if needed and ignores the call while a refresh or load-more for that video
     * is in flight; the flag set here is cleared in the comment-list branch of dispatchResponse. A
     * refresh sends cursor "0", and a load-more sends the stored cursor.
     */
    private void loadComments(String vid, boolean loadmore) {
        VideoState state = getOrCreateState(vid, true);
        if (state != null && !state.isRefreshing() && !state.isLoadingMore()) {
            String nextCursor = "0";
            if (loadmore) {
                nextCursor = state.getNextCursor();
                state.setLoadingMore(true);

            } else {
                state.setRefreshing(true);
            }
            GetVideoCommentsRequest req = new GetVideoCommentsRequest();
            req.setStartId(nextCursor);
            req.setVid(vid);
            RequestManager.getInstance().request(req, this);
        }
    }
    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    /**
     * Unpacks the request, response and result code from the message bundle; without a bundle the
     * code stays 1, so nothing is applied as a success.
     */
    @Override
    public void onMainThread(Message msg) {
        int cmd = msg.what;
        Object req = null;
        Object resp = null;
        int code = 1;
        if (msg.getData() != null) {
            req = msg.getData().getSerializable("req");
            resp = msg.getData().getSerializable("resp");
            code = msg.getData().getInt("result");
        }
        dispatchResponse(cmd, code, req, resp);
    }



    /**
     * Branches on the command number and at the end posts a VideoEvent with the command and code,
     * even for unknown commands. The video id is filled only by the detail, like and unlike
     * branches, and the comment-list branch can return early without posting.
     */
    private void dispatchResponse(int cmd, int code, Object req, Object response) {
        VideoEvent event = new VideoEvent();
        String vid = null;
        switch (cmd) {
            // video list
            case 167:
                listPending = false;
                if (code == 0) {
                    if (response != null) {
                        VideoListResponse info = (VideoListResponse) response;
                        if (info.getData() != null) {
                            for (VideoInfo each : info.getData()) {
                                applyVideoInfo(each);
                            }
                        }
                    }
                }

                break;
            // post comment
            case 158:
                commentPending = false;

                break;

            // comment list
            case 157:
                // With no request, or no cached state for its video, the branch returns early and
                // no event is posted.
                if (req == null) {
                    return;
                }
                GetVideoCommentsRequest commentRequest = (GetVideoCommentsRequest) req;
                VideoState vstate = getOrCreateState(commentRequest.getVid(), false);
                if (vstate == null) {
                    return;
                }
                // Both flags are cleared even on failure, so another load can start.
                vstate.setRefreshing(false);
                vstate.setLoadingMore(false);
                if (code == 0 && response != null) {
                    GetVideoCommentsResponse info = (GetVideoCommentsResponse) response;
                    vstate.setHasMore(info.hasMore());
                    vstate.setCommentCountText(info.getVideoComments());
                    List<CommentItem> data = info.getData();
                    // A page requested from cursor "0" or an empty cursor replaces the list, and
                    // later pages are appended. For example, after a first page of 20 the cursor
                    // becomes the 20th comment's id, and the next page is added after it.
                    if (StringUtils.isEmpty(commentRequest.getStartId()) || commentRequest.getStartId().equals("0")) {
                        vstate.setComments(data);
                    } else {
                        vstate.addComments(data);
                    }

                    // An empty page keeps the old cursor.
                    if (data != null && data.size() > 0) {
                        vstate.setNextCursor(info.getData().get(data.size() - 1).getId());
                    }

                }
                break;

            // video detail
            case 160:
                statusPending = false;
                if (req != null) {
                    vid = ((VideoDetailRequest) req).getVid();
                }
                if (code == 0 && response != null) {
                    VideoDetailResponse vinfo = (VideoDetailResponse) response;
                    if (vinfo.getData() != null) {
                        // The top-level like flag is copied into the video data before its fields
                        // are cached.
                        vinfo.getData().setIsLike(vinfo.getIsLike());
                        VideoState vistate = getOrCreateState(vid, true);
                        if (vistate != null) {
                            VideoInfo info = vinfo.getData();
                            vistate.setCommentCountText(info.getVideoComments());
                            vistate.setLiked(info.getIsLike());
                            vistate.setLikeCount(info.getLikeNum());
                            vistate.setShareCount(info.getShareNum());
                        }
                    }
                }
                break;

            // like
            case 159:
                likePending = false;
                if (code == 0 && req != null) {
                    vid = ((VideoStatusRequest) req).getVid();
                    VideoState info = getOrCreateState(vid, true);
                    if (info != null) {
                        // The count is adjusted locally instead of being fetched again; for
                        // example, 4 becomes 5.
                        info.setLikeCount(info.getLikeCount() + 1);
                        info.setLiked(true);
                    }

                }
                break;

            // unlike
            case 162:
                unlikePending = false;
                if (code == 0 && req != null) {
                    vid = ((VideoDetailRequest3) req).getVid();
                    VideoState info = getOrCreateState(vid, true);
                    if (info != null) {
                        // At 0 this computes -1, which setLikeCount ignores, so the count stays 0.
                        info.setLikeCount(info.getLikeCount() - 1);
                        info.setLiked(false);
                    }
                }
                break;
        }
        event.videoId = vid;
        event.setCmd(cmd);
        event.setResult(code);
        EventBus.getDefault().post(event);
    }

    /**
     * Creates states for listed videos as well as updating existing ones; the liked flag is not
     * changed here.
     */
    private void applyVideoInfo(VideoInfo each) {
        if (each != null) {
            VideoState vstate = getOrCreateState(each.getVid(), true);
            if (vstate != null) {
                vstate.setCommentCountText(each.getVideoComments());
                vstate.setLikeCount(each.getLikeNum());
                vstate.setShareCount(each.getShareNum());
            }
        }
    }

    public String getLikeCountText(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null) {
            return "" + state.getLikeCount();
        }
        return "0";
    }

    public int getLikeCount(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null) {
            return state.getLikeCount();
        }
        return 0;
    }

    public String getShareCountText(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null) {
            return "" + state.getShareCount();
        }
        return "0";
    }

    public int getShareCount(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null) {
            return state.getShareCount();
        }
        return 0;
    }


    /**
     * Unlike the id-based overload, this creates the state. When the cached count is 0 it seeds it
     * from the item's own like count; an exception from that read leaves the count at 0.
     */
    public String getLikeCountText(VideoItem info) {
        if (info != null && !StringUtils.isEmpty(info.id)) {
            VideoState state = getOrCreateState(info.id, true);
            int count = state.getLikeCount();
            if (count <= 0) {
                try {
                    count = info.getVideoLikes();
                    state.setLikeCount(count);
                } catch (Exception e) {
                }
            }
            return "" + count;
        }
        return "0";
    }

    /**
     * vids is sent as a single string, and only one list request can be outstanding at a time.
     */
    public void requestVideos(String vids) {
        if (!listPending && !StringUtils.isEmpty(vids)) {
            listPending = true;
            VideoListRequest req = new VideoListRequest();
            req.setVids(vids);
            RequestManager.getInstance().request(req, this);
        }
    }

    public void requestStatus(String vid) {
        if (!statusPending && !StringUtils.isEmpty(vid)) {
            statusPending = true;
            VideoDetailRequest req = new VideoDetailRequest();
            req.setVid(vid);
            RequestManager.getInstance().request(req, this);
        }
    }

    public boolean hasMoreComments(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null) {
            return state.hasMore();
        }
        return false;
    }

    public boolean isLiked(String vid) {
        VideoState state = getOrCreateState(vid, false);
        if (state != null) {
            return state.isLiked();
        }
        return false;
    }

    /**
     * A like for any video is dropped while another like is outstanding; unlike has its own flag,
     * so a like and an unlike can overlap.
     */
    public void like(String vid) {
        if (!likePending && !StringUtils.isEmpty(vid)) {
            likePending = true;
            VideoStatusRequest req = new VideoStatusRequest();
            req.setVid(vid);
            RequestManager.getInstance().request(req, this);
        }
    }
    public void unlike(String vid) {
        if (!unlikePending && !StringUtils.isEmpty(vid)) {
            unlikePending = true;
            VideoDetailRequest3 req = new VideoDetailRequest3();
            req.setVid(vid);
            RequestManager.getInstance().request(req, this);
        }
    }

    /**
     * vid, uid and text must be non-empty, and authorId and targetId are passed through as given.
     * The response only clears commentPending, so cached comment lists stay unchanged until they
     * are loaded again.
     */
    public void postComment(String vid, String uid, String text, String authorId, String targetId) {
        if (!commentPending && !StringUtils.isEmpty(vid) && !StringUtils.isEmpty(uid) && !StringUtils.isEmpty(text)) {
            commentPending = true;
            CreateCommentRequest req = new CreateCommentRequest();
            req.setVid(vid);
            req.setUid(uid);
            req.setText(text);
            req.setAuthorId(authorId);
            req.setTargetId(targetId);
            RequestManager.getInstance().request(req, this);
        }
    }


}
