// Stand-in for the ZEGO LiveRoom SDK (not served by any registry): stream quality figures.
package com.zego.zegoliveroom.entity;

public class ZegoStreamQuality {
    public double videoBitrate;
    public double audioBitrate;
}
