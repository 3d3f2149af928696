/*
 * An in-game tip banner with an icon and a text line. showTip sets the text and makes the banner
 * and both of its children visible. hide hides only the banner itself.
 */
package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vikko.im.R;

/**
 * 游戏中提示
 */
public class McGameTipView extends RelativeLayout {

    private TextView tipText;
    private ImageView iconView;

    public McGameTipView(Context context) {
        super(context);
        initView(context);
    }

    public McGameTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public McGameTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public McGameTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_mc_game_tip,this);
        iconView = (ImageView) view.findViewById(R.id.ivIcon);
        tipText = (TextView) view.findViewById(R.id.tvTip);
    }

    /**
     * Shows the text exactly as given. Each call replaces the previous text.
     */
    public void showTip(String text) {
        this.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        tipText.setVisibility(VISIBLE);
        tipText.setText(text);
    }

    public void hide() {
        // The icon and text keep their own visibility, so the next showTip only has to bring the
        // banner back.
        this.setVisibility(GONE);
    }
}
