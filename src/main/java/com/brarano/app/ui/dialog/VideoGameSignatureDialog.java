/*
 * Shows a top-anchored, full-width dialog holding an editable text prefilled with an anchor's
 * signature. The Builder inflates and binds the layout in its constructor, and bindSignature fills
 * the text. setListener makes the OK image dismiss the dialog and pass the typed text to the
 * DialogCallback2 under the key input. build sets the content view.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.vikko.im.R;

public class VideoGameSignatureDialog extends DelayedShowDialog {

    public VideoGameSignatureDialog(Context context, int theme) {
        super(context, theme);
        enterFullscreen();
    }

    /**
     * Clears the decor padding, then sets full width, content height and top gravity on the
     * window.
     */
    private void enterFullscreen() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
        }
    }

    public static class Builder {
        private VideoGameSignatureDialog dialog;
        private View view;
        private DialogCallback2 listener;
        private int layoutRes;
        EditText et;
        ImageView buttonOK;
        public Builder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new VideoGameSignatureDialog(context, R.style.Dialog);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            if (layoutRes != 0) {
                view = inflater.inflate(layoutRes, null);
            } else {
                view = inflater.inflate(R.layout.dialog_video_game_signature, null);
            }
            // Binding here sets et and buttonOK, which bindSignature and setListener both use.
            ButterKnife.bind(this, view);
        }

        /**
         * A null anchor leaves the field as inflated; a non-null anchor replaces its text with the
         * signature.
         */
        public Builder bindSignature(AnchorProfile anchor) {
            if (anchor == null) {
                return this;
            }
            et.setText(anchor.getSignature());
            return this;
        }

        /**
         * Stores the listener and makes the OK image the only control that reports a result;
         * dismissing the dialog any other way calls no listener.
         */
        public Builder setListener(DialogCallback2 listener) {
            this.listener = listener;
            buttonOK.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    DialogCallback2.DialogResult result = new DialogCallback2.DialogResult();
                    // The text is read at click time, so the listener receives the user's edits,
                    // with code 0, after the dialog has already been dismissed.
                    result.put("input", et.getText().toString());
                    if(Builder.this.listener!=null) {
                        Builder.this.listener.onResult(0, result);
                    }
                }
            });
            return this;
        }
        public VideoGameSignatureDialog build() {
            dialog.setContentView(view);
            return dialog;
        }

    }
}
