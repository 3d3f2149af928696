/*
 * Shows the paid call records from VideoGameListManager, each as a 64dp row with date, time,
 * diamond count, a converted amount and a paid or pending status. The list is read from the
 * manager on every count and bind, so nothing is cached here.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.logic.videogame.VideoGameListManager;
import com.brarano.app.logic.videogame.model.PaidCallRecord;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Picks one of two label strings and rates based on AppUtils.isNotificationEnabled: true
     * multiplies by 0.0016, false by 0.01, and the result is formatted to two decimals. For
     * example, 500 gives the label followed by 0.8 or 5, formatted to two places.
     */
    private String formatAmount(int amount) {
        String str;
        if (AppUtils.isNotificationEnabled()) {
            str = ResourceUtils.getString(R.string.googel_exchange_text_1) + StringUtils.formatFixed((double) amount * 0.0016, 2);
        } else {
            str = ResourceUtils.getString(R.string.exchange_text_1) + StringUtils.formatFixed((double) amount * 0.01, 2);
        }

        return str;
    }

    @Override
    public int getItemCount() {
        List<PaidCallRecord> list = VideoGameListManager.getInstance().getGames();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(MeowApp.getInstance()).inflate(R.layout.records_item, null);
        // The inflated view has no parent, so width and the 64dp height are set explicitly.
        v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(64.0F)));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {

            ViewHolder vh = (ViewHolder) holder;

            List<PaidCallRecord> list = VideoGameListManager.getInstance().getGames();
            // The position is checked against the list size, so a list that shrank since layout
            // leaves the row unchanged instead of throwing.
            if (position < 0 || list == null || position >= list.size()) {
                return;
            }

            PaidCallRecord record = list.get(position);
            if (record == null) {
                return;
            }

            // Date and time both come from the same startTime, split into a two-digit-year date
            // and a 24-hour time.
            vh.tvDate.setText(DateUtils.formatMillis(record.startTime, "yy-MM-dd"));
            vh.tvTime.setText(DateUtils.formatMillis(record.startTime, "HH:mm:ss"));

            // diamond is shown with its sign, but the converted amount uses its absolute value, so
            // a record of -500 shows -500 diamonds and the amount for 500.
            vh.tvDiamond.setText("" + record.diamond);

            // 设置美元金额
            vh.tvDoller.setText(formatAmount(Math.abs(record.diamond)));

            // 设置收入状态
            if (record.getPayStatus() == 1) {
                // Pay status 1 gets the paid text, color and background, and any other status gets
                // the in-progress style. All three properties are set in both branches, so a
                // recycled row keeps none of its earlier styling.
                vh.tvStatus.setText(R.string.withdraw_status_paid);
                vh.tvStatus.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
                vh.tvStatus.setBackgroundResource(R.drawable.bg_corner_withdraw_status_font6);
            } else {
                vh.tvStatus.setText(R.string.withdraw_status_doing);
                vh.tvStatus.setTextColor(ResourceUtils.getColor(R.color.font_color_1));
                vh.tvStatus.setBackgroundResource(R.drawable.bg_corner_withdraw_status_font3);
            }

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvTime;
        TextView tvDiamond;
        TextView tvDoller;
        TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    
}
