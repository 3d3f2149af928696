// Stand-in for the ZEGO AVKit media player (not served by any registry): player events.
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerCallback {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayResume();

    void onPlayError(int errorCode);

    void onVideoBegin();

    void onAudioBegin();

    void onPlayEnd();

    void onBufferBegin();

    void onBufferEnd();

    void onSeekComplete(int errorCode, long millisecond);
}
