/*
 * Shows a birthday editor popup built on PopEditBaseFragment, with a read-only text field holding
 * the date as yyyyMMdd and three cyclic wheels for year, month and day. Scrolling any wheel
 * rebuilds the day wheel for the chosen year and month and rewrites the field. Saving first checks
 * that the picked date is at least 18 years ago, then shows a loading overlay and sends the
 * field's digits to UserProfileManager. The result comes back as a ProfileEvent on the EventBus,
 * and both cancel and a successful update post a LevelCounts carrying this fragment's type
 * argument. Wheel indexes are offsets: year index 0 is 1950, and month and day index 0 is 1.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.event.LevelCounts;
import com.brarano.app.ui.widget.wheelview.OnWheelChangedListener;
import com.brarano.app.ui.widget.wheelview.WheelView;
import com.brarano.app.ui.widget.wheelview.adapters.NumericWheelAdapter;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopBirthdayFragment extends PopEditBaseFragment {
    TextView tvErrorInfo;
    RelativeLayout rlBirthday;
    EditText etBirthday;
    TextView tvBirthdayName;
    RelativeLayout lodingView;

    /**
     * The wheels start on 1996, first month, first day until restoreBirthday applies a stored
     * birthday; defaultMonth is zero-based and gets +1 where it is used.
     */
    private int defaultYear = 1996;
    private int defaultMonth = 0;
    private int defaultDay = 1;

    /**
     * Created in createDatePicker and read by index; the index is value - 1950 for year and value
     * - 1 for month and day.
     */
    WheelView year;
    WheelView month;
    WheelView day;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Puts a new 1..maxDays adapter on the day wheel; month is 1-based. For example, (2000, 2)
     * gives 29 days and (2001, 2) gives 28.
     */
    private void updateDayAdapter(int START_YEAR, int month) {

        int maxDays = getDaysInMonth(START_YEAR, month);
        NumericWheelAdapter startDayAdapter = new NumericWheelAdapter(getContext(), 1, maxDays, "%02d");
        startDayAdapter.setLabel("");

        day.setViewAdapter(startDayAdapter);
    }

    /**
     * Expects the stored birthday to start with eight digits, yyyyMMdd. For example, "19960315"
     * selects year index 46, month index 2 and day index 14.
     */
    public void restoreBirthday() {

        AnchorProfile currentProfile = UserProfileManager.getSingleton().getCurrentProfile();
        if (currentProfile == null) {
            return;
        }

        String birthday = currentProfile.getBirthday();
        if (!StringUtils.isEmpty(birthday)) {
            int START_YEAR = Integer.parseInt(birthday.substring(0, 4));
            int START_MOUTH = Integer.parseInt(birthday.substring(4, 6));
            int START_DAY = Integer.parseInt(birthday.substring(6, 8));

            // The day wheel is rebuilt for the stored year and month before its index is set, so a
            // day such as 31 exists on the wheel.
            updateDayAdapter(START_YEAR, START_MOUTH);

            year.setCurrentItem(START_YEAR - 1950);
            month.setCurrentItem(START_MOUTH - 1);
            day.setCurrentItem(START_DAY - 1);
        }
    }

    @Override
    protected void onSave(View view) {

        // The check uses the wheels, with month and day packed as month*100+day. If this year is
        // Y, any birth year above Y-18 fails; for birth year Y-18, 615 against a today value of
        // 610 fails, while 605 passes.
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int birthYear = year.getCurrentItem() + 1950;
        int birthMonthDay = (month.getCurrentItem() + 1) * 100 + (day.getCurrentItem() + 1);
        int todayMonthDay = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        // the user has to be at least 18 years old
        if (birthYear > thisYear - 18 || (birthYear == thisYear - 18 && birthMonthDay > todayMonthDay)) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(getResources().getString(R.string.birthday_hint));
            return;
        }

        tvErrorInfo.setVisibility(View.GONE);
        // The value sent comes from the text field, which the wheel listener or a stored birthday
        // fills. If neither has filled it, save stops here after the age check, and the error text
        // stays hidden.
        String birthday = etBirthday.getText().toString();
        if (StringUtils.isEmpty(birthday)) {
            return;
        }
        KeyboardUtils.hideKeyboard(etBirthday, getHostActivity());
        // Any '-' characters are removed, so only the digits are sent.
        birthday = birthday.replaceAll("\\-", "");
        AnchorProfile currentProfile = UserProfileManager.getSingleton().getCurrentProfile();
        if (currentProfile != null) {
            // The overlay stays up until onLogicCallBack receives the next profile event.
            lodingView.setVisibility(View.VISIBLE);
            UserProfileManager.getSingleton().updateBirthday(birthday, currentProfile.getUId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the popup frame, and contentLayout and bottomLayout come from it, so it
        // must run before anything is added to them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        View vContent = inflater.inflate(R.layout.fragment_pop_birthday, null);
        contentLayout.addView(vContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View datePicker = createDatePicker(inflater);
        bottomLayout.addView(datePicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Binding runs after the content and the wheels are attached under rootView, so their
        // views can be found by id from it.
        ButterKnife.bind(this, rootView);

        AnchorProfile currentProfile = UserProfileManager.getSingleton().getCurrentProfile();
        if (currentProfile != null) {
            String birthday = currentProfile.getBirthday();
            if (!StringUtils.isEmpty(birthday)) {
                etBirthday.setText(birthday);
            }

        }
        lodingView.setVisibility(View.GONE);

        // The field is display-only and changes only through the wheels.
        etBirthday.setEnabled(false);
        // This runs after createDatePicker has selected the defaults, so a stored birthday
        // replaces them on the wheels.
        restoreBirthday();

        return rootView;
    }

    @Override
    protected void onCancel(View view) {

        KeyboardUtils.hideKeyboard(etBirthday, getHostActivity());

        // Cancel posts the same event as a successful save, with nothing sent to the profile.
        LevelCounts levelItem = new LevelCounts();
        levelItem.index2 = getArguments().getInt(fragmentTypeKey);
        EventBus.getDefault().post(levelItem);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // On enter, the wheels are hidden and shown 400 ms later; on exit they are hidden at once.
        // The Handler posts to the looper of the thread that calls this.
        if (enter) {
            bottomLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }, 400);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Subscribe
    public void onLogicCallBack(UserProfileManager.ProfileEvent event) {
        // The overlay is hidden on every profile event; only type 20 with code 0 closes the popup.
        lodingView.setVisibility(View.GONE);
        if (event.getEventType() == 20) {
            if (event.getResultCode() == 0) {
                LevelCounts levelItem = new LevelCounts();
                levelItem.index2 = getArguments().getInt(fragmentTypeKey);
                EventBus.getDefault().post(levelItem);
            }
        }
    }

    /**
     * month is 1-based, and any value outside 1..12 gives 30. A year divisible by 4 gives February
     * 29 days.
     */
    private int getDaysInMonth(int year, int month) {
        boolean isLeapYear = year % 4 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * Runs when any of the three wheels stops scrolling; nothing happens when scrolling starts.
     */
    OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onScrollingFinished(WheelView wheel) {
            int START_YEAR = year.getCurrentItem() + 1950;
            int START_MOUTH = month.getCurrentItem() + 1;

            // The day wheel is rebuilt for the new year and month before the text is composed.
            updateDayAdapter(START_YEAR, START_MOUTH);

            // Zero-pads a month or day below 10 to two digits. For example, year index 46, month
            // index 2 and day index 4 give "19960305".
            String birthday = (year.getCurrentItem() + 1950) + ""
                    + ((month.getCurrentItem() + 1) < 10 ? ("0" + (month.getCurrentItem() + 1)) : (month.getCurrentItem() + 1)) + ""
                    + ((day.getCurrentItem() + 1) < 10 ? ("0" + (day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1)) + "";
            etBirthday.setText(birthday);
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    };

    /**
     * Builds the three wheels in the inflated picker and selects the default date. The year range
     * ends at the current year, so year index 0 stays 1950 however long the range grows.
     */
    private View createDatePicker(LayoutInflater inflater) {


        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);

        int START_YEAR = defaultYear;
        int START_MOUTH = defaultMonth + 1;
        int START_DAY = defaultDay;

        View popupView = inflater.inflate(R.layout.wheel_date_picker, null);
        year = (WheelView) popupView.findViewById(R.id.year);
        // the year wheel starts at 1950
        NumericWheelAdapter startYearAdapter = new NumericWheelAdapter(getContext(), 1950, thisYear);
        startYearAdapter.setLabel("");
        year.setViewAdapter(startYearAdapter);
        // Cyclic wheels wrap, so scrolling past the last year comes back to 1950.
        year.setCyclic(true);
        year.addScrollingListener(wheelListener);

        month = (WheelView) popupView.findViewById(R.id.month);
        NumericWheelAdapter startMouthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
        startMouthAdapter.setLabel("");
        month.setViewAdapter(startMouthAdapter);
        month.setCyclic(true);
        month.addScrollingListener(wheelListener);

        day = (WheelView) popupView.findViewById(R.id.day);

        // The day adapter is set for the default year and month before the day index is chosen.
        updateDayAdapter(START_YEAR, START_MOUTH);

        day.addScrollingListener(wheelListener);
        day.setCyclic(true);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        // Default values become indexes by the same offsets used everywhere else in this class.
        year.setCurrentItem(START_YEAR - 1950);
        month.setCurrentItem(START_MOUTH - 1);
        day.setCurrentItem(START_DAY - 1);
        return popupView;
    }

}
