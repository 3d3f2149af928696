package com.brarano.app.ui.video.view;

/**
 * vgo 视频控制器标识接口
 */

public interface VGVideoMarker {
}
