/*
 * Shows a price dialog anchored to the top of the screen. The builder fills two prices from an
 * AnchorProfile, preselects a yes or no radio from the profile's price switch, and sets the
 * description, font sizes and target price color to match. Changing the radio choice updates the
 * same views and writes the new switch state to VideoGameCallManager at once, whether or not OK is
 * pressed. In the code here, only setCallback gives the OK button a listener; it dismisses the
 * dialog and then reports result 0.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

public class VideoGamePriceDialog extends DelayedShowDialog {

    public VideoGamePriceDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, themeResId);

        enterFullscreen();
    }

    /**
     * Full width, content height, pinned to the top, with no decor padding.
     */
    private void enterFullscreen() {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.TOP;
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
        } catch (Exception e) {

        }
    }

    /**
     * Construct, call bindPrice and setCallback in either order, then call create. Both setters
     * use the views bound in the constructor.
     */
    public static class Builder {
        private VideoGamePriceDialog dialog;

        private View contentView;

        @BindView(R.id.buttonOK)
        ImageButton buttonOK;
        @BindView(R.id.tv_desc_1)
        TextView tv_desc_1;
        @BindView(R.id.tvMyPrice)
        TextView tvMyPrice;
        @BindView(R.id.tvTargetPrice)
        TextView tvTargetPrice;
        @BindView(R.id.radio_group)
        RadioGroup radio_group;
        @BindView(R.id.radio_yes)
        RadioButton radio_yes;
        @BindView(R.id.radio_no)
        RadioButton radio_no;

        private DialogCallback2 callback;

        private int layoutId;

        public Builder(Context context) {
            //获取LayoutInflater对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Created first so that the OK listener and the radio listener can dismiss or update
            // it before create.
            dialog = new VideoGamePriceDialog(context, R.style.Dialog);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    d.dismiss();
                }
            });
            if (0 != layoutId) {
                contentView = inflater.inflate(layoutId, null);
            } else {
                contentView = inflater.inflate(R.layout.dialog_video_game_price, null);
            }
            // Fills the seven @BindView fields, which stay null until this line.
            ButterKnife.bind(this, contentView);

        }

        public Builder bindPrice(AnchorProfile profile){
            // A null profile leaves every view at its layout defaults and installs no radio
            // listener.
            if(profile == null){
                return this;
            }
            tvTargetPrice.setText(profile.getFirstPriceWithUnit());
            String priceText = profile.getPriceWithUnit();
            tvMyPrice.setText(priceText);
            // The selected option is drawn at 24 dip and the other at 17 dip. The yes text is
            // formatted with both prices, the no text only with priceText.
            if(profile.isPriceSwitchOn()){
                // Checked before the group listener is installed below, so the initial selection
                // does not write to VideoGameCallManager.
                radio_yes.setChecked(true);
                radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
                radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                tv_desc_1.setText(StringUtils.format(ResourceUtils.getString(R.string.first_call_yes_text),priceText,profile.getFirstPriceWithUnit()));
                tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp.getInstance(), R.color.font_color_2));
            }else{
                radio_no.setChecked(true);
                radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
                radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                tv_desc_1.setText(StringUtils.format(ResourceUtils.getString(R.string.first_call_no_text),priceText));
                tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp.getInstance(), R.color.font_color_4));
            }
            // priceText is fixed when the listener is created, while
            // profile.getFirstPriceWithUnit() is read again on every change.
            radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Any other id, such as -1 when the group is cleared, matches no case and
                    // changes nothing.
                    switch (i){
                        case R.id.radio_yes:
                            radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
                            radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                            tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp.getInstance(), R.color.font_color_2));
                            tv_desc_1.setText(StringUtils.format(ResourceUtils.getString(R.string.first_call_yes_text),priceText,profile.getFirstPriceWithUnit()));
                            // Stored as soon as the choice changes, before and without any press
                            // of OK.
                            VideoGameCallManager.getSingleton().setPriceSwitchOn(true);
                            break;
                        case R.id.radio_no:
                            radio_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
                            radio_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                            tvTargetPrice.setTextColor(ContextCompat.getColor(MeowApp.getInstance(), R.color.font_color_4));
                            tv_desc_1.setText(StringUtils.format(ResourceUtils.getString(R.string.first_call_no_text),priceText));
                            VideoGameCallManager.getSingleton().setPriceSwitchOn(false);
                            break;
                    }
                }
            });

            return this;
        }

        /**
         * 设置自定义回调
         *
         */
        public Builder setCallback(DialogCallback2 callback) {
            this.callback = callback;
            // Replaces any earlier OK listener. Passing null still installs a listener that only
            // dismisses.
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    DialogCallback2.DialogResult result = new DialogCallback2.DialogResult();
                    // Reads the field at click time, so the most recent setCallback value is the
                    // one notified.
                    if (Builder.this.callback != null) {
                        Builder.this.callback.onResult(0, result);
                    }
                }
            });
            return this;
        }

        /**
         * 创建窗口
         *
         * @return 窗口
         */
        public VideoGamePriceDialog create() {
            // Sets the content view on each call and returns the single dialog created in the
            // constructor.
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
