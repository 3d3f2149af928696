package com.brarano.app.screens;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.testing.Accounts;
import com.brarano.app.testing.AppDriver;
import com.brarano.app.testing.CallSteps;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.StartActivity;
import com.brarano.app.ui.VIPCenterActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.RegisterActivity;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;
import com.vikko.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a phone of 360 by 740 dp, from the start page by touch through sign-up to the main tabs, a host's page, the VIP
 * center and the log-out dialog: each control on the way has a size, lies inside the window and is the view that a
 * touch on its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void signUpAndLogOutByTouch() {
        StartActivity start = Accounts.startPage();
        Accounts.User u = Accounts.newUser();
        u.countryCode = CallSteps.text(start, R.id.tvCountryCode).replace("+", "");
        usable(start, R.id.tvCountryCode, R.id.btnFindPassword);
        tap(start, R.id.etUsername);
        Accounts.text(start, R.id.etUsername, u.phone);
        tap(start, R.id.btnOK0);
        AppDriver.waitFor("the sign-up fields", 5000, () -> Accounts.visible(start, R.id.layoutVerifyCode));
        tap(start, R.id.etVerifyCode);
        Accounts.text(start, R.id.etVerifyCode, Accounts.codeFor(u.phoneKey()));
        tap(start, R.id.etPassword);
        Accounts.text(start, R.id.etPassword, u.password);
        tap(start, R.id.btnOK2);

        RegisterActivity reg = AppDriver.next(RegisterActivity.class, 5000);
        usable(reg, R.id.ivUserHeader);
        Accounts.pickAvatar(reg);
        tap(reg, R.id.etNickName);
        Accounts.text(reg, R.id.etNickName, u.nickName);
        tap(reg, R.id.etAge);
        Accounts.text(reg, R.id.etAge, "25");
        usable(reg, R.id.checkBoxWoman);
        tap(reg, R.id.checkBoxMan);
        tap(reg, R.id.buttonOK);

        MainTabActivity main = AppDriver.next(MainTabActivity.class, 5000);
        usable(main, R.id.ibSearch, R.id.ibMatch, R.id.ibMore);
        AppDriver.waitFor("Mia's picture", 5000, () -> picture(main, "Mia") != null);
        CallSteps.forgetStarted();
        tap(main, picture(main, "Mia"));
        CallChatActivity page = AppDriver.next(CallChatActivity.class, 5000);
        usable(page, R.id.ivBottomRight);
        page.finish();
        tap(main, R.id.rb_message);
        tap(main, R.id.rb_me);
        Accounts.clickText(main, main.getString(R.string.vip_center));
        VIPCenterActivity vip = AppDriver.next(VIPCenterActivity.class, 5000);
        usable(vip, R.id.btnRight);
        tap(vip, R.id.btn_back);
        Accounts.clickText(main, main.getString(R.string.action_setting));
        VideoOtherSettingActivity settings = AppDriver.next(VideoOtherSettingActivity.class, 5000);
        tap(settings, R.id.layoutQuit);
        Dialog hint = ShadowDialog.getLatestDialog();
        usable(hint.getWindow().getDecorView(), hint.findViewById(R.id.buttonOK));
    }

    /** Waits for the view to show, checks it and taps it as a finger does: a press and a release on its middle. */
    private static void tap(Activity a, int id) {
        tap(a, shown(a, id));
    }

    private static void tap(Activity a, View v) {
        usable(a.getWindow().getDecorView(), v);
        int[] at = middle(v);
        View root = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        AppDriver.idle(50);
        Accounts.settle();
    }

    private static void usable(Activity a, int... ids) {
        for (int id : ids) {
            usable(a.getWindow().getDecorView(), shown(a, id));
        }
    }

    private static View shown(Activity a, int id) {
        String name = a.getResources().getResourceEntryName(id);
        AppDriver.waitFor(name + " to show", 5000, () -> a.findViewById(id) != null && a.findViewById(id).isShown());
        return a.findViewById(id);
    }

    /** The view has a size, lies inside the window and takes a touch on its middle (or holds the view that does). */
    private static void usable(View root, View v) {
        AppDriver.idle(50);
        String name = v.getResources().getResourceEntryName(v.getId());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String place = name + " at " + at[0] + "," + at[1] + " of " + v.getWidth() + "x" + v.getHeight();
        assertTrue(place + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(place + " lies outside the window", at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        int[] m = middle(v);
        View hit = touched(root, m[0], m[1]);
        assertTrue(place + ": a touch on its middle reaches " + hit, hit == v || isInside(hit, v));
    }

    /** The picture of the grid item on the window that shows this name. */
    private static View picture(Activity a, String name) {
        View text = shown(a.getWindow().getDecorView(), name);
        for (Object p = text == null ? null : text.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).findViewById(R.id.ivHeader) != null) {
                return ((View) p).findViewById(R.id.ivHeader);
            }
        }
        return null;
    }

    private static View shown(View v, String text) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || at[0] < 0 || at[0] >= v.getRootView().getWidth()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int[] middle(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** The view that a touch at this point goes to: the topmost shown view there that takes touches, as ViewGroup hands them on. */
    private static View touched(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = touched(g.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() || v.isFocusableInTouchMode() ? v : null;
    }

    private static boolean isInside(View v, View group) {
        for (Object p = v == null ? null : v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }
}
