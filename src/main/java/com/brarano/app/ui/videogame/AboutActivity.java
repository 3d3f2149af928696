/*
 * Shows the about page: onCreate sets the version label to the app name followed by " 1.0.0", and
 * the click handlers close the page or open the agreement or privacy web page. The version view
 * and all three handlers are wired up by AboutActivity_ViewBinding.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarano.app.log.ApiUrls;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class AboutActivity extends BaseActivity {


    public void onBack() {
        finish();
    }

    /**
     * Assigned only by the binding class, so it must be bound before onCreate calls setText on it.
     */
    TextView tvVersion;


    public void tvAgreementOnClick() {
        PageRouter.openWeb(ApiUrls.AGREEMENT_URL);
    }

    public void onClickPrivacy() {
        PageRouter.openWeb(ApiUrls.PRIVACY_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For an app name of "Demo", the label reads "Demo 1.0.0".
        CharSequence appVer = ResourceUtils.getString(R.string.app_name) + " 1.0.0";
        if (!TextUtils.isEmpty("")) {
            appVer = new StringBuilder().append(appVer).append("_").toString();
        }

        tvVersion.setText(appVer);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ui_about;
    }
}
