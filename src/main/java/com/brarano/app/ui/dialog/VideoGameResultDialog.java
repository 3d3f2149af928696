/*
 * Shows a summary dialog for a video game call: its duration and up to three reward amounts, each
 * paired with an exchange text. The Builder inflates and binds the layout in its constructor.
 * bindResult fills the views from CallSettings, setListener hooks up the OK button, and build sets
 * the content view. Both buttons dismiss the dialog and then report to the DialogCallback2: cancel
 * passes a null result, while OK opens a web page and passes an empty result. When created from an
 * Activity, show narrows the width to 80 percent of the screen.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.ExchangeTextFormatter;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class VideoGameResultDialog extends Dialog {
    Context context;
    public VideoGameResultDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
        setupWindow();
    }

    /**
     * Sets the initial size to full width and content height; show later overrides the width.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * The width is changed after super.show, once the window is attached. A non-Activity context
     * keeps the full width from setupWindow. On a 1080 pixel wide display, lp2.width becomes 864;
     * the cast truncates, so 1079 pixels gives 863.
     */
    @Override
    public void show() {
        try {
            super.show();
            if (!(context instanceof Activity))
                return;
            Window window = this.getWindow();
            WindowManager.LayoutParams lp2 = window.getAttributes();
            Activity a=(Activity)context;
            int screenWidth = a.getWindowManager().getDefaultDisplay().getWidth();
            lp2.width = (int) (screenWidth*0.8);
            window.setAttributes(lp2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Builder {

        private VideoGameResultDialog dialog;
        private View view;
        private DialogCallback2 listener;
        private int layoutRes;
        VideoGameCallManager.CallSettings result;
        TextView tvTime;
        TextView tvTimeAward;
        TextView tvAward;
        TextView tvEarlyOut;
        LinearLayout llEarlyOut;
        TextView buttonOK;

        public Builder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new VideoGameResultDialog(context, R.style.Dialog);
            dialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            if (layoutRes != 0) {
                view = inflater.inflate(layoutRes, null);
            } else {
                view = inflater.inflate(R.layout.dialog_video_game_result, null);
            }
            // Binding in the constructor lets bindResult and setListener use the views before
            // build is called.
            ButterKnife.bind(this, view);
        }

        /**
         * Reports a cancel as code 0 with a null result. The OK button uses the same code, so a
         * listener can tell the two apart only by the null result.
         */
        void onClickCancel() {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onResult(0, null);
            }
        }

        public Builder bindResult(VideoGameCallManager.CallSettings result) {
            // A null result leaves the views as inflated and still returns the Builder for
            // chaining.
            if (result == null) {
                return this;
            }
            this.result = result;
            int second = this.result.getDuration();
            // Splits the duration in seconds into whole minutes and leftover seconds: 125 gives 2
            // and 5, 60 gives 1 and 0, and 45 gives 0 and 45.
            String min=second/60+"";
            String sec=second%60+"";
            String time;

            // Zero minutes uses the seconds-only string, which also covers a zero duration. A zero
            // remainder uses the minutes-only string. Otherwise both are shown, so 125 seconds
            // uses the minute-and-second string with 2 and 5.
            if("0".equals(min)||"0".equals(sec)){
                if ("0".equals(min)) {
                    time = ResourceUtils.getFormattedString(R.string.time_format_sec, sec);
                } else {
                    time = ResourceUtils.getFormattedString(R.string.time_format_min, min);
                }
            }else {
                time= ResourceUtils.getFormattedString(R.string.time_format_min_sec, min, sec);
            }
            tvTime.setText(time);

            int count1 = this.result.getTimeAward();
            String face1 = ExchangeTextFormatter.getExchangeText(count1);
            String text1 = count1 + " = " + face1;
            // Colors only the exchange text after the equals sign, spanning from the first
            // occurrence of face1 to its end.
            int start1 = text1.indexOf(face1);
            SpannableStringBuilder builder1 = new SpannableStringBuilder(text1);
            builder1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)), start1, start1 + face1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTimeAward.setText(builder1);

            int count2 = this.result.getAward();
            String face2 = ExchangeTextFormatter.getExchangeText(count2);
            String text2 = count2 + " = " + face2;
            int start2 = text2.indexOf(face2);
            SpannableStringBuilder builder2 = new SpannableStringBuilder(text2);
            builder2.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)), start2, start2 + face2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAward.setText(builder2);

            int count3 = this.result.getEarlyOut();
            // The early-out row appears only for a non-zero amount; zero removes it from the
            // layout.
            if (count3 != 0) {
                llEarlyOut.setVisibility(View.VISIBLE);

                String face3 = ExchangeTextFormatter.getExchangeText(count3);
                String text3 = count3 + " = " + face3;
                int start3 = text3.indexOf(face3);
                SpannableStringBuilder builder3 = new SpannableStringBuilder(text3);
                builder3.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)), start3, start3 + face3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvEarlyOut.setText(builder3);
            } else {
                llEarlyOut.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * Writes to buttonOK, which the constructor has already bound. An OK click dismisses the
         * dialog first, opens the default web page, and then passes an empty DialogResult with
         * code 0 to the listener stored here.
         */
        public Builder setListener(DialogCallback2 listener) {
            this.listener = listener;
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    DialogCallback2.DialogResult result = new DialogCallback2.DialogResult();
                    PageRouter.openDefaultWeb(2);
                    if (Builder.this.listener != null) {
                        Builder.this.listener.onResult(0, result);
                    }
                }
            });
            return this;
        }

        public VideoGameResultDialog build() {
            dialog.setContentView(view);
            return dialog;
        }

    }
}
