/*
 * Image click callback that MeAdapter passes to every MeImageHolder it creates.
 */
package com.brarano.app.ui.adapter.me;

public interface MeImageListener {
    void onImageClick();
}
