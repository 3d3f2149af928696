/*
 * Builds a permission prompt dialog with a title, an optional icon, a message, cancel/OK buttons
 * and a close icon. Builder inflates the layout, lets ButterKnife fill its view fields, applies
 * text and styling, and create sets that view on the PermissionDialog made at construction. The
 * window spans the full width when built and narrows to 80% of the display width when shown from
 * an Activity. The cancel button and the close icon both only dismiss. OK dismisses and then
 * reports to an optional DialogCallback2.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.util.DisplayUtil;
import com.vikko.im.R;

/**
 * 通用权限弹窗
 */

public class PermissionDialog extends Dialog {

    /**
     * Kept so that show can test for an Activity and read its display width.
     */
    Context context;

    public PermissionDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        initWindow();
    }

    /**
     * Removes decor padding and sets full width with content height. show may narrow the width
     * afterwards.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        try {
            super.show();
            // A non-Activity context keeps the full-width layout from initWindow.
            if (!(context instanceof Activity))
                return;
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // For example, a 720 px wide display gives a 576 px dialog width.
            lp.width = (int) (width * 0.8);
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {

        }
    }

    /**
     * Construct with the message text, chain setters, then call create. The view fields are bound
     * in the constructor, so every setter can run at once.
     */
    public static class Builder {
        private PermissionDialog dialog;

        private View contentView;

        @BindView(R.id.buttonCancel)
        TextView buttonCancel;
        @BindView(R.id.buttonOK)
        TextView buttonOK;
        @BindView(R.id.btn_close)
        ImageView btnClose;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        private DialogCallback2 callback;

        private int layoutId;

        public Builder(Context context, boolean hideCancel,String content) {
            //获取LayoutInflater对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Created up front so that click handlers and setters can reach the dialog before
            // create runs.
            dialog = new PermissionDialog(context, R.style.CommonDialog);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    d.dismiss();
                }
            });
            if (0 != layoutId) {
                contentView = inflater.inflate(layoutId, null);
            } else {
                contentView = inflater.inflate(R.layout.dialog_permission, null);
            }
            // Fills the six @BindView fields and hooks up the @OnClick methods. Before this line
            // the fields are null.
            ButterKnife.bind(this, contentView);

            buttonCancel.setVisibility(hideCancel ? View.VISIBLE : View.GONE);
            buttonOK.setBackgroundResource(hideCancel ? R.drawable.dialog_btn_right_bg : R.drawable.dialog_btn_one_pressed);

            tvContent.setText(content);
            // Back presses and outside taps are ignored, so only the buttons or the close icon
            // close the dialog.
            dialog.setCancelable(false);
        }

        /**
         * Sets only the close icon's visibility and leaves the cancel button alone.
         */
        public Builder setCloseVisible(boolean visible) {
            btnClose.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Without this call the title keeps whatever text the layout defines.
         */
        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        // 取消
        @OnClick({R.id.buttonCancel,R.id.btn_close})
        void onClickCancel() {
            dialog.dismiss();
        }

        // 确认
        @OnClick(R.id.buttonOK)
        void onClickOk() {
            dialog.dismiss();
            if (callback != null) {
                DialogCallback2.DialogResult result = new DialogCallback2.DialogResult();
                // Sends result code 0 with an empty DialogResult, after the dialog has already
                // been dismissed.
                callback.onResult(0, result);
            }
        }

        public Builder setOkText(String text){
            buttonOK.setText(text);
            return this;
        }

        /**
         * 设置图标
         *
         * @param resId 该参数为0则隐藏
         *
         */
        public Builder setIconRes(int resId) {
            // Bottom margin of the message in dp: 40 with no icon, 20 with one. For example, resId
            // 0 hides the icon and keeps 40 dp.
            int margetBottom = 40;
            if (resId > 0) {
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setImageResource(resId);
                margetBottom = 20;
            } else {
                ivImg.setVisibility(View.GONE);
            }
            // Assumes tvContent is a child of a LinearLayout. The params object is edited in
            // place, so the margin applies at the next layout, such as when the dialog is shown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtil.dpToPx(margetBottom);
            return this;
        }


        /**
         * 设置自定义回调
         *
         */
        public Builder setCallback(DialogCallback2 callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 创建窗口
         *
         * @return 窗口
         */
        public PermissionDialog create() {
            // Sets the content view on each call and returns the same dialog instance.
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
