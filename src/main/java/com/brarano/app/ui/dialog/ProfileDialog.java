/*
 * Collects gender and age in a small profile dialog and sends them as a profile update. Two check
 * boxes act as a single choice by setting each other's state and a gender code. The confirm button
 * checks both fields before turning the age into a birthday string for UserProfileManager. On
 * show, the window is set to three quarters of the screen width.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.vikko.im.R;

public class ProfileDialog extends Dialog {

	private Context context;

	public ProfileDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void show() {
		try {
			super.show();
			if(!(this.context instanceof Activity)){
				return;
			}

			Window window = this.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			Activity activity = (Activity)this.context;
			int screenW = activity.getWindowManager().getDefaultDisplay().getWidth();
			wl.width = (int)(screenW * 0.75);
			window.setAttributes(wl);
		} catch (Exception e) {
		}
	}

	public static class ProfileDialogBuilder {
		ProfileDialog dialog;
		View root = null;
		private TextView confirmButton;
		private CheckBox manCheck;
		private CheckBox womanCheck;
		private EditText ageInput;
		private String gender;
		private boolean cancelable = false;

		/**
		 * Constructor using a context for this builder and the {@link Dialog} it
		 * creates.
		 */
		public ProfileDialogBuilder(Context context) {
			LayoutInflater inflater = (LayoutInflater)context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new ProfileDialog(context, R.style.Dialog);
			root = inflater.inflate(R.layout.update_profile, null);
			confirmButton = (TextView)root.findViewById(R.id.buttonOK);
			manCheck = (CheckBox)root.findViewById(R.id.checkBoxMan);
			womanCheck = (CheckBox)root.findViewById(R.id.checkBoxWoman);
			ageInput = (EditText)root.findViewById(R.id.etAge);
		}

		/**
		 * Creates a {@link ProfileDialog} with the arguments supplied to this
		 * builder. It does not {@link Dialog#show()} the ProfileDialog. This allows the
		 * user to do any extra processing before displaying the ProfileDialog.
		 */
		public ProfileDialog create() {
			// Listeners are attached in create rather than in the constructor, so calling create
			// again only replaces them.
			manCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProfileDialogBuilder.this.selectMan();
				}
			});
			womanCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProfileDialogBuilder.this.selectWoman();
				}
			});
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(StringUtils.isBlank(gender)){
						ToastUtils.showShortRes(R.string.please_choose_gender);
						return;
					}
					String ageStr = ageInput.getText().toString();
					if(StringUtils.isBlank(ageStr)){
						ToastUtils.showShortRes(R.string.age_error);
						return;
					}
					// Stays -1 when parsing fails, so non-numeric text fails the range check below
					// with the same message as an out-of-range age.
					int age = -1;
					try{
						age = Integer.valueOf(ageStr);
					}catch (Exception e){
					}
					// Accepts ages 18 through 119: "17" and "120" are rejected and "30" passes.
					if(age < 18 || age >=120){
						ToastUtils.showShortRes(R.string.error_input);
						return;
					}

					// The birthday is derived from the age in years; the first two arguments to
					// updateProfile are passed as null and only gender and birthday are given.
					String birthday = DateUtils.getDateBeforeYears(age);
					UserProfileManager.getSingleton().updateProfile(null, null, gender, birthday);
				}
			});
			dialog.setContentView(root);
			dialog.setCancelable(cancelable);
			return dialog;
		}

		/**
		 * The man box sets gender "1" and selectWoman sets "0"; this string is what updateProfile
		 * receives. Until one is chosen, gender stays null and confirm shows the choose-gender
		 * toast.
		 */
		public void selectMan(){
			manCheck.setChecked(true);
			womanCheck.setChecked(false);
			gender = "1";
		}

		public void selectWoman(){
			manCheck.setChecked(false);
			womanCheck.setChecked(true);
			gender = "0";
		}
	}
}
