/*
 * Builds a hint dialog with a title, an optional icon, a message and cancel/OK buttons. Builder
 * inflates the layout, lets ButterKnife fill its view fields and applies text and styling. create
 * then attaches that content view to the CommonHintDialog the builder made at construction. The
 * dialog spans the full width when built and, if shown from an Activity context, narrows to 80% of
 * the display width. OK dismisses and then reports to an optional DialogCallback2, while cancel
 * only dismisses.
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
 * 通用弹窗
 *
 */

public class CommonHintDialog extends Dialog {

    /**
     * Kept so that show can test for an Activity and read its display width.
     */
    Context context;

    public CommonHintDialog(@androidx.annotation.NonNull Context context, int themeResId) {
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
            // A non-Activity context keeps the full-width layout that initWindow set.
            if (!(context instanceof Activity))
                return;
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // For example, a 1080 px wide display gives an 864 px dialog width.
            lp.width = (int) (width * 0.8);
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {

        }
    }

    /**
     * Construct with the message text, chain setters, call create and show the returned dialog.
     * ButterKnife fills the view fields in the constructor, so every setter works right after
     * construction.
     */
    public static class Builder {
        private CommonHintDialog dialog;

        private View contentView;

        @BindView(R.id.buttonCancel)
        TextView buttonCancel;
        @BindView(R.id.buttonOK)
        TextView buttonOK;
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
            // Created first so that setters and click handlers can reach the dialog before create
            // is called.
            dialog = new CommonHintDialog(context, R.style.CommonDialog);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    d.dismiss();
                }
            });
            if (0 != layoutId) {
                contentView = inflater.inflate(layoutId, null);
            } else {
                contentView = inflater.inflate(R.layout.dialog_common_hint, null);
            }
            // Fills the @BindView fields and hooks up the @OnClick methods. The view fields are
            // null until this line runs.
            ButterKnife.bind(this, contentView);

            buttonCancel.setVisibility(hideCancel ? View.VISIBLE : View.GONE);
            buttonOK.setBackgroundResource(hideCancel ? R.drawable.dialog_btn_right_bg : R.drawable.dialog_btn_one_pressed);

            tvContent.setText(content);
            // Back presses and outside taps do not close the dialog, so only the buttons dismiss
            // it.
            dialog.setCancelable(false);
        }

        public Builder setCancelText(String txt) {
            buttonCancel.setText(txt);
            return this;
        }

        public Builder setOkText(String txt) {
            buttonOK.setText(txt);
            return this;
        }

        // 取消
        @OnClick(R.id.buttonCancel)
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

        /**
         * 设置图标
         *
         * @param resId 该参数为0则隐藏
         *
         */
        public Builder setIconRes(int resId) {
            // Bottom margin of the message in dp: 40 when no icon is shown, 20 when one is. For
            // example, resId 0 hides the icon and leaves a 40 dp margin.
            int margetBottom = 40;
            if (resId > 0) {
                ivImg.setVisibility(View.VISIBLE);
                ivImg.setImageResource(resId);
                margetBottom = 20;
            } else {
                ivImg.setVisibility(View.GONE);
            }
            // Assumes tvContent is a child of a LinearLayout. The existing params object is
            // changed in place without setLayoutParams, so the margin applies when the view is
            // next laid out, such as when the dialog is shown.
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
        public CommonHintDialog create() {
            // Sets the content view on each call and returns the same dialog instance every time.
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
