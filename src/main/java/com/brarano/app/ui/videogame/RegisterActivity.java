/*
 * Collects a new user's avatar, nickname, gender and age, then registers through AccountManager
 * using the register call that matches the loginType extra. Credentials come from the launching
 * intent in onCreate. The avatar goes through the picker, a square crop and an upload, and the
 * uploaded link becomes avatarUrl. buttonOKOnClick validates the inputs and calls doRegister. An
 * AccountManager event of type 4 with result 0 then logs in with the same credentials and routes
 * by gender. A shared text watcher keeps nickName and ageGroup in step with the fields.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.data.AccountManager;
import com.brarano.app.data.FileUploader;
import com.brarano.app.data.MediaCache;
import com.brarano.app.share.ShareManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.log.ULog;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.KeyboardAdjuster;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.picker.MediaPicker;
import com.soundcloud.android.crop.Crop;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {
	
	
	@Override
	protected boolean registerEventBus() {
		return true;
	}

	EditText etNickName;
	EditText etAge;
	Button buttonOK;
	CheckBox checkBoxMan;
	CheckBox checkBoxWoman;
	
    View layoutContainer;

	RelativeLayout replaceLayout;
	
	CCCircleImageView ivUserHeader;

	View llRule;

	TextView tvUpLoadTip;

	TextView tvTitle;

	/**
	 * The crop output file. It is copied to headerPath only when the crop succeeds.
	 */
	private String tempPhotoPath;


	private void exitToMain() {
		PageRouter.openMainMatches();
		finish();
	}

	/**
	 * A resId of 0 or less clears the tip text instead of looking up a resource.
	 */
	private void showUploadTip(int resId) {
		if(null != tvUpLoadTip) {
			if (resId > 0) {
				tvUpLoadTip.setText(resId);
			} else {
				tvUpLoadTip.setText("");
			}
		}
	}
	
	 /**
	  * Credential fields come from intent extras in onCreate; nickName, ageGroup, avatarUrl and
	  * headerPath are filled later by the form and the upload.
	  */
	 String loginType;
	 String countryCode;
	 String phoneNumber;
	 String password;
	 String avatarUrl;
	 String nickName;
	 String ageGroup;
	 String openId;
	 String headerPath;
	 String accessToken;
	 String thirdPartyId;
	 String accountName;
	 String authId;

	 KeyboardAdjuster softInputHelper;

	 protected void doRegister(String countryCode, String phoneNumber, String nickName, String password, String avatarUrl, String gender, String ageGroup) {
		// loginType picks the call: "1" uses the phone fields, "7" account and password, "8"
		// account and token, "3" auth id and token, and any other value the social call with
		// openId and thirdPartyId.
		if("1".equals(loginType)) {
			// 手机注册
			AccountManager.getInstance().registerWithPhone(countryCode, phoneNumber, nickName, password, avatarUrl, gender, ageGroup);
		} else if("7".equals(loginType)){
			AccountManager.getInstance().registerWithAccountPassword(accountName, password, nickName, avatarUrl, gender, ageGroup);
		} else if("8".equals(loginType)) {
			AccountManager.getInstance().registerWithAccountQuick(accountName, accessToken, nickName, avatarUrl, gender, ageGroup, false);
		} else if("3".equals(loginType)) {
			AccountManager.getInstance().registerWithAuthId(authId, accessToken, nickName, avatarUrl, gender, ageGroup, false);
		} else {
			AccountManager.getInstance().registerSocialLogin(nickName, avatarUrl, gender, ageGroup, openId, accessToken, thirdPartyId);
		}
	 }

	public void buttonOKOnClick() {
		// Text that cannot be parsed leaves age at -1, which the range check below rejects.
		int age = -1;
		String strAge = etAge.getText().toString();
		try{
		    age = Integer.valueOf(strAge); 
		} catch (Exception ex) {}


		// The checks run in order: header image, nickname, gender, then age from 18 to 119. For
		// example, "25" passes, while "17", "120" or "abc" show the error toast. The first failure
		// stops the method.
		if(StringUtils.isBlank(headerPath)) {
			ToastUtils.showShortRes(R.string.input_your_head);
			return;
		}
		
		if(StringUtils.isBlank(nickName)) {
			ToastUtils.showShortRes(R.string.input_your_nickname);
			return;
		}

		if(StringUtils.isBlank(gender)) {
			ToastUtils.showShortRes(R.string.please_choose_gender);
			return;
		}
		if(age < 18 || age >= 120) {
			ToastUtils.showShortRes(R.string.error_input);
			return;
		}

		doRegister(countryCode, phoneNumber, nickName, password, avatarUrl, gender, ageGroup);

	}
	
	/**
	 * null until a checkbox is tapped; "1" for man and "0" for woman. Read by buttonOKOnClick and
	 * onAuthMgrEvent.
	 */
	String gender = null;
	
	public void checkBoxManOnClick() {
		// Both boxes are set by hand so exactly one stays checked after each tap.
		checkBoxMan.setChecked(true);
		checkBoxWoman.setChecked(false);
		gender = "1";
	}
	
	public void checkBoxWomanManOnClick() {
		checkBoxMan.setChecked(false);
		checkBoxWoman.setChecked(true);
		gender = "0";
	}

	/**
	 * Records which control opened the picker. onActivityResult crops only when it is set.
	 */
	private String pendingHeaderAction;
	public void ivUserHeaderOnClick() {
		pendingHeaderAction = "ivUserHeaderOnClick";

		MediaPicker.openPicker(RegisterActivity.this, false, false, false);
	}

	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
			case MediaPicker.REQUEST_CODE: {
				// The picker result must be OK and carry a non-empty list whose first path is not
				// blank; otherwise nothing is cropped.
				if (resultCode == Activity.RESULT_OK && data != null && pendingHeaderAction != null) {
					ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
					if (ListUtil.isEmpty(photos)) {
						return;
					}
					if (StringUtils.isBlank(photos.get(0))) {
						return;
					}
					switch (pendingHeaderAction) {
						case "ivUserHeaderOnClick": {
							// A timestamped name makes each crop write a new file under MediaCache
							// folder 21.
							tempPhotoPath = MediaCache.getFilePath(21, "temp" + System.currentTimeMillis());

							Crop crop = Crop.of(Uri.parse("file://" + photos.get(0)), Uri.parse("file://" + tempPhotoPath));
							crop.asSquare();

							crop.start(RegisterActivity.this);
						}
					}
				}
            }
            break;
			case Crop.REQUEST_CROP: {
				if(resultCode == Activity.RESULT_OK) {
					// The cropped file becomes the header, is uploaded, and is shown locally while
					// onFileUploadEvent waits for the link.
					headerPath = tempPhotoPath;
					//请求上传
					FileUploader.getInstance().uploadHeadImage((byte) 1, headerPath);
					ImageLoader.getInstance().loadFile(ivUserHeader, headerPath);
					showUploadTip(R.string.uploading);
					ToastUtils.showShortRes(R.string.uploading);
				}

			}
            break;
        }
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 注册软键盘状态监听
        softInputHelper = new KeyboardAdjuster(this, layoutContainer);
        softInputHelper.registerLayoutListener();

		buttonOK.setEnabled(true);
		
		Bundle bundle = null;
		// With no extras, bundle is null and the first getString throws. The catch then leaves
		// loginType and every credential null, so none of the checks below close the screen.
		bundle = getIntent().getExtras();
		try {
			loginType = bundle.getString("loginType", "7");
			countryCode = bundle.getString("countryCode");
			phoneNumber = bundle.getString("phoneNumber");
			password = bundle.getString("password");

			openId = bundle.getString("openId");
			accessToken = bundle.getString("accessToken");

			accountName = bundle.getString("accountName");
			authId = bundle.getString("authId");
		} catch(Exception ex) {
		}

		// Type "1" needs country code, phone and password, and type "7" needs a password. Without
		// them the screen closes before any listener is attached.
		if("1".equals(loginType)) {
			if(StringUtils.isBlank(countryCode) || StringUtils.isBlank(phoneNumber) || StringUtils.isBlank(password)) {
				finish();
				return;
			}
		} else if ("7".equals(loginType)) {
			if(StringUtils.isBlank(password)) {
				finish();
				return;
			}
		} else if ("6".equals(loginType)) {
		}
		
		checkBoxWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});
		// One watcher serves both fields, so editing either one reruns refreshButtonState.
		etNickName.addTextChangedListener(textWatcher);
		etAge.addTextChangedListener(textWatcher);
		tvTitle.setVisibility(View.GONE);

		llRule.setVisibility(View.VISIBLE);
	}

	public void tvRuleOnClick() {
		PageRouter.openWeb(ApiUrls.RULE_URL);
	}

	@Override
    protected void onDestroy() {
    	super.onDestroy();
		if(softInputHelper != null) {
			softInputHelper.release();
		}
		// The watcher is removed from both fields and nulled so this block runs only once.
		if(textWatcher != null) {
			etNickName.removeTextChangedListener(textWatcher);
			etAge.removeTextChangedListener(textWatcher);
			textWatcher = null;
		}
		
		ShareManager.getInstance().getShare().release();

    }
	
	 TextWatcher textWatcher = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	            refreshButtonState();
	        }
	    };

		/**
		 * Stores the trimmed nickname, or null if blank, on every edit, then stops early when the
		 * nickname or age text is blank. For type "1" it also needs credentials and a header path.
		 * Otherwise age becomes ageGroup, for example getDateBeforeYears(25) for "25", and OK is
		 * enabled. Unparseable age text reaches DateUtils as -1.
		 */
		public void refreshButtonState()
		{
			String nick = etNickName.getText().toString();
			if(!StringUtils.isBlank(nick)) {
				nickName = StringUtils.trim(nick);
			} else {
				nickName = null;
			}
			if (StringUtils.isBlank(nickName)) {
				return;
			}
			String s = etAge.getText().toString();
			if(StringUtils.isBlank(s)){
				return;
			}

			int age = -1;
			try{
				age = Integer.valueOf(s);
			} catch (Exception ex) {}
			if("1".equals(loginType)) {
				if (StringUtils.isBlank(countryCode) || StringUtils.isBlank(phoneNumber) || StringUtils.isBlank(password) || StringUtils.isBlank(headerPath)) {
					return;
				}
			}
            ageGroup = DateUtils.getDateBeforeYears(age);
			buttonOK.setEnabled(true);

		}

	
		

	@Subscribe
	public void onAuthMgrEvent(AccountManager.ResultEvent event) {
		// Only type 4 is handled. A nonzero result shows the message when the info text is not
		// blank.
		if(event.getType() == 4) {
			if(0 != event.getResultCode()){
				if(!StringUtils.isBlank(event.getInfo())){
					ToastUtils.showLong(event.getMessage());
				}
			} else {
				// 注册成功，用注册信息登录
				if("1".equals(loginType)) {
					AccountManager.getInstance().loginWithCode(countryCode, phoneNumber, true, true, "1");
				} else if ("7".equals(loginType)){
					AccountManager.getInstance().loginWithAccountPassword(accountName, password, false, false);
				} else if ("8".equals(loginType)) {
					AccountManager.getInstance().loginWithAccountToken(accountName, accessToken, true, true);
				} else if ("3".equals(loginType)) {
					AccountManager.getInstance().loginWithAuthId(authId, accessToken, true, true);
				} else {
					AccountManager.getInstance().loginWithThirdParty(openId, accessToken, true, true);
				}
				// For type "6" with an unverified phone, the profile edit page opens and the
				// screen closes. Otherwise gender "0" opens host login and any other gender goes
				// to the main matches page.
				if(event.getData() != null && "6".equals(loginType)) {
					AnchorProfile anchorUser = (AnchorProfile)(event.getData());
					if(anchorUser != null && anchorUser.isPhoneUnverified()) {
						// 跳转修改信息
						PageRouter.openModifyVideoProfileWithFlags("mobile_num", gender.equals("0"), false);
						finish();
						return;
					}
				}
				if(gender.equals("0")) {
					PageRouter.openAuthHostLogin();
					finish();
				} else {
					exitToMain();
				}
			}
		}
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFileUploadEvent(FileUploader.UploadResult event) {

		// Success requires both a source path and a link. The success toast shows for any upload.
		if (event != null
				&& !StringUtils.isBlank(event.getSourcePath())
				&& !StringUtils.isBlank(event.getLink())
		) {
			ULog.log("onFileUploadEvent getProgress:"+ event.getStatus());
			showUploadTip(R.string.upload_successed);
			ToastUtils.showShortRes(R.string.upload_successed);
			// The link becomes avatarUrl only when its source is the current headerPath, so an
			// earlier upload that finishes late cannot replace a newer pick.
			if(event.getSourcePath().equals(headerPath)){
				avatarUrl = event.getLink();
				ImageLoader.getInstance().loadAvatar(ivUserHeader, avatarUrl);
					refreshButtonState();
			}

		} else {
			// 上传错误弹出提示
			ToastUtils.showShortRes(R.string.upload_failed);
			showUploadTip(R.string.click_to_upload_your_selfie);
		}
	}
	

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVideoGameMgrEvent(VideoGameCallManager.CallDataEvent event) {
		ULog.log("onVideoGameMgrEvent");
		// Negative types are ignored. Type 93 closes the screen, and type 92 with a payload
		// enables OK.
		if (event == null || event.getEventType() < 0) {
			return;
		}

		switch (event.getEventType()) {
			case 93: {
				finish();
				break;
			}
			case 92: {
				if (null == event.getPayload()) {
					return;
				}

				buttonOK.setEnabled(true);
				break;
			}
		}

	}

}
