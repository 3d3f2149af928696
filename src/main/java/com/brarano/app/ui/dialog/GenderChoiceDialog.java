/*
 * Builds a three-choice picker dialog whose confirmed choice is stored as the video game type. The
 * builder inflates the layout and wires each option row to selectOption, which keeps one option
 * marked by swapping drawables, flags and label colors. getSelectedIndex turns those flags back
 * into an index. Confirming dismisses the dialog, passes that index to VideoGameCallManager and
 * then calls the listener. The dialog itself only sets its window width on show, on top of the
 * delayed show it inherits.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GenderChoiceDialog extends DelayedShowDialog {
		Context context2;
		public GenderChoiceDialog(Context context, int theme){
			super(context, theme);
			this.context2 = context;
			initDialog();
		}

		@Override
		public void dismiss() {
			super.dismiss();
		}

		@Override
		public void show() {
			try {
				super.show();
				if(!(this.context2 instanceof Activity)){
					return;
				}

				Window window = this.getWindow();
				WindowManager.LayoutParams wl = window.getAttributes();
				Activity activity = (Activity)this.context2;
				int screenW = activity.getWindowManager().getDefaultDisplay().getWidth();
				// Three quarters of the display width, truncated; a 1080 px wide display gives
				// 810.
				wl.width = (int)(screenW * 0.75);
				window.setAttributes(wl);
			} catch (Exception e) {
			}
		}

		private void initDialog(){

		}

		public static class GenderChoiceDialogBuilder {
			private Context context;
			private View contentView;
			private GenderChoiceDialog dialog;
			List<GenderOption> options;
			private DialogCallback2 confirmListener;
			private View confirmButton;
			private int layoutRes;

			public GenderChoiceDialogBuilder(Context context){
				this.context = context;
				options = new ArrayList<GenderOption>();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dialog = new GenderChoiceDialog(context, R.style.Dialog);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						dialog.dismiss();
					}
				});
				// With layoutRes at 0 the video game config layout is inflated; both layouts must
				// provide the same view ids looked up below.
				if(layoutRes != 0){
					contentView = inflater.inflate(layoutRes, null);
				}else{
					contentView = inflater.inflate(R.layout.dialog_video_game_config, null);
				}
				View itemView = contentView.findViewById(R.id.itemView);
				View girlView = itemView.findViewById(R.id.llGirl);
				View boyView = itemView.findViewById(R.id.llBoy);
				View allView = itemView.findViewById(R.id.llAll);
				confirmButton = contentView.findViewById(R.id.buttonOK);
				// Row order fixes what each index means everywhere else: 0 is the girl row, 1 the
				// boy row and 2 the all row, matching the drawables picked below and in
				// selectOption.
				View views[] = new View[]{girlView, boyView, allView};
				for(int i=0; i<views.length; i++){
					CircleImageView header = (CircleImageView)views[i].findViewById(R.id.headerMan);
					ImageView check = (ImageView)views[i].findViewById(R.id.ckChoice);
					ImageView dark = (ImageView)views[i].findViewById(R.id.darkMan);
					TextView nameView = (TextView)views[i].findViewById(R.id.tvName);
					GenderOption option = new GenderOption();
					option.root = views[i];
					// Copied into a final local so each row's click listener keeps its own index.
					final int position = i;
					option.root.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							selectOption(position);
						}
					});
					option.label = nameView;
					option.avatar = header;
					option.selected = false;
					if(i == 0){
						option.avatar.setImageResource(R.drawable.signin_woman_n);
						option.label.setText(R.string.woman);
					}else if(i == 1){
						option.avatar.setImageResource(R.drawable.signin_man_n);
						option.label.setText(R.string.man);
					}else{
						option.avatar.setImageResource(R.drawable.host_choose_icon_all_n);
						option.label.setText(R.string.search_all);
					}
					options.add(option);
				}
			}

			/**
			 * Dismisses first, then stores the chosen index as the game type, then reports result
			 * code 0 with an empty DialogResult.
			 */
			private void confirm(){
				dialog.dismiss();
				VideoGameCallManager.getSingleton().setGameType(getSelectedIndex());
				DialogCallback2.DialogResult data = new DialogCallback2.DialogResult();
				this.confirmListener.onResult(0, data);
			}

			public class GenderOption {
				View root;
				CircleImageView avatar;
				TextView label;
				boolean selected = false;
			}

			/**
			 * Resets every row to its unselected drawable, then gives only the row at index the
			 * selected drawable, the selected flag and font_color_1 text, while the others get
			 * font_color_4. An index outside 0 to 2 leaves every row unselected.
			 */
			public void selectOption(int index){
				for(int i=0; i<options.size(); i++){
					options.get(i).avatar.setVisibility(View.VISIBLE);
					if(i == 0){
						options.get(i).avatar.setImageResource(R.drawable.signin_woman_n);
					}else if(i == 1){
						options.get(i).avatar.setImageResource(R.drawable.signin_man_n);
					}else{
						options.get(i).avatar.setImageResource(R.drawable.host_choose_icon_all_n);
					}
					if(i == index){
						options.get(i).selected = true;
						if(i == 0){
							options.get(i).avatar.setImageResource(R.drawable.signin_woman_s);
						}else if(i == 1){
							options.get(i).avatar.setImageResource(R.drawable.signin_man_s);
						}else{
							options.get(i).avatar.setImageResource(R.drawable.host_choose_icon_all_s);
						}
						options.get(i).label.setTextColor(ContextCompat.getColor(context, R.color.font_color_1));
					}else{
						options.get(i).selected = false;
						options.get(i).label.setTextColor(ContextCompat.getColor(context, R.color.font_color_4));
					}
				}
			}

			public GenderChoiceDialogBuilder setSelection(int index){
				selectOption(index);
				return this;
			}

			public GenderChoiceDialogBuilder setConfirmListener(DialogCallback2 listener){
				confirmListener = listener;
				// The confirm click is attached only here, so without this call the OK button does
				// nothing.
				confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirm();
					}
				});
				return this;
			}

			public GenderChoiceDialog create(){
				dialog.setContentView(contentView);
				return dialog;
			}

			/**
			 * Returns the first flagged row. With nothing selected it returns 2, so confirming
			 * without a choice stores the third row's index.
			 */
			public int getSelectedIndex(){
				for(int i = 0; i < options.size(); i++){
					if(options.get(i).selected) {
						return i;
					}
				}
				return 2;
			}
		}
	}
