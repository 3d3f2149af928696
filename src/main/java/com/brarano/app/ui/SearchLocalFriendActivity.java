package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.FriendManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.ui.adapter.SearchFriendAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.vikko.im.R;

import java.util.List;

/**
 * Searches the loaded friend list by nickname as the user types (page "search_local_friend").
 */
public class SearchLocalFriendActivity extends BaseActivity {

    private SearchFriendAdapter adapter;
    private View emptyView;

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
        adapter = new SearchFriendAdapter();
        recyclerView.setAdapter(adapter);
        EditText etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        List<UserProfile> result = FriendManager.getSingleton().searchFriends(keyword);
        adapter.setFriends(result);
        emptyView.setVisibility(keyword.length() > 0 && (result == null || result.isEmpty()) ? View.VISIBLE : View.GONE);
    }
}
