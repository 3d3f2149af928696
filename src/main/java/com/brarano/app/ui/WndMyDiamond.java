/*
 * Shows the ui_my_diamond layout with no event-bus subscription; the layout is set after the base
 * class's onCreate has run.
 */
package com.brarano.app.ui;

import android.os.Bundle;

import com.brarano.app.ui.base.BaseActivity;
import com.vikko.im.R;

public class WndMyDiamond extends BaseActivity {

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_diamond);
    }

}
