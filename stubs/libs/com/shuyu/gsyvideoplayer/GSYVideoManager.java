// Stand-in for GSYVideoPlayer (not served by any registry): keeps the one player that is playing,
// so that the lifecycle calls pause, resume and release it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    /** Makes player the current one, releasing the video that played before it. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public static void clearCurrent(StandardGSYVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }
}
