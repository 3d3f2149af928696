/*
 * Implements MagicCameraControl by delegating to a MagicEngine built in attachView. attachView
 * must run before any other method, because each of them dereferences the engine field. setFilter
 * builds the engine's filter chain from the chosen filter, optional beauty filters and a watermark
 * filter whose presence follows the record mode passed to attachView.
 */
package com.brarano.app.common.mcamera;

import com.brarano.app.core.MeowApp;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.filter.helper.MagicFilterParam;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.base.MagicBaseView;

import java.util.ArrayList;

/***
 * 相机控制接口实现类
 */

public class MagicCameraControlImpl implements MagicCameraControl {
    private MagicEngine engine;
    /**
     * Decides whether setFilter appends COVER; attachView overwrites it with the record-mode flag.
     */
    private boolean waterMark = true;

    public MagicCameraControlImpl() {

    }

    @Override
    public void onResume() {
        engine.onResume();
    }

    @Override
    public void onPause() {
        engine.onPause();
    }

    @Override
    public boolean isFrontCamera() {
        return engine.isFrontCamera();
    }

    @Override
    public void setRecording(boolean val) {
        engine.changeRecordingState(val);
    }

    @Override
    public void switchCamera() {
        engine.switchCamera();
    }

    @Override
    public boolean toggleFlash(boolean enable) {
        return engine.switchLight(enable);
    }

    @Override
    public void setFilter(MagicFilterType filter, boolean withBeauty) {

        // Chain order is chosen filter, skin whiten, beauty, cover; e.g. SUNSET with beauty,
        // GPUPower 2 and watermark on gives [SUNSET, SKINWHITEN, BEAUTY, COVER], while NONE with
        // no beauty and no watermark gives an empty list.
        ArrayList<MagicFilterType> filters = new ArrayList<>();
        if (!filter.equals(MagicFilterType.NONE)) {
            filters.add(filter);
        }
        if (withBeauty) {
            // Skin whitening is added only when MagicFilterParam.GPUPower equals 2; beauty is
            // added at any GPU level.
            if (MagicFilterParam.GPUPower == 2) {
                filters.add(MagicFilterType.SKINWHITEN);
            }
            filters.add(MagicFilterType.BEAUTY);
        }
        if (waterMark) {
            filters.add(MagicFilterType.COVER);
        }

        engine.setFilter(filters);
    }

    @Override
    public void attachView(MagicBaseView view, boolean isRecordMode) {
        // Each call builds a new engine, which replaces any earlier one.
        MagicEngine.Builder builder = new MagicEngine.Builder(view);
        engine = builder.setContext(MeowApp.getAppContext()).build();
        waterMark = isRecordMode;
        view.setWaterMark(waterMark);
    }

    @Override
    public void setVideoRecordListener(MagicBaseView.VideoRecordListener listener) {
        engine.setVideoRecordLister(listener);
    }
}
