package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.model.LocalContact;
import com.brarano.app.ui.adapter.ContactAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.ContactSmsHelper;
import com.vikko.im.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the phone's contacts by name or number as the user types (page "search_contacts").
 */
public class SearchMyContactsActivity extends BaseActivity {

    private ContactAdapter adapter;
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
        adapter = new ContactAdapter(this);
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
        ArrayList<LocalContact> result = new ArrayList<>();
        if (keyword.length() > 0) {
            String key = keyword.toLowerCase(Locale.ROOT);
            for (LocalContact contact : ContactSmsHelper.getContacts()) {
                String name = contact.getName();
                String phone = contact.getPhoneNo();
                if ((name != null && name.toLowerCase(Locale.ROOT).contains(key))
                        || (phone != null && phone.contains(keyword))) {
                    result.add(contact);
                }
            }
        }
        adapter.setContacts(result);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(keyword.length() > 0 && result.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
