package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

/**
 * Plain hint dialog: title, content and up to two buttons.
 */
public class SimpleHintDialog extends Dialog {

    public SimpleHintDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final SimpleHintDialog dialog;
        private final View root;
        private final TextView tvTitle;
        private final TextView tvContent;
        private final TextView buttonOK;
        private final TextView buttonCancel;

        public Builder(Context context) {
            dialog = new SimpleHintDialog(context, R.style.CommonDialog);
            root = LayoutInflater.from(context).inflate(R.layout.dialog_simple_hint, null);
            tvTitle = (TextView) root.findViewById(R.id.tvTitle);
            tvContent = (TextView) root.findViewById(R.id.tvContent);
            buttonOK = (TextView) root.findViewById(R.id.buttonOK);
            buttonCancel = (TextView) root.findViewById(R.id.buttonCancel);
            tvTitle.setVisibility(View.GONE);
            buttonOK.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.GONE);
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            tvTitle.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setContent(String content) {
            tvContent.setText(content);
            return this;
        }

        public Builder setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
            bindButton(buttonOK, text, listener, DialogInterface.BUTTON_POSITIVE);
            return this;
        }

        public Builder setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
            bindButton(buttonCancel, text, listener, DialogInterface.BUTTON_NEGATIVE);
            return this;
        }

        private void bindButton(TextView button, String text, final DialogInterface.OnClickListener listener, final int which) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }

        public SimpleHintDialog build() {
            dialog.setContentView(root);
            return dialog;
        }
    }
}
