package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarano.app.ui.base.BaseFragment;
import com.vikko.im.R;

/**
 * Message tab of the main page: two sub-tabs, the chat sessions ({@link MessageFragment}) and
 * the notices feed ({@link DynamicFragment}); the chats show first.
 */
public class MessageTabFragment extends BaseFragment {

    private static final String TAG_MESSAGE = "MessageFragment";
    private static final String TAG_DYNAMIC = "DynamicFragment";

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_tab, container, false);
        RadioGroup tabs = (RadioGroup) root.findViewById(R.id.rgMessageTabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId == R.id.rbMessageDynamic ? TAG_DYNAMIC : TAG_MESSAGE);
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            showTab(TAG_MESSAGE);
        }
    }

    private void showTab(String tag) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment target = manager.findFragmentByTag(tag);
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != target) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            target = TAG_DYNAMIC.equals(tag) ? new DynamicFragment() : new MessageFragment();
            transaction.add(R.id.flMessageTabContent, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
    }
}
