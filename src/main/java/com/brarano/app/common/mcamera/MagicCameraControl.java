/*
 * Controls a filtered camera view: binds a MagicBaseView in record or non-record mode, forwards
 * resume and pause, switches cameras, toggles the flash, applies a filter with optional beauty,
 * starts or stops recording and registers a recording listener.
 */
package com.brarano.app.common.mcamera;

import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.base.MagicBaseView;

/***
 * 相机控制接口
 */
public interface MagicCameraControl {

     void onResume();

     void onPause();

     boolean isFrontCamera();

     void switchCamera();

     /**
      * 开关手电筒
      */
     boolean toggleFlash(boolean enable);

     /**
      * 切换滤镜
      */
     void setFilter(MagicFilterType filterType, boolean withBeauty);

     /**
      * 设置录制状态
      */
     void setRecording(boolean start);

     /**
      * 绑定相机View
      */
     void attachView(MagicBaseView view, boolean isRecordMode);

     void setVideoRecordListener(MagicBaseView.VideoRecordListener listener);
}
