/*
 * A tip bar whose open button does different things depending on the type passed to setData. Type
 * 1 opens the notification settings and type 2 opens a help web page. refresh decides whether the
 * bar is visible: it stays hidden once the user has closed it, and a type-1 tip also hides once
 * notifications are enabled. A type-1 tip has no close button, so it can only go away when
 * notifications are turned on.
 */
package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.util.permission.ActivityResultHandler;
import com.brarano.app.ui.PageRouter;
import com.vikko.im.R;

/**
 * 需要开启权限的提示
 */
public class McPermissionTipView extends RelativeLayout {
    /**
     * 通知权限开启
     */
    public final static int PERMISSION_TYPE_NOTIFICATOIN = 1;
    /**
     * 重复弹窗提示
     */
    public final static int PERMISSION_TYPE_ALERT = 2;

    private ImageView closeButton;
    private TextView openButton;
    private TextView tipText;
    /**
     * Stays 0 until setData is called. With 0, the open button does nothing and refresh shows the
     * bar with its close button.
     */
    private int permissionType = 0;
    /**
     * Only the close button sets this, and nothing in this class clears it, so a closed tip stays
     * hidden for the life of this view.
     */
    private boolean closed = false;


    public McPermissionTipView(Context context) {
        super(context);
        initView(context);
    }

    public McPermissionTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public McPermissionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public McPermissionTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void openAppSettings() {
        ActivityResultHandler.openNotificationSettings(getContext());
    }

    private void openHelpPage() {
        PageRouter.openWeb("http://help.api.host.example/meow/back_run_help/index.html");
    }

    private void handleOpenAction() {
        // Any other type, including the default 0, is ignored.
        switch (permissionType) {
            case PERMISSION_TYPE_NOTIFICATOIN:
                this.openAppSettings();
                break;
            case PERMISSION_TYPE_ALERT:
                this.openHelpPage();
                break;
        }
    }

    public boolean isNotificationEnabled(){
        return ActivityResultHandler.isNotificationEnabled();
    }

    /**
     * 刷新，如果已经关闭，不刷新
     */
    public void refresh(){
        if (closed) {
            this.hide();
            return;
        }
        // For example, with type 1 and notifications already on, the bar hides. With type 2, the
        // bar shows whether or not notifications are on.
        if (isNotificationEnabled() && permissionType == PERMISSION_TYPE_NOTIFICATOIN) {
            this.hide();
        } else {
            if (permissionType == PERMISSION_TYPE_NOTIFICATOIN) {
                // Hiding the close button means a notification tip cannot be dismissed by hand.
                closeButton.setVisibility(GONE);
            } else {
                closeButton.setVisibility(VISIBLE);
            }
            setVisibility(VISIBLE);
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_notice_permission_tip,this);
        openButton = (TextView) view.findViewById(R.id.tvOpen);
        tipText = (TextView) view.findViewById(R.id.tvTip);
        closeButton = (ImageView) view.findViewById(R.id.ivClose);
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOpenAction();
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                closed = true;
            }
        });
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * 赋值
     */
    public void setData( String text, String btnText,int permissionType) {
        // Does not change visibility, so call refresh afterwards. A null text or button label is
        // shown as empty.
        this.permissionType = permissionType;
        if (text != null) {
            tipText.setText(text);
        } else {
            tipText.setText("");
        }
        if (btnText != null) {
            openButton.setText(btnText);
        } else {
            openButton.setText("");
        }
    }
}
