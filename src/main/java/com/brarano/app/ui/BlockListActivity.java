/*
 * Shows a list through BlackListAdapter in a RecyclerView and asks GameListManager for the game
 * list when the activity is created. When a GameEvent of type 193 or 194 arrives, the whole list
 * is redrawn; other types are ignored. The back button closes the screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.GameListManager;
import com.brarano.app.ui.adapter.BlackListAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

public class BlockListActivity extends BaseActivity {

    BlackListAdapter blackListAdapter;
    ImageButton btnBack;
    TextView titleText;
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.block_list_activity;
    }
    //黑名单列表

    @Subscribe
    public void onRecvBlackInfo(GameListManager.GameEvent event) {
        // Both types lead to the same full redraw.
        if (event.getType() == 193) {
            blackListAdapter.notifyDataSetChanged();
        }else if (event.getType() == 194){
            blackListAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blackListAdapter = new BlackListAdapter();
        // recyclerView is used straight after super.onCreate, so it has to be bound by then or
        // this line fails.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(blackListAdapter);
        GameListManager.getInstance().requestGameList();
    }

    /**
     * Bound to the back button; it only finishes the activity.
     */
    public void onViewClicked() {
        finish();
    }
}
