package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.RankListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search on the discover page (page "video_search"): finds hosts of the loaded lists by their id
 * or by a part of their nickname; a result opens the call screen for that host.
 */
public class VideoSearchActivity extends BaseActivity {

    /** The discover lists: hot and new. */
    private static final int[] RANK_IDS = {1, 2};

    private final List<AnchorProfile> results = new ArrayList<>();
    private RecyclerView.Adapter<ResultHolder> adapter;
    private View emptyView;
    private EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ivSearchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.tvSearchEmpty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvSearch);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new ResultAdapter();
        recyclerView.setAdapter(adapter);
        etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(v.getText().toString().trim());
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String keyword) {
        results.clear();
        if (keyword.length() > 0) {
            Map<String, AnchorProfile> found = new LinkedHashMap<>();
            AnchorProfile byId = RankListManager.getSingleton().findById(keyword);
            if (byId != null) {
                found.put(byId.getUId(), byId);
            }
            String key = keyword.toLowerCase(Locale.ROOT);
            for (int rankId : RANK_IDS) {
                List<AnchorProfile> items = RankListManager.getSingleton().getRankItems(rankId);
                if (items == null) {
                    continue;
                }
                for (AnchorProfile profile : items) {
                    String name = profile.getNickName();
                    if (name != null && name.toLowerCase(Locale.ROOT).contains(key) && !found.containsKey(profile.getUId())) {
                        found.put(profile.getUId(), profile);
                    }
                }
            }
            results.addAll(found.values());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(keyword.length() > 0 && results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvId;

        ResultHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.ivSearchAvatar);
            tvName = (TextView) itemView.findViewById(R.id.tvSearchName);
            tvId = (TextView) itemView.findViewById(R.id.tvSearchId);
        }
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {
        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            final AnchorProfile profile = results.get(position);
            holder.tvName.setText(profile.getNickName());
            holder.tvId.setText("ID: " + profile.getUId());
            ImageLoader.getInstance().loadImage(holder.ivAvatar, profile.getHeadImg());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatDefault(profile.getUId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
