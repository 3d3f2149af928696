/*
 * Hosts up to four tab pages in one container and shows one at a time, under a title bar whose
 * right side switches between a delete icon and a cancel text. onCreate first looks up pages the
 * FragmentManager already holds by tag, so a recreated activity reuses them instead of adding
 * copies. It then reads the starting tab from the launch extras and calls showTab. showTab opens a
 * fresh transaction, hides every known page, adds or shows the requested one, and commits. The two
 * title-bar buttons post a mode event over EventBus, and the event type depends on the current
 * tab.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.ui.CallHistoryFragment;
import com.brarano.app.ui.FriendListFragment;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.NameHolder;
import com.brarano.app.ui.event.TitleHolder;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

public class CallHistoryActivity extends BaseActivity {
    /**
     * Cached page references; each stays null until it is found by tag or created in showTab, and
     * hideAllFragments skips the null ones.
     */
    private CallHistoryFragment fragmentType0;
    private CallHistoryFragment fragmentType1;
    private FragmentManager fragmentManager;
    private FriendListFragment friendListFragment;
    private CallHistoryFragment fragmentType3;
    /**
     * Reassigned at the start of every showTab, because a FragmentTransaction can be committed
     * only once.
     */
    private FragmentTransaction transaction;
    /**
     * Index of the requested tab, 0 to 3; it also decides which event type the title-bar buttons
     * post: tab 2 gets TitleHolder and the others get NameHolder.
     */
    private int selectedTab = 0;
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentManager = getSupportFragmentManager();
        // These tags must match the ones used when pages are added in showTab, or a recreated
        // activity would add a second copy of a page.
        this.fragmentType0 = (CallHistoryFragment) fragmentManager.findFragmentByTag("call_history_type0");
        this.fragmentType1 = (CallHistoryFragment) fragmentManager.findFragmentByTag("call_history_type1");
        this.friendListFragment = (FriendListFragment) fragmentManager.findFragmentByTag("call_history_friends");
        this.fragmentType3 = (CallHistoryFragment) fragmentManager.findFragmentByTag("call_history_type3");
        // This transaction is not committed here; showTab replaces it with its own.
        this.transaction = fragmentManager.beginTransaction();
        tvTitle.setText(R.string.chat_record);

        tvRight.setText(R.string.cancel);
        tvRight.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
        tvRight.setVisibility(View.GONE);

        // Starts outside selection mode, with the delete icon shown and the cancel text hidden;
        // the two click handlers swap these.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.nav_icon_delete);
        //init the target index tab
        Bundle b = getIntent().getExtras();
        // The index extra is read as a String and parsed, so "2" selects the friend list; any
        // value above 3 falls back to tab 0.
        if (b != null && b.containsKey("index")){
           selectedTab =  Integer.parseInt(b.getString("index"));
           if (selectedTab > 3) selectedTab = 0;
        }else{
            selectedTab = 0;
        }
        showTab(selectedTab);
        GameRecordManager.getSingleton().refresh(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_history_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @OnClick(R.id.right_text_button)
    public void btnCancelOnClick(){
       // Leaves selection mode by posting "normal". Tab 2 holds the FriendListFragment, so it is
       // sent a TitleHolder, while the call-history tabs are sent a NameHolder.
       if(selectedTab != 2){
            EventBus.getDefault().post(new NameHolder("normal"));
        }else{
           EventBus.getDefault().post(new TitleHolder("normal"));
       }
        this.btnRight.setVisibility(View.VISIBLE);
        this.tvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnRight)
    public void btnRightOnClick(){
        // Enters selection mode by posting "check", using the same tab-based choice of event type,
        // then shows the cancel text in place of the icon.
        if(selectedTab != 2){
            EventBus.getDefault().post(new NameHolder("check"));
        }else{
            EventBus.getDefault().post(new TitleHolder("check"));
        }
        this.btnRight.setVisibility(View.GONE);
        this.tvRight.setVisibility(View.VISIBLE);
    }


    /**
     * Tabs map to pages as follows: 0 to type 1, 1 to type 0, 2 to the friend list and 3 to type
     * 3. A page is created with its "type" argument and tagged only on its first visit; later
     * visits just show it. An index outside 0 to 3 commits a transaction that hides every page and
     * shows none.
     */
    private void showTab(int tabIndex) {
        this.transaction = fragmentManager.beginTransaction();
        hideAllFragments();
        switch (tabIndex){
            case 0:
                if (this.fragmentType1 == null){
                    this.fragmentType1 = new CallHistoryFragment();
                    Bundle b = new Bundle();
                    b.putInt("type",1);
                    this.fragmentType1.setArguments(b);
                    this.transaction.add(R.id.fragment_content, this.fragmentType1, "call_history_type1");
                }else{
                    this.transaction.show(this.fragmentType1);
                }

                break;
            case 1:
                if (this.fragmentType0 == null){
                    this.fragmentType0 = new CallHistoryFragment();
                    Bundle b = new Bundle();
                    b.putInt("type",0);
                    this.fragmentType0.setArguments(b);
                    this.transaction.add(R.id.fragment_content, this.fragmentType0, "call_history_type0");
                }else{
                    this.transaction.show(this.fragmentType0);
                }

                break;
            case 2:
                if (friendListFragment == null){
                    friendListFragment = new FriendListFragment();
                    this.transaction.add(R.id.fragment_content, this.friendListFragment, "call_history_friends");
                }else{
                    this.transaction.show(this.friendListFragment);
                }

                break;
            case 3:
                if (this.fragmentType3 == null){
                    this.fragmentType3 = new CallHistoryFragment();
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    this.fragmentType3.setArguments(b);
                    this.transaction.add(R.id.fragment_content, this.fragmentType3, "call_history_type3");
                }else{
                    this.transaction.show(this.fragmentType3);
                }
                break;
        }

        transaction.commit();
    }

    /**
     * Must run after a new transaction is opened, since it only queues hide operations on the
     * current transaction.
     */
    private void hideAllFragments() {
        if (fragmentType0 != null){
            transaction.hide(fragmentType0);
        }
        if (fragmentType1 != null){
            transaction.hide(fragmentType1);
        }
        if (friendListFragment != null){
            transaction.hide(friendListFragment);
        }
        if (fragmentType3 != null){
            transaction.hide(fragmentType3);
        }
    }


    @OnClick(R.id.btn_back)
    public void onBack(){
        this.finish();
    }

}
