/*
 * Shows the gifts received by one user in a three-column grid. The user id comes from the "uid"
 * intent extra read in getExtra. onCreate sets up the list and asks GameRecordCache to load that
 * user's records, and the grid fills later when the cache posts an update event for the same user.
 * The back button closes the screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.GameRecordCache;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.ui.adapter.RecvGiftAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.ui.widget.GridItemDecoration;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class UserGiftList extends BaseActivity {
    ImageButton btnBack;
    TextView titleText;
    TextView rightTextButton;
    ImageButton btnRight;
    View titleLine;
    RecyclerView giftList;

    private RecvGiftAdapter giftAdapter;
    private String userId;
    @Override
    protected int getLayoutId() {
        return R.layout.user_gift_list;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle bundle = getIntent().getExtras();
        // userId stays null when the extra is absent; the filter in onRecvGiftList then never
        // matches, so the grid stays empty.
        if (bundle != null) {
            if (bundle.containsKey("uid")) {
                userId = bundle.getString("uid");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(R.string.user_gift_list_title);
        giftAdapter = new RecvGiftAdapter();
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 3);
        giftList.setLayoutManager(layoutManager);
        giftList.addItemDecoration(new GridItemDecoration(this));
        giftList.setAdapter(giftAdapter);
        GameRecordCache.getSingleton().requestRecords(userId);
    }

    @Subscribe
    public void onRecvGiftList(GameRecordCache.CacheUpdateEvent event) {
        // Only update events of type 151 for this user are taken, and the records are then read
        // from the cache rather than from the event.
        if (event.getType() == 151 && !StringUtils.isEmpty(event.uid)
                && event.uid.equals(userId)) {
            ArrayList<GiftInfo> records = GameRecordCache.getSingleton().getRecords(userId);
            giftAdapter.setGifts(records);
        }
    }

    public void onViewClicked() {
        finish();
    }
}
