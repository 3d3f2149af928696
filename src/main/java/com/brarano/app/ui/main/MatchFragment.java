/*
 * A fragment whose price text and frame layout fields are filled by its view binding, which also
 * sends a log-icon tap to onMatchLogClicked.
 */
package com.brarano.app.ui.main;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarano.app.ui.base.BaseFragment;

public class MatchFragment extends BaseFragment {

    TextView tvPriceChat;
    FrameLayout fLayout;

    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }

    public void onMatchLogClicked() {
        throw null;
    }

}
