package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.brarano.app.ui.widget.wheelview.WheelView;
import com.vikko.im.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the profile, friends, block and report tests: the rows of the Me tab, and taps on what a popup
 * menu, a dialog or a screen shows by its text.
 */
public final class PeopleSteps {

    private PeopleSteps() {
    }

    /** Switches to the Me tab (from the discover tab when it is on the Me tab already, so that it shows afresh). */
    public static void meTab(MainTabActivity main) {
        if (((android.widget.RadioButton) main.findViewById(R.id.rb_me)).isChecked()) {
            Accounts.click(main, R.id.rb_discover);
        }
        Accounts.click(main, R.id.rb_me);
        AppDriver.idle(300);
    }

    /** Taps the row of the Me tab's list at this place (0 is the header with the user's name). */
    public static void meRow(MainTabActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rvList);
        list.scrollToPosition(position);
        AppDriver.waitFor("row " + position + " of the Me tab", 5000, () -> list.findViewHolderForAdapterPosition(position) != null);
        CallSteps.forgetStarted();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle(50);
    }

    /** From the Me tab's header to the own profile editor. */
    public static VideoUserProfileActivity profileEditor(MainTabActivity main) {
        meTab(main);
        meRow(main, 0);
        return AppDriver.next(VideoUserProfileActivity.class, 3000);
    }

    /** From the profile editor's name row: types a name and taps Save; returns the name page. */
    public static VideoUserProfileModifyActivity editName(VideoUserProfileActivity edit, String name) {
        Accounts.click(edit, R.id.rlProfileEditNickname);
        VideoUserProfileModifyActivity page = AppDriver.next(VideoUserProfileModifyActivity.class, 3000);
        Accounts.text(page, R.id.et_username, name);
        Accounts.click(page, R.id.btnSave);
        return page;
    }

    /** Turns a wheel (of the birthday picker) by some items, later ones for a positive count, as a finger does. */
    public static void turn(WheelView wheel, int items) {
        // the wheel's rows are 2.2 times its 18dp text high
        float row = (int) (18 * wheel.getResources().getDisplayMetrics().density * 2.2f);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // slowly, so that the wheel stops where the finger lifts
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x, y - items * row * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, y - items * row, 0));
        AppDriver.idle(100);
    }

    /** Taps a host on the discover tab and brings up the host's page. */
    public static CallChatActivity hostPage(MainTabActivity main, String name) {
        CallSteps.tapHost(main, name);
        CallChatActivity page = AppDriver.next(CallChatActivity.class, 5000);
        AppDriver.waitFor(name + "'s page", 5000, () -> AppDriver.texts(page).contains(name));
        return page;
    }

    /** Opens the "more" menu of a host's page and taps one of its items (Report, Block, ...). */
    public static void hostMenu(CallChatActivity page, String item) {
        Accounts.click(page, R.id.ivRight);
        tap(popup(), item);
    }

    /** Taps the text that a view tree shows (the nearest view that takes taps). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("\"" + text + "\" is not shown");
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle(100);
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The texts of the discover tab's page in view (the pager keeps the page beside it laid out too). */
    public static java.util.List<String> discoverPage(MainTabActivity main) {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                texts(pager.getChildAt(i), out);
            }
        }
        return out;
    }

    private static void texts(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** What the last popup menu shows. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** What the last dialog shows. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
