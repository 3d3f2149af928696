/*
 * Shows a list of AnchorProfile rows read from GameListManager's game list on every call, with no
 * copy held by the adapter. getItemCount and onBindViewHolder both read that shared list, so the
 * count and the row at a position reflect whatever it holds at that moment. Each row shows the
 * avatar and nickname. Its button passes the profile's user id to GameListManager.addFavorite.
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
import com.brarano.app.data.GameListManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.DisplayUtil;
import com.vikko.im.R;

import java.util.ArrayList;

public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        ArrayList<AnchorProfile> list = GameListManager.getInstance().getGames();
        // A null list counts as zero rows, so the view shows nothing rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(MeowApp.getInstance()).inflate(R.layout.black_list_item, null);
        // The row is inflated with a null parent, so the layout root gets no parent-based params.
        // Full width and a fixed 60 dp height, converted to pixels, are set here instead.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60.0F));
        v.setLayoutParams(rl);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArrayList<AnchorProfile> list = GameListManager.getInstance().getGames();
        // Guards against the shared list being null or emptied after the count was taken.
        if (list == null || list.size() == 0) {
            return;
        }

        AnchorProfile profile = list.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoader.getInstance().loadAvatar(holder.ivHeader, profile.getHeadImg());
        holder.tvName.setText(profile.getNickName());
        // The listener is replaced on every bind and captures this bind's profile, so a recycled
        // row acts on the profile it now shows.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameListManager.getInstance().addFavorite(profile.getUId());

            }
        });
    }

    /**
     * The three fields are filled by ButterKnife.bind through
     * BlackListAdapter$ViewHolder_ViewBinding and are null again after unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CCCircleImageView ivHeader;
        TextView tvName;
        TextView btnRemove;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
