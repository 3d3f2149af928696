/*
 * Shows a hint dialog with an optional icon, text that can carry colored and sized spans, up to
 * two buttons and a close button. The builder inflates the layout and finds its views up front,
 * and its setters only record values. create applies all of them in one pass, hiding buttons that
 * have no text, and attaches the root to the dialog. Button and close clicks are forwarded to the
 * caller's listeners with the dialog and a button constant. On show, the window width is set from
 * the screen width.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.ui.widget.rclayout.RCImageView;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

public class HintDialog extends Dialog {

	private Context context;

	public HintDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void show() {
		// Any exception from showing or resizing is caught and ignored, leaving the theme width.
		try {
			super.show();
			if(!(this.context instanceof Activity)){
				return;
			}

			Window window = this.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			Activity activity = (Activity)this.context;
			int screenW = activity.getWindowManager().getDefaultDisplay().getWidth();
			// 85 percent of the display width, truncated; a 1080 px display gives 918.
			wl.width = (int)(screenW * 0.85);
			window.setAttributes(wl);
		} catch (Exception e) {
		}
	}

	public static class HintDialogBuilder {
		private Context context;
		HintDialog dialog;
		View root = null;
		private RCImageView icon;
		private TextView contentView;
		private TextView buttonOk;
		private TextView buttonCancel;
		private ImageView closeButton;
		private String content;
		private ActionInfo.RichTextSpan[] spans;
		private boolean cancelable = false;
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;
		private OnClickListener closeListener;
		private String positiveText;
		private String negativeText;
		private int imageResId;
		private String imageUrl;

		/**
		 * Constructor using a context for this builder and the {@link Dialog} it
		 * creates.
		 */
		public HintDialogBuilder(Context context) {
			this.context = context;
			LayoutInflater inflater = (LayoutInflater)context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new HintDialog(context, R.style.Dialog);
			root = inflater.inflate(R.layout.new_dialog_common_hint, null);
			buttonOk = (TextView)root.findViewById(R.id.buttonOK);
			buttonCancel = (TextView)root.findViewById(R.id.buttonCancel);
			closeButton = (ImageView)root.findViewById(R.id.btn_close);
			icon = (RCImageView)root.findViewById(R.id.ivIcon);
			contentView = (TextView)root.findViewById(R.id.tvContent);
		}

		public HintDialogBuilder setImageUrl(String url) {
			imageUrl = url;
			return this;
		}

		public HintDialogBuilder setContent(String msg) {
			this.content = msg;
			return this;
		}

		public HintDialogBuilder setSpans(ActionInfo.RichTextSpan[] spans){
			this.spans = spans;
			return this;
		}

		public HintDialogBuilder setPositiveButton(String buttonText,
				OnClickListener listener) {
			this.positiveText = buttonText;
			positiveListener = listener;
			return this;
		}

		public HintDialogBuilder setNegativeButton(String buttonText,
				OnClickListener listener) {
			this.negativeText = buttonText;
			this.negativeListener = listener;
			return this;
		}

		public HintDialogBuilder setCloseListener(OnClickListener listener){
			closeListener = listener;
			return this;
		}

		/**
		 * Creates a {@link HintDialog} with the arguments supplied to this
		 * builder. It does not {@link Dialog#show()} the HintDialog. This allows the
		 * user to do any extra processing before displaying the HintDialog.
		 */
		public HintDialog create() {
			int visibleCount = 0;
			// The positive button is kept for any non-null text, even an empty one, while the
			// negative button below needs non-empty text. A kept button with a null listener is
			// shown, but no click handler is set on it here.
			if(positiveText != null){
				visibleCount ++;
				buttonOk.setText(positiveText);
				if(positiveListener != null){
					buttonOk.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}else{
				buttonOk.setVisibility(View.GONE);
			}
			if(!StringUtils.isEmpty(negativeText)){
				visibleCount ++;
				buttonCancel.setText(negativeText);
				if(negativeListener != null){
					buttonCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}else{
				buttonCancel.setVisibility(View.GONE);
			}
			// Only when the positive button is the sole visible one does it get the bottom
			// background drawable; a lone negative button keeps its own.
			if(visibleCount == 1 && buttonOk.getVisibility() == View.VISIBLE){
				buttonOk.setBackgroundResource(R.drawable.dialog_btn_bottom_bg);
			}
			if(closeListener != null){
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The close button reports BUTTON_NEGATIVE, so a listener shared with the
						// cancel button cannot tell the two apart by this code.
						closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}
			// Spans are applied only inside this branch, so they are ignored when content is null.
			if(content != null){
				contentView.setText(content);
				contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
				if(spans != null && spans.length > 0){
					SpannableString ss = new SpannableString(content);
					for (int i = 0; i < spans.length; i++){
						ActionInfo.RichTextSpan rtSpan = spans[i];
						// Each span covers start up to start plus the segment length; start 4 with
						// segment "abc" styles characters 4 to 6. The segment text is not compared
						// with content, and parseColor throws on a color string it cannot parse.
						ss.setSpan(new ForegroundColorSpan(Color.parseColor(rtSpan.fontColor)), rtSpan.start, rtSpan.start + rtSpan.segment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// The true argument makes fontSize a dp value rather than pixels.
						ss.setSpan(new AbsoluteSizeSpan(rtSpan.fontSize, true), rtSpan.start,
								rtSpan.start + rtSpan.segment.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					contentView.setText(ss);
				}
			}
			// If both a resource and a URL are set, both load into the same icon, and Glide lets
			// the later URL request replace the resource one.
			if(imageResId != 0){
				Glide.with(context).load(imageResId).into(icon);
			}
			if(!StringUtils.isBlank(imageUrl)){
				Glide.with(context).load(imageUrl).into(icon);
			}
			// The root fills its parent in both directions before being set as the dialog content.
			ViewGroup.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			root.setLayoutParams(rootParams);
			dialog.setContentView(root);
			dialog.setCancelable(cancelable);
			return dialog;
		}

	}
}
