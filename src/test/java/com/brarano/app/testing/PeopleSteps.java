package com.brarano.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.vikko.im.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the profile, friends, block and report tests: the rows of the Me tab, and taps on what a popup
 * menu, a dialog or a screen shows by its text.
 */
public final class PeopleSteps {

    private PeopleSteps() {
    }

    /** Switches to the Me tab. */
    public static void meTab(MainTabActivity main) {
        Accounts.click(main, R.id.rb_me);
        AppDriver.idle(300);
    }

    /** Taps the row of the Me tab's list at this place (0 is the header with the user's name). */
    public static void meRow(MainTabActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rvList);
        list.scrollToPosition(position);
        AppDriver.idle(100);
        CallSteps.forgetStarted();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle(50);
    }

    /**
     * Taps a host on the discover tab and brings up the host's page. Its animations run forever, so frames are
     * drawn only as the clock goes on (AppDriver.idle), not all at once.
     */
    public static CallChatActivity hostPage(MainTabActivity main, String name) {
        ShadowChoreographer.setPaused(true);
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
