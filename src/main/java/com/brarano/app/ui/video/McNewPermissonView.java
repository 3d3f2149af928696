/*
 * A banner that lists whichever of the microphone and camera permissions are missing and offers a
 * shortcut to the system's app details settings. updatePermissions rechecks both permissions,
 * showing one row for each missing permission and showing the banner only when at least one is
 * missing. The close button hides the banner and sets a flag that makes every later update keep it
 * hidden until setHided(false) is called.
 */
package com.brarano.app.ui.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

/**
 * 权限的检查，及申请
 */
public class McNewPermissonView extends LinearLayout implements View.OnClickListener {

    /**
     * While true, updatePermissions leaves the banner GONE without checking any permission.
     */
    private boolean hidden = false;
    private RelativeLayout cameraRow;
    private RelativeLayout audioRow;

    public McNewPermissonView(Context context) {
        super(context);
        initView(context);
    }

    public McNewPermissonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public McNewPermissonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public McNewPermissonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void openSettings() {
        openAppSettings(this.getContext());
    }

    /**
     * Below Android M, permissions are granted at install time, so this returns true. From M on,
     * the permission counts only if it is granted and its app op is also allowed. A null context
     * or permission gives false, and so does a granted CAMERA permission whose app op is refused.
     */
    private boolean checkPermission(String permission) {
        Context context = getContext();
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context != null && permission != null) {
                int result = ContextCompat.checkSelfPermission(context,permission);
                granted = result == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    // the app op behind the permission must be allowed as well
                    String permissionName = AppOpsManagerCompat.permissionToOp(permission);
                    // A permission that has no app op name is treated as not granted.
                    if (StringUtils.isBlank(permissionName) || AppOpsManagerCompat.noteProxyOpNoThrow(context,permissionName,context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
            }
        } else {
            granted = true;
        }
        return granted;
    }

    private boolean hasAudioPermission() {
        return checkPermission(Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_new_mc_permisson, this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.tvOpen).setOnClickListener(this);
        cameraRow = (RelativeLayout) view.findViewById(R.id.rlCamera);
        audioRow = (RelativeLayout) view.findViewById(R.id.rlAudio);
        // A banner inflated as GONE is not checked here, so it waits for an explicit
        // updatePermissions call.
        if (this.getVisibility() == VISIBLE) {
            updatePermissions();
        }
    }

    /**
     * A null context does nothing. From Gingerbread on, this opens the app details page for this
     * package, and the older branch covers the remaining API levels.
     */
    public void openAppSettings(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.ivClose :
                this.hide();
                // Hides the banner and sets the flag, so later updatePermissions calls keep it
                // hidden.
                hidden = true;
                break;
            case R.id.tvOpen :
                this.openSettings();
                break;
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * 是否隐藏
     */
    public void setHided(boolean hide) {
        this.hidden = hide;
    }

    /**
     * The banner starts GONE and becomes visible as soon as one row is shown. For example, with
     * audio granted and camera missing, the audio row is hidden, the camera row is shown and the
     * banner is visible.
     */
    public void updatePermissions() {
        this.setVisibility(GONE);
        if (hidden) {
            return;
        }
        if (hasAudioPermission()) {
            audioRow.setVisibility(GONE);
        } else {
            audioRow.setVisibility(VISIBLE);
            this.setVisibility(VISIBLE);
        }

        if (hasCameraPermission()) {
            cameraRow.setVisibility(GONE);
        } else {
            cameraRow.setVisibility(VISIBLE);
            this.setVisibility(VISIBLE);
        }

    }
}
