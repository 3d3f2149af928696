/*
 * Lets a new user pick a birth date on three wheels (year, month, day) and checks it is at least
 * 18 years back before sign-up continues. Year item 0 stands for 1950, and month and day items are
 * zero-based, so every read adds an offset. When a wheel stops, the day wheel's adapter is rebuilt
 * for the chosen month and a yyyyMMdd string is written into etBirthday. Continue re-checks the
 * age, passes that string to the hosting SignUpActivity and posts a NumberModel carrying the
 * fragment's position; back posts a CountHolder with the same position.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.data.analytics.AnalyticsManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.CountHolder;
import com.brarano.app.ui.event.NumberModel;
import com.brarano.app.ui.widget.wheelview.OnWheelChangedListener;
import com.brarano.app.ui.widget.wheelview.WheelView;
import com.brarano.app.ui.widget.wheelview.adapters.NumericWheelAdapter;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BirthdayFragment extends BaseFragment {

    //region views
    ImageButton btnBack;
    WheelView month;
    WheelView day;
    WheelView year;
    TextView tvBirthdayName;
    EditText etBirthday;
    RelativeLayout rlBirthday;
    TextView tvErrorInfo;
    Button btnContinue;
    RelativeLayout lodingView;
    //endregion

    private int defaultYear = 1996;
    private int defaultMonthIndex = 0;
    private int defaultDayIndex = 1;

    /**
     * One listener is shared by all three wheels, so any wheel finishing a scroll recomputes the
     * whole date.
     */
    OnWheelChangedListener wheelChangeListener = new OnWheelChangedListener() {

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Converts the wheel index to a calendar year, e.g. index 46 gives 1996.
            int yy = year.getCurrentItem() +1950;
            int mm = month.getCurrentItem()+1;
            // Rebuilds the day wheel before the text is written, so its item count follows the
            // year and month just chosen.
            updateDayWheel(yy,mm);
            StringBuilder sb = new StringBuilder();
            // Builds year, two-digit month and two-digit day with no separators, e.g. year index
            // 46, month index 1 and day index 8 give "19960209".
            sb.append(year.getCurrentItem()+1950+"").append(month.getCurrentItem()+1<10?("0"+(month.getCurrentItem()+1)):(month.getCurrentItem()+1)+"").append( day.getCurrentItem()+1< 10?("0" + (day.getCurrentItem()+1)):(day.getCurrentItem()+1)+"");
            etBirthday.setText(sb.toString());
            // Continue is enabled here, after a wheel has settled on a date.
            btnContinue.setEnabled(true);
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }
    };


    /**
     * The position stored here is read back in onClick for both the back and the continue events.
     */
    public static  BirthdayFragment newInstance(int pos){
        BirthdayFragment fragment = new BirthdayFragment();
        Bundle b = new Bundle();
        b.putInt("position",pos);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_signup_birthday, container, false);
        RelativeLayout rl = (RelativeLayout) ret.findViewById(R.id.rlBaseBottomContent);
        // The picker must be added to the inflated tree before binding, because the binding looks
        // up the year, month and day wheels in ret as required views.
        rl.addView(createDatePicker(inflater), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, ret);
        // The loading overlay is hidden as soon as the view is created.
        lodingView.setVisibility(View.GONE);
        return ret;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // The fragment only posts events and handles none, so it stays off the bus.
        return false;
    }

    /**
     * Builds the wheel layout, wires each wheel to the shared listener and selects the default
     * date. The day wheel's adapter has to exist before its current item is set.
     */
    private View createDatePicker(LayoutInflater inflater) {
        // The year wheel runs from 1950 up to the device's current year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int yy = defaultYear;
        int mm = defaultMonthIndex + 1;
        int dd = defaultDayIndex;
        // Inflated without a parent; onCreateView supplies the layout params when adding it.
        View view = inflater.inflate(R.layout.wheel_date_picker, null);

        // year
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), 1950, currentYear);
        yearAdapter.setLabel("");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(true);
        year.addScrollingListener(wheelChangeListener);

        // month
        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
        monthAdapter.setLabel("");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
        month.addScrollingListener(wheelChangeListener);

        // day
        day = (WheelView) view.findViewById(R.id.day);
        // With the defaults this sizes the day wheel for January 1996, so it gets 31 items.
        updateDayWheel(yy, mm);
        day.addScrollingListener(wheelChangeListener);
        day.setCyclic(true);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        // 默认选中默认日期
        year.setCurrentItem(yy - 1950);
        month.setCurrentItem(mm - 1);
        day.setCurrentItem(dd - 1);

        return view;
    }

    /**
     * Returns the number of days in a month from 1 to 12, using divisibility by 4 for leap years:
     * February 1996 gives 29 and February 1997 gives 28. Any other month value falls to 30.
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
                if (isLeapYear) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 30;
        }

    }

    /**
     * Replaces the day adapter with a new one running from 1 to that month's day count,
     * zero-padded to two digits.
     */
    private void updateDayWheel(int yy, int mm) {
        NumericWheelAdapter dayAdapter =  new NumericWheelAdapter(getContext(), 1, getDaysInMonth(yy, mm), "%02d");
        dayAdapter.setLabel("");
        day.setViewAdapter(dayAdapter);
    }

    /**
     * Handles the two buttons the binding wires to this method; other ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                CountHolder holder = new CountHolder();
                // Reads the position stored by newInstance, so the fragment has to be created that
                // way.
                holder.count = getArguments().getInt("position");
                EventBus.getDefault().post(holder);
                break;
            case R.id.btn_continue:
                AnalyticsManager.getInstance().onEvent(getActivity(),"\u6ce8\u518c\u751f\u65e5\u8bbe\u7f6e\u786e\u8ba4");
                Calendar calendar = Calendar.getInstance();
                int year_cur = calendar.get(Calendar.YEAR);
                int user_year = year.getCurrentItem()+1950;
                // Packs month and day into one number, e.g. March 5 gives 305, so a single compare
                // orders dates within a year.
                int user_month_day = (month.getCurrentItem()+1)*100 + (day.getCurrentItem()+1);
                // Calendar.MONTH is zero-based, hence the +1 to match the wheel value.
                int today_month_day = (calendar.get(Calendar.MONTH)+1)*100 + calendar.get(Calendar.DAY_OF_MONTH);
                // With current year Y, a birth year after Y - 18, or in Y - 18 after today's
                // month and day, is rejected.
                if (user_year >year_cur-18 || (user_year == year_cur-18 && user_month_day > today_month_day)){
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText(getResources().getString(R.string.birthday_hint));
                    return;
                }
                tvErrorInfo.setVisibility(View.GONE);
                // The field is only filled by the wheel listener; empty text ends the click here
                // after the error line has been hidden.
                String bithdayStr = etBirthday.getText().toString();
                if (StringUtils.isEmpty(bithdayStr)){
                    return;
                }
                KeyboardUtils.hideSoftInput(etBirthday,getActivity());
                // Removes any hyphens so only digits reach the activity; the listener's own output
                // has none.
                bithdayStr = bithdayStr.replaceAll("\\-","");
                NumberModel model = new NumberModel();
                model.number = getArguments().getInt("position");
                ((SignUpActivity)getActivity()).setBirthday(bithdayStr);
                // setBirthday runs before this post, so the activity already holds the string when
                // the event goes out.
                EventBus.getDefault().post(model);
                break;
        }
    }
}
