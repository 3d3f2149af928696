/*
 * Diamond and exchange click callbacks, handed by MeAdapter to each MeDiamondHolder.
 */
package com.brarano.app.ui.adapter.me;

public interface MeDiamondListener {
    void onDiamondClick();
    void onExchangeClick();
}
