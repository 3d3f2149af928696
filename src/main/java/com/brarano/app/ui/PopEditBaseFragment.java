/*
 * Base class for edit popups. It inflates a shared layout with cancel and save buttons, a content
 * area and a bottom area, and routes the two buttons to onCancel and onSave. The base versions of
 * onCancel, onSave and isEventBusEnabled throw, so subclasses must override all three. Subclasses
 * can fill contentLayout and bottomLayout after onCreateView returns.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brarano.app.ui.base.BaseFragment;
import com.vikko.im.R;

public class PopEditBaseFragment extends BaseFragment {

    protected static String fragmentTypeKey = "fragment_type";
    protected int fragmentType = 0;

    RelativeLayout bottomLayout;
    Button cancelButton;
    Button saveButton;
    RelativeLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View localView = paramLayoutInflater.inflate(R.layout.fragment_popedit_base, paramViewGroup, false);
        cancelButton = (Button) localView.findViewById(R.id.btnCancel);
        saveButton = (Button) localView.findViewById(R.id.btnSave);
        contentLayout = (RelativeLayout) localView.findViewById(R.id.rlBaseContent);
        bottomLayout = (RelativeLayout) localView.findViewById(R.id.rlBaseBottomContent);

        // Clicks go through overridable hooks, so subclasses never need to wire the buttons
        // themselves.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel(view);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave(view);
            }
        });

        return  localView;
    }

    /**
     * This version runs only when a subclass does not override it, and it throws on the first
     * cancel tap.
     */
    protected void onCancel(View view){
        //implement in subfragment
        throw new NullPointerException();
    }

    /**
     * Same rule as onCancel: a subclass must override it, or pressing save throws.
     */
    protected void onSave(View view){
        //implement in subfragment
        throw new NullPointerException();
    }

    /**
     * Throws unless a subclass supplies its own answer.
     */
    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }
}
