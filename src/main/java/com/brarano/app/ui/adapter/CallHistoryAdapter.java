/*
 * Lists the call records of one call type, read from GameRecordManager on every count and bind, so
 * the adapter keeps no copy of the records. A mode string switches behaviour: a null, empty or
 * "normal" mode makes a row tap open the caller's profile. Any other mode shows check boxes, and a
 * tap toggles the record in selectedRecords and posts that list on EventBus. setMode clears the
 * selection when returning to normal or empty mode and redraws every row. Sliding a row reveals a
 * delete button that removes only that record through GameRecordManager.
 */
package com.brarano.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GameRecordManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.CallRecord;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.ListUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录 适配器
 */
public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.UserLevelViewHolder> {

    // 通话类型
    private int callType;
    /**
     * The check box is shown only when mode is non-null and not "normal". A row tap treats both
     * "normal" and an empty mode as browsing.
     */
    private String mode;
    /**
     * Membership is tested with contains and remove, so it depends on CallRecord equality.
     */
    private List<CallRecord> selectedRecords = new ArrayList<>();

    /**
     * Hands out the live list itself, so a caller that changes it also changes which rows show as
     * checked.
     */
    public List<CallRecord> getSelectedRecords() {
        return selectedRecords;
    }

    /**
     * 设置通话类型
     *
     * @param callType
     */
    public void setCallType(int callType) {
        // Does not redraw by itself. Count and rows change only when the adapter is next notified.
        this.callType = callType;
    }

    @Override
    public void onBindViewHolder(final UserLevelViewHolder holder, int position) {
        final List<CallRecord> records = GameRecordManager.getSingleton().getRecords(callType);
        // Skips the bind if the records list is null or has shrunk below this position since the
        // count was taken.
        if (position < 0 || records == null || position >= records.size()) return;
        final CallRecord record = records.get(position);
        if (record == null) return;

        ImageLoader.getInstance().loadImage(holder.ivHeader, record.headUrl);
        holder.tvName.setText(record.nickName);
        AnchorProfile user = VideoGameCallManager.getSingleton().getCurrentUser();
        boolean isVerified = user != null ? user.isIdentityVerified() : false;
        // isVerified can be true only when user is non-null, so user.getGender() here cannot hit a
        // null user.
        if(callType == 0 && isVerified && user.getGender() == 0) {
            // Flag 1 shows the rich-man badge, 2 shows the other badge, and any other value shows
            // none.
            int richManFlag = UserProfileManager.getSingleton().getRichManFlag(record.uId);
            if(richManFlag == 1) {
                Drawable drawable = ContextCompat.getDrawable(MeowApp.getAppContext(), R.drawable.is_rich_man);
                // setCompoundDrawables draws a drawable only with the bounds already set, so they
                // are set to its intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tvName.setCompoundDrawables(null, null, drawable, null);
            }else if(richManFlag == 2){
                Drawable drawable = ContextCompat.getDrawable(MeowApp.getAppContext(), R.drawable.not_rich_man);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tvName.setCompoundDrawables(null, null, drawable, null);
            }else{
                holder.tvName.setCompoundDrawables(null, null, null, null);
            }
        }else{
            // Both branches that show no badge clear the drawables, so a recycled row never keeps
            // a badge from an earlier record.
            holder.tvName.setCompoundDrawables(null, null, null, null);
        }


        // End types "1", "2" and "3" hide the duration and show the unanswered-call group instead.
        if ("1".equals(record.endType) || "2".equals(record.endType) || "3".equals(record.endType)) {
            holder.tvCallTime.setVisibility(View.GONE);
            holder.llUnCall.setVisibility(View.VISIBLE);
            // Call types 0 and 3 use the _s icon. Every other type uses the _n icon.
            if (callType == 0 || callType == 3) {
                holder.ivUnCall.setImageDrawable(ResourceUtils.getDrawable(R.drawable.follow_icon_call_s));
            } else {
                holder.ivUnCall.setImageDrawable(ResourceUtils.getDrawable(R.drawable.follow_icon_call_n));
            }
        } else {
            holder.tvCallTime.setVisibility(View.VISIBLE);
            holder.llUnCall.setVisibility(View.GONE);
            String minStr = DateUtils.toMinutes(record.playTime);
            String secStr = DateUtils.getSeconds(record.playTime);
            // If both parts are nonzero, both are shown. If minutes are "0", only seconds are
            // shown; for example, minutes "0" and seconds "45" use the seconds-only format.
            // Otherwise seconds are "0" and only minutes are shown.
            if (!"0".equals(minStr) && !"0".equals(secStr)) {
                holder.tvCallTime.setText(ResourceUtils
                        .getFormattedString(R.string.call_time_format_min_sec, minStr, secStr));
            } else if ("0".equals(minStr)) {
                holder.tvCallTime.setText(ResourceUtils
                        .getFormattedString(R.string.call_time_format_sec, secStr));
            } else {
                holder.tvCallTime.setText(ResourceUtils
                        .getFormattedString(R.string.call_time_format_min, minStr));
            }
        }
        holder.tvDate.setText(DateUtils.formatMillis(record.startTime, "yyyy-MM-dd HH:mm:ss"));
        holder.tvCallId.setText(record.gid);
        //设置check box
        if (mode != null && !mode.equals("normal")) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The check state is set on every bind so recycled rows do not keep another record's
            // tick.
            if (this.selectedRecords.contains(record)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the slide layout reports any state other than 0.
                if (holder.slidLayout.getSlideState() != 0)
                    return;
                if ("normal".equals(mode) || StringUtils.isEmpty(mode)) {
                    PageRouter.openUserProfile(record.uId);
                } else {
                    // The record is taken from the holder's current adapter position, not the
                    // bound one. NO_POSITION (-1) or a position past the end of the captured list
                    // ends the tap with no change.
                    int pos = holder.getAdapterPosition();
                    if (pos < 0 || pos >= records.size()) {
                        return;
                    }
                    CallRecord callRecord = records.get(pos);
                    if (selectedRecords.contains(callRecord)) {
                        holder.checkBox.setChecked(false);
                        selectedRecords.remove(callRecord);
                    } else {
                        holder.checkBox.setChecked(true);
                        // The extra contains check keeps duplicates out of the selection.
                        if (!selectedRecords.contains(callRecord)) {
                            selectedRecords.add(callRecord);
                        }
                    }
                    // The same list object is posted after each toggle, so subscribers receive the
                    // live selection rather than a snapshot.
                    EventBus.getDefault().post(selectedRecords);
                }
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteRecords takes a list, so the single record is wrapped in one. The slide is
                // then closed, and the adapter itself is not notified here.
                List<CallRecord> list = new ArrayList<CallRecord>();
                list.add(record);
                GameRecordManager.getSingleton().deleteRecords(callType, list);
                holder.slidLayout.close();

            }
        });
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout params from the row's
        // XML root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_history, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<CallRecord> list = GameRecordManager.getSingleton().getRecords(callType);
        return ListUtil.isEmpty(list) ? 0 : list.size();
    }

    /**
     * Fields are filled by ButterKnife through CallHistoryAdapter$UserLevelViewHolder_ViewBinding.
     */
    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCallTime;
        TextView tvDate;
        TextView tvCallId;
        CCCircleImageView ivHeader;
        CheckBox checkBox;
        LinearLayout llUnCall;
        ImageView ivUnCall;

        TextView btnDelete;
        SlideLayout slidLayout;


        public UserLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
        // Leaving selection mode empties the selection, so re-entering starts with nothing
        // checked. The full redraw then shows or hides every check box.
        if ("normal".equals(this.mode) || StringUtils.isEmpty(mode)) {
            if (selectedRecords != null) {
                selectedRecords.clear();
            }
        }
        notifyDataSetChanged();
    }
}
