package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.message.CommandConfigRequest;
import com.brarano.app.net.message.ProductListResponse;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.ui.adapter.VideoUserProfileLevelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.vikko.im.R;

/**
 * The user's level (page "video_profile_level"): the current level and the table of all levels
 * (diamonds needed, cards, reward share) loaded from the server (command 112).
 */
public class VideoUserProfileLevelActivity extends BaseActivity {

    private VideoUserProfileLevelAdapter adapter;
    private LevelLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ivLevelBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        TextView tvLevel = (TextView) findViewById(R.id.tvLevelCurrent);
        tvLevel.setText("LV." + (profile != null ? profile.getLvNum() : 0));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvLevels);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new VideoUserProfileLevelAdapter(profile);
        recyclerView.setAdapter(adapter);
        loader = new LevelLoader(this);
        RequestManager.getInstance().request(new CommandConfigRequest(), loader);
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            loader.activity = null;
        }
        super.onDestroy();
    }

    private void onLevelsLoaded(ProductListResponse response) {
        if (response != null) {
            adapter.setLevels(response.getData());
        }
    }

    /** Receives the level list; it forgets the page once that is closed. */
    private static class LevelLoader extends BaseHandler {
        VideoUserProfileLevelActivity activity;

        LevelLoader(VideoUserProfileLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAsynThread(Message msg) {
            sendToMainThread(msg);
        }

        @Override
        public void onMainThread(Message msg) {
            if (activity == null || msg.getData() == null || msg.getData().getInt("result") != 0) {
                return;
            }
            Object resp = msg.getData().getSerializable("resp");
            if (resp instanceof ProductListResponse) {
                activity.onLevelsLoaded((ProductListResponse) resp);
            }
        }
    }
}
