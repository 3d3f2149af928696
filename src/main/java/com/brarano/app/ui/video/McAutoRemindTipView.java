/*
 * A tip bar with a single remind button, inflated into itself. A showing flag is tracked next to
 * the view's visibility, and show() and hide() act only when visibility moves between GONE and not
 * GONE. A tap on the button clears the flag, notifies the listener if one is set, and then hides
 * the bar.
 */
package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vikko.im.R;

/**
 * 要求开启自动查找
 */
public class McAutoRemindTipView extends RelativeLayout {

    public interface OnRemindClickListener {

        void onRemindOneClick();
    }

    private OnRemindClickListener listener;

    private TextView remindOneView;
    /**
     * Starts false. A view that is inflated VISIBLE keeps it false, because show() returns early
     * whenever the view is not GONE.
     */
    private boolean showing = false;

    public McAutoRemindTipView(Context context) {
        super(context);
        initView(context);
    }

    public McAutoRemindTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public McAutoRemindTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public McAutoRemindTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * An INVISIBLE view counts as not hidden here.
     */
    public boolean isHidden() {
        return getVisibility() == View.GONE;
    }

    /**
     * Acts only from GONE. An INVISIBLE view stays INVISIBLE and its flag is left unchanged.
     */
    public void show() {
        if (!isHidden()) {
            return;
        }
        showing = true;
        setVisibility(VISIBLE);

    }

    public void setListener(OnRemindClickListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auto_remind_tip,this);
        TextView tipText = (TextView) view.findViewById(R.id.tvRemindTip);
        remindOneView = (TextView) view.findViewById(R.id.tvRemindOne);
        remindOneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the flag is still cleared by the hide() call below, unless the
                // view is already GONE.
                if (listener != null) {
                    showing = false;
                    listener.onRemindOneClick();
                }
                hide();
            }
        });
        if (this.getVisibility() == VISIBLE) {
            show();
        }
    }

    public void hide() {
        if (isHidden()) {
            return;
        }
        showing = false;
        setVisibility(GONE);
    }
}
