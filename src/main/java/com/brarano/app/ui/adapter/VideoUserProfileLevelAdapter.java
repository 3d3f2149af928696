/*
 * Shows one table row per level detail, with four columns: level number, diamond description,
 * maximum card and reward percent. setLevels supplies the data and redraws the whole list. The
 * AnchorProfile from the constructor or setProfile decides which row is drawn in the highlight
 * color. Until levels are set, the list has no rows.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.net.message.ProductModels;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.ArrayUtils;
import com.vikko.im.R;

public class VideoUserProfileLevelAdapter extends RecyclerView.Adapter<VideoUserProfileLevelAdapter.UserLevelViewHolder> {

    /**
     * Stays null until setLevels is called; a null or empty array gives zero rows.
     */
    private ProductModels.ProductDetail[]  levels = null;

    private AnchorProfile profile;


    public VideoUserProfileLevelAdapter(AnchorProfile profile){
        this.profile = profile;
    }

    /**
     * Stores the caller's array itself and redraws every row.
     */
    public void setLevels(ProductModels.ProductDetail[] levels){
        this.levels = levels;

        notifyDataSetChanged();
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_userprofile_level2, parent, false);
        return new UserLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserLevelViewHolder holder, int position) {

        // Positions outside the array, or a cleared array, make the method return before any view
        // is touched.
        if(position < 0 || levels == null || position >= levels.length ){
            return;
        }

        ProductModels.ProductDetail detail = levels[position];
        if(detail == null){
            return;
        }

        // A level number of 5 shows as "LV.5".
        holder.tvC1.setText("LV." + detail.getLvNum() );
        holder.tvC2.setText(detail.getDiamondDesc());
        holder.tvC3.setText(detail.getMaxCard());
        holder.tvC4.setText(detail.getRewardPercent());

        // Levels count from 1 and positions from 0, so a profile at level 3 highlights position 2.
        if( profile != null && position == profile.getLvNum() - 1 ){
            // 高亮当前等级
            holder.tvC1.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_2));
            holder.tvC2.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_2));
            holder.tvC3.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_2));
            holder.tvC4.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_2));
        }else{
            // Colors are set on both paths because holders are recycled; without this, a
            // highlighted row would keep its color when rebound to another level.
            holder.tvC1.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_1));
            holder.tvC2.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_1));
            holder.tvC3.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_1));
            holder.tvC4.setTextColor(MeowApp.getAppContext().getResources().getColor(R.color.font_color_1));
        }

    }

    @Override
    public int getItemCount() {
        return ArrayUtils.isEmpty(levels) ? 0 : levels.length;
    }

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder{
        TextView tvC1;

        TextView tvC2;

        TextView tvC3;

        TextView tvC4;


        public UserLevelViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the profile, without notifying the adapter, so the highlight moves on the next
     * bind.
     */
    public void setProfile(AnchorProfile profile){
        this.profile = profile;
    }
}
