package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.adapter.LanguageAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.vikko.im.R;

/**
 * Language picker (page "language"). A tap in the list stores the language and broadcasts
 * "event_refresh_language", which recreates the open pages.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ivLanguageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvLanguage);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(new LanguageAdapter(this));
    }
}
