/*
 * Header row callbacks that MeAdapter passes to every MeHeaderHolder it creates.
 */
package com.brarano.app.ui.adapter.me;

public interface MeActionListener {
    void onClickShare();
    void onClickRule();
    void onClickWithdraw();
    void onClickProfile();
}
