package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.ExchangeTextFormatter;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

/**
 * Result of the last call (page "video_game_result"): its length, the time award, the gift award
 * and any early-hangup deduction, each with its money value.
 */
public class WndVideoGameResult extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_game_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnGameResultOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoGameCallManager.CallSettings result = VideoGameCallManager.getSingleton().getCallSettings();
        if (result == null) {
            return;
        }
        int seconds = result.getDuration();
        ((TextView) findViewById(R.id.tvGameResultTime)).setText(
                ResourceUtils.getFormattedString(R.string.time_format_min_sec, String.valueOf(seconds / 60), String.valueOf(seconds % 60)));
        ((TextView) findViewById(R.id.tvGameResultTimeAward)).setText(awardText(result.getTimeAward()));
        ((TextView) findViewById(R.id.tvGameResultAward)).setText(awardText(result.getAward()));
        TextView earlyOut = (TextView) findViewById(R.id.tvGameResultEarlyOut);
        if (result.getEarlyOut() != 0) {
            earlyOut.setText(awardText(result.getEarlyOut()));
        } else {
            findViewById(R.id.llGameResultEarlyOut).setVisibility(View.GONE);
        }
    }

    private static String awardText(int count) {
        return count + " = " + ExchangeTextFormatter.getExchangeText(count);
    }
}
