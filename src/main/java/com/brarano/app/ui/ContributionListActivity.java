/*
 * Shows a ranking screen with day, week and total tabs, each a MeRankListFragment held in the
 * list_content container. The rank type comes from the intent's "rank_type" extra. It chooses the
 * title and is passed to each fragment together with a period code of 1, 2 or 3. onCreate uses the
 * bound view fields right after super.onCreate, so they must be bound by then. It then recovers
 * fragments the fragment manager kept under their tags, shows the day tab, and switches tabs when
 * the radio selection changes.
 */
package com.brarano.app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brarano.app.ui.base.BaseActivity;
import com.vikko.im.R;

/**
 * These view fields are filled by ContributionListActivity_ViewBinding and nulled again by its
 * unbind.
 */
public class ContributionListActivity extends BaseActivity {
    ImageButton btnBack;
    TextView titleText;
    ImageButton btnRight;
    View titleLine;
    RadioButton rbDay;
    RadioButton rbWeek;
    RadioButton rbTotal;
    RadioGroup radioGroup;
    View line;
    FrameLayout listContent;
    /**
     * 0 selects the my_lover title and any other value selects my_sugar_daddy. It stays 0 when
     * there are no extras or the string is not a number.
     */
    private int rankType;
    /**
     * Each tab fragment is created lazily in showRankTab or recovered by tag in onCreate. A
     * recreated activity therefore reuses restored fragments and does not add duplicates.
     */
    private MeRankListFragment dayFragment;
    private MeRankListFragment weekFragment;
    private MeRankListFragment totalFragment;

    /**
     * Tab index 0, 1 or 2 maps to the day, week or total fragment, with period code 1, 2 or 3;
     * other indexes do nothing. Adding a fragment is its own commit, and a second transaction
     * hides the other tabs and shows the chosen one. For example, picking week before it exists
     * builds it with (rankType, 2), adds it as "rank_week", then hides day and shows week.
     */
    private void showRankTab(int tabIdx) {
        switch (tabIdx) {
            case 0: {
                if (dayFragment == null)
                    dayFragment = MeRankListFragment.newInstance(rankType, 1);
                // The isAdded check stops a fragment that is already in the manager from being
                // added a second time.
                if (!dayFragment.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.list_content, dayFragment, "rank_day");
                    // commitAllowingStateLoss lets the commit run even after state has been saved.
                    // The change may then be lost if the activity is restored.
                    transaction.commitAllowingStateLoss();
                }
                FragmentTransaction tabTransaction = getSupportFragmentManager().beginTransaction();
                hideOtherRankTabs(tabTransaction, dayFragment);
                tabTransaction.show(dayFragment);
                tabTransaction.commitAllowingStateLoss();
                break;
            }
            case 1: {
                if (weekFragment == null)
                    weekFragment = MeRankListFragment.newInstance(rankType, 2);
                if (!weekFragment.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.list_content, weekFragment, "rank_week");
                    transaction.commitAllowingStateLoss();
                }
                FragmentTransaction tabTransaction = getSupportFragmentManager().beginTransaction();
                hideOtherRankTabs(tabTransaction, weekFragment);
                tabTransaction.show(weekFragment);
                tabTransaction.commitAllowingStateLoss();
                break;
            }
            case 2: {
                if (totalFragment == null)
                    totalFragment = MeRankListFragment.newInstance(rankType, 3);
                if (!totalFragment.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.list_content, totalFragment, "rank_total");
                    transaction.commitAllowingStateLoss();
                }
                FragmentTransaction tabTransaction = getSupportFragmentManager().beginTransaction();
                hideOtherRankTabs(tabTransaction, totalFragment);
                tabTransaction.show(totalFragment);
                tabTransaction.commitAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * Hides every existing tab fragment except keep. Null fields are skipped, so tabs the user
     * never opened are not created here.
     */
    private void hideOtherRankTabs(FragmentTransaction transaction, MeRankListFragment keep) {
        if (dayFragment != null && dayFragment != keep) transaction.hide(dayFragment);
        if (weekFragment != null && weekFragment != keep) transaction.hide(weekFragment);
        if (totalFragment != null && totalFragment != keep) transaction.hide(totalFragment);
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // Integer.parseInt also throws NumberFormatException for a null string, so a missing
        // "rank_type" value also leaves rankType at 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String rank_type = extras.getString("rank_type");
            try {
                rankType = Integer.parseInt(rank_type);
            } catch (NumberFormatException e) {
                rankType = 0;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.contribution_list_activity;
    }

    public void onBtnBackClicked() {
        finish();
    }

    /**
     * The right button is hidden in onCreate, so this handler is not reached while the button
     * stays GONE.
     */
    public void onBtnRightClicked() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (rankType == 0) {
            titleText.setText(R.string.my_lover);
        }else {
            titleText.setText(R.string.my_sugar_daddy);
        }
        btnRight.setVisibility(View.GONE);
        btnRight.setImageResource(R.drawable.icon_me_rank_help);

        // These are the same tags showRankTab uses when it adds fragments. Each lookup returns
        // null when the manager holds no such fragment.
        dayFragment = (MeRankListFragment) getSupportFragmentManager().findFragmentByTag("rank_day");
        weekFragment = (MeRankListFragment) getSupportFragmentManager().findFragmentByTag("rank_week");
        totalFragment = (MeRankListFragment) getSupportFragmentManager().findFragmentByTag("rank_total");
        // The day tab is shown first and its button is made bold to match. The other buttons keep
        // their default typeface until the selection changes.
        showRankTab(0);
        rbDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case shows its tab and makes only the checked button bold, resetting the
                // other two to normal.
                switch (checkedId){
                    case R.id.rb_day:
                        showRankTab(0);
                        rbDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rbWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rbTotal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case R.id.rb_week:
                        showRankTab(1);
                        rbDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rbWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rbTotal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case R.id.rb_total:
                        showRankTab(2);
                        rbDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rbWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rbTotal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                }
            }
        });
    }
}
