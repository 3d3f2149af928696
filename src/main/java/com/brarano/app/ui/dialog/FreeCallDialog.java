package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.vikko.im.R;

/**
 * Offers a free call to a suggested host: avatar, name and price, a call button and a button
 * that asks for another host.
 */
public class FreeCallDialog extends Dialog {

    public FreeCallDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final FreeCallDialog dialog;
        private final View root;
        private final ImageView ivAvatar;
        private final TextView tvName;
        private final TextView tvPrice;
        private final View btnCall;
        private final View btnRefresh;

        public Builder(Context context) {
            dialog = new FreeCallDialog(context, R.style.CommonDialog);
            root = LayoutInflater.from(context).inflate(R.layout.dialog_free_call, null);
            ivAvatar = (ImageView) root.findViewById(R.id.ivAvatar);
            tvName = (TextView) root.findViewById(R.id.tvName);
            tvPrice = (TextView) root.findViewById(R.id.tvPrice);
            btnCall = root.findViewById(R.id.btnCall);
            btnRefresh = root.findViewById(R.id.btnRefresh);
            root.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(root);
        }

        public Builder bindUser(AnchorProfile user) {
            if (user != null) {
                tvName.setText(user.getNickName());
                tvPrice.setText(user.getPriceWithUnit());
                ivAvatar.setImageResource(R.drawable.ic_default_avatar);
                ImageLoader.getInstance().loadImage(ivAvatar, user.getHeadImg());
            }
            return this;
        }

        public Builder setCallClickListener(View.OnClickListener listener) {
            btnCall.setOnClickListener(listener);
            return this;
        }

        public Builder setRefreshClickListener(View.OnClickListener listener) {
            btnRefresh.setOnClickListener(listener);
            return this;
        }

        public FreeCallDialog build() {
            return dialog;
        }
    }
}
