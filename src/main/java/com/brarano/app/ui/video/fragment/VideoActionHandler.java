/*
 * Empty marker interface implemented by VideoBasePresenter; it declares no methods.
 */
package com.brarano.app.ui.video.fragment;

public interface VideoActionHandler {
}
