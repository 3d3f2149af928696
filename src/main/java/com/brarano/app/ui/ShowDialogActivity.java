package com.brarano.app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarano.app.data.PopupManager;
import com.brarano.app.protocol.ActionInfo;

/**
 * Transparent host for a server popup ({@link PopupManager} starts it with the popup under
 * "attach" when no page of the app is in front). It closes when the popup is done.
 */
public class ShowDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionInfo attach = (ActionInfo) getIntent().getSerializableExtra("attach");
        if (attach == null) {
            finish();
            return;
        }
        PopupManager.getInstance().showAttachWithCallback(new PopupManager.DismissCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        }, this, attach);
    }
}
