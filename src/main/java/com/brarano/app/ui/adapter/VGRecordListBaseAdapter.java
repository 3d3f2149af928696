/*
 * Base RecyclerView adapter for transaction record lists; a subclass supplies the data, the row
 * titles and the click action. getRecords is asked anew on every count, bind and click, so the
 * adapter keeps no copy and follows the subclass's current list. Each row shows an optional date
 * separator, the record's offset, the subclass title and the start time. A tap passes the record's
 * hId to openRecord.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.logic.videogame.model.TransactionRecord;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.List;

public abstract  class VGRecordListBaseAdapter extends RecyclerView.Adapter<VGRecordListBaseAdapter.UserLevelViewHolder> {

    @Override
    public void onBindViewHolder(UserLevelViewHolder holder, int position) {
        final List<TransactionRecord> records = getRecords();
        // Out-of-range positions or a null list return without touching the holder.
        if (position < 0 || records == null || position >= records.size()) {
            return;
        }
        TransactionRecord record = records.get(position);
        if (record == null) {
            return;
        }
        // The separator is hidden explicitly when there is no label, because a recycled holder may
        // still show one from a previous row.
        if (!StringUtils.isEmpty(record.cachedLabel)) {
            holder.tvDateSeparator.setVisibility(View.VISIBLE);
            holder.tvDateSeparator.setText(record.cachedLabel);
        } else {
            holder.tvDateSeparator.setVisibility(View.GONE);
        }
        holder.tvNum.setText(record.offset);
        holder.tvTitle.setText(getRecordTitle(record));

        // Start time shown as month-day and 24-hour time with seconds, with no year.
        holder.tvDate.setText(DateUtils.formatMillis(record.startTime, "MM-dd HH:mm:ss"));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time rather than captured at bind. Inserts or removals
                // since binding then still map to the right record, and NO_POSITION (-1) is
                // rejected by the check below.
                int pos = holder.getAdapterPosition();
                List<TransactionRecord> current = getRecords();
                if (pos < 0 || current == null || pos >= current.size()) {
                    return;
                }
                TransactionRecord clicked = current.get(pos);
                openRecord(clicked.hId);
            }
        });
    }

    protected abstract void openRecord(String hId);

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<TransactionRecord> records = getRecords();
        return records == null ? 0 : records.size();
    }

    /**
     * Called on every count, bind and click. It may return null, which shows as an empty list.
     */
    protected abstract List<TransactionRecord> getRecords();

    protected abstract String getRecordTitle(TransactionRecord record);

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvNum;
        TextView tvDate;
        TextView tvDateSeparator;

        public UserLevelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
