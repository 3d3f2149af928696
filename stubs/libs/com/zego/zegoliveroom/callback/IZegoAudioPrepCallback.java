// Stand-in for the ZEGO LiveRoom SDK (not served by any registry): captured-audio hook (never
// called: the stand-in captures no audio).
package com.zego.zegoliveroom.callback;

import java.nio.ByteBuffer;

public interface IZegoAudioPrepCallback {
    void onAudioPrep(ByteBuffer inFrame, int sampleCount, int bitDepth, int sampleRate, ByteBuffer outFrame);
}
