/*
 * Runs a six-step sign-up flow in one activity, showing one fragment at a time and collecting the
 * entered values through setters. Steps move forward and back through event-bus events that carry
 * a step number, or through the back key. Every move goes through showStep, which records the
 * step, hides all fragments and then shows or lazily adds the fragment for that step. Step 5 sends
 * the values to registration, and a result event of type 4 with code 0 finishes the activity.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.brarano.app.data.AccountManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.CountHolder;
import com.brarano.app.ui.event.NumberModel;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

public class SignUpActivity extends BaseActivity {

  /**
   * The index of the fragment on screen; showStep sets it, and back handling reads it to pick the
   * previous step or to leave for the login page.
   */
  private int step = 0;//0-5
  /**
   * Default used until onActivityResult stores the code the user picked; it is passed to the
   * verify-code fragment and to registration.
   */
  private String countryCode = "86";
  private String phoneNumber;
  private String verifyCode;

  //<editor-fold desc="getter|setter">
  private String nickName;
  private String password;
  private String userName;
  private String birthday;

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /** Birthday as yyyyMMdd. */
  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }
  //</editor-fold>

  //<editor-fold desc="activity result">
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks leave the stored code unchanged; a result for request 10001 is expected to
    // carry a bundle with code and short_name.
    if (resultCode != RESULT_OK)
      return;

    if (requestCode == 10001) {
      Bundle bundle = data.getExtras();
      String name = bundle.getString("country");
      String code = bundle.getString("code");
      String iso = bundle.getString("short_name");
      // There is no mobile-number fragment to update before step 4 has been shown, but the code is
      // still stored for the verify-code step and for registration.
      if (mobileNumFragment != null) {
        mobileNumFragment.updateCountryCode(code, iso);
      }
      setCountryCode(code);
    }
  }
  //</editor-fold>

  //<editor-fold desc="fragment">
  private FragmentManager fragmentManager;
  private FragmentTransaction fragmentTransaction;
  private NickNameFragment nickNameFragment;
  private UserNameFragment userNameFragment;
  private SetPasswordFragment setPasswordFragment;
  private BirthdayFragment birthdayFragment;
  private MobileNumFragment mobileNumFragment;
  private VerifyCodeFragment verifyCodeFragment;

  /**
   * 隐藏Fragment
   */
  private void hideAllFragments() {
    // The hides are committed in their own transaction, apart from the one showStep builds next;
    // fragments never created are skipped.
    fragmentTransaction = fragmentManager.beginTransaction();
    if (nickNameFragment != null) {
      fragmentTransaction.hide(nickNameFragment);
    }
    if (userNameFragment != null) {
      fragmentTransaction.hide(userNameFragment);
    }
    if (setPasswordFragment != null) {
      fragmentTransaction.hide(setPasswordFragment);
    }
    if (mobileNumFragment != null) {
      fragmentTransaction.hide(mobileNumFragment);
    }
    if (verifyCodeFragment != null) {
      fragmentTransaction.hide(verifyCodeFragment);
    }
    if (birthdayFragment != null) {
      fragmentTransaction.hide(birthdayFragment);
    }
    fragmentTransaction.commit();
  }

  /**
   * Example: showStep(2) sets step to 2, hides everything, then adds a birthday fragment under its
   * tag on the first visit or shows the existing one. Steps 0, 1, 4 and 5 add their fragment to
   * the back stack, while steps 2 and 3 do not.
   */
  private void showStep(int stepId) {
    step = stepId;
    hideAllFragments();

    fragmentTransaction = fragmentManager.beginTransaction();
    switch (stepId) {
      case 0:
        //1.填写username
        if (userNameFragment == null) {
          userNameFragment = UserNameFragment.newInstance(0);
          fragmentTransaction.add(R.id.contentPanel, userNameFragment, "userNameFragment");
          fragmentTransaction.addToBackStack(null);
        } else {
          fragmentTransaction.show(userNameFragment);
        }
        break;
      case 1:
        //设置密码
        if (setPasswordFragment == null) {
          setPasswordFragment = SetPasswordFragment.newInstance("signup", 1);
          fragmentTransaction.add(R.id.contentPanel, setPasswordFragment, "setPasswordFragment");
          fragmentTransaction.addToBackStack(null);
        } else {
          fragmentTransaction.show(setPasswordFragment);
        }
        break;
      case 2:
        //2.设置生日
        if (birthdayFragment == null) {
          birthdayFragment = BirthdayFragment.newInstance(2);
          fragmentTransaction.add(R.id.contentPanel, birthdayFragment, "birthdayFragment");
        } else {
          fragmentTransaction.show(birthdayFragment);
        }
        break;
      case 3:
        if (nickNameFragment == null) {
          nickNameFragment = NickNameFragment.newInstance(3);
          fragmentTransaction.add(R.id.contentPanel, nickNameFragment, "nickNameFragment");
        } else {
          fragmentTransaction.show(nickNameFragment);
        }
        break;
      case 4:
        //3.填写手机号
        if (mobileNumFragment == null) {
          mobileNumFragment = MobileNumFragment.newInstance("signup", 4);
          fragmentTransaction.add(R.id.contentPanel, mobileNumFragment, "mobileNumFragment");
          fragmentTransaction.addToBackStack(null);
        } else {
          fragmentTransaction.show(mobileNumFragment);
        }
        break;
      // The verify-code fragment is created with the current countryCode and phoneNumber; when
      // reused, applyArguments passes it the latest values so a changed number is picked up.
      case 5:
        //4.填写手机验证码
        if (verifyCodeFragment == null) {
          verifyCodeFragment = VerifyCodeFragment.newInstance("signup", 5, countryCode, phoneNumber);
          fragmentTransaction.add(R.id.contentPanel, verifyCodeFragment, "verifyCodeFragment");
          fragmentTransaction.addToBackStack(null);
        } else {
          verifyCodeFragment.applyArguments("signup", 5, countryCode, phoneNumber);
          fragmentTransaction.show(verifyCodeFragment);
        }
        break;
    }
    fragmentTransaction.commit();
  }
  //</editor-fold>

  //<editor-fold desc="lifecycle">
  @Override
  protected int getLayoutId() {
    return R.layout.activity_sign_up;
  }

  @Override
  protected boolean registerEventBus() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_up);
    ButterKnife.bind(this);
    fragmentManager = getSupportFragmentManager();
    // Fragments the manager already holds under these tags are picked up, so showStep shows them
    // rather than adding duplicates; the tags must match the ones used in showStep.
    userNameFragment = (UserNameFragment) fragmentManager.findFragmentByTag("userNameFragment");
    setPasswordFragment = (SetPasswordFragment) fragmentManager.findFragmentByTag("setPasswordFragment");
    birthdayFragment = (BirthdayFragment) fragmentManager.findFragmentByTag("birthdayFragment");
    nickNameFragment = (NickNameFragment) fragmentManager.findFragmentByTag("nickNameFragment");
    mobileNumFragment = (MobileNumFragment) fragmentManager.findFragmentByTag("mobileNumFragment");
    verifyCodeFragment = (VerifyCodeFragment) fragmentManager.findFragmentByTag("verifyCodeFragment");
    showStep(step);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Does not call super, so no state is saved.
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first down event of a back press is handled here; at step 0 it leaves for the login
    // page, and the key is still passed on to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      if (step == 0) {
        PageRouter.openLoginPage();
        finish();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    // The default back handling is not called, so the fragment back stack is not popped. Steps 1
    // to 5 show the step before: for example, step 3 decrements to 2 and shows the birthday
    // fragment.
    switch (step) {
      case 0:
        PageRouter.openLoginPage();
        finish();
        break;
      case 2:
      case 3:
      case 4:
      case 5:
      case 1:
        showStep(--step);
        break;
    }
  }
  //</editor-fold>

  //<editor-fold desc="eventBus事件">
  @Subscribe
  public void onBackClick(CountHolder countHolder) {
    // count is the step that sent the event. It is decremented on the event object itself before
    // the previous step is shown, and counts outside 0 to 5 are ignored.
    switch (countHolder.count) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 1:
        showStep(--countHolder.count);
        break;
      case 0:
        PageRouter.openLoginPage();
        finish();
        break;
    }
  }

  @Subscribe
  public void onContinueClick(NumberModel numberModel) {
    // At step 5 the collected values go to registration, and the activity stays open until the
    // result event arrives. Otherwise the event's number is incremented in place and that step is
    // shown, so 1 becomes 2 and shows the birthday fragment.
    if (numberModel.number == 5) {
      //注册
      AccountManager.getInstance().registerWithPhone(countryCode, phoneNumber, nickName, password, null, "1", birthday);
    } else {
      numberModel.number++;
      showStep(numberModel.number);
    }
  }

  @Subscribe
  public void onLogicCallBack(AccountManager.ResultEvent resultEvent) {
    // Only type 4 is handled, and only a code of 0 moves on; any other code leaves the user on the
    // current step.
    switch (resultEvent.getType()) {
      case 4:
        if (resultEvent.getCode() == 0) {
          PageRouter.openFindFriend();
          finish();
        }
        break;
    }
  }

  //</editor-fold>
}
