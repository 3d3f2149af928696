/*
 * Shows a list of UserProfile rows in a RecyclerView: name, avatar, a status icon and a slide-out
 * button. setFriends stores the list and triggers a full rebind. getItemCount and onBindViewHolder
 * both read that same field, so the caller's list is what gets displayed. Each bind attaches fresh
 * click listeners that capture the row's profile. A row tap opens a call chat for that user, and
 * the slide button fetches the user's info and closes the slide layout.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.data.FriendManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import java.util.List;

public class SearchFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference without copying. Null means the adapter shows no rows.
     */
    private List<UserProfile> friends;

    public void setFriends(List<UserProfile> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null root, so the layout_ attributes on the item's root element are not
        // applied and the RecyclerView supplies default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friend_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            if (friends == null || friends.size() == 0) {
                return;
            }
            final UserProfile user = friends.get(i);
            // A null entry returns before anything is set, so a recycled holder keeps showing
            // whatever row it last displayed.
            if (user == null) {
                return;
            }
            holder.tvName.setText(user.nickName);
            ImageLoader.getInstance().loadImage(holder.ivHeader, user.headerUrl);
            // Putting the constant first lets a null orderStatus reach the off icon without a
            // NullPointerException. Example: "0" or "1" gives the on icon, "2" the busy icon, and
            // "3" or null the off icon.
            if ("0".equals(user.orderStatus) || "1".equals(user.orderStatus)) {
                holder.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.cr_state_icon_on));
            } else if ("2".equals(user.orderStatus)) {
                holder.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.cr_state_icon_busy));
            } else {
                holder.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.cr_state_icon_off));
            }
            // The status icon and checkbox are hidden on every bind. INVISIBLE still reserves
            // their space in the layout, unlike GONE.
            holder.ivStatus.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            // Listeners are replaced on each bind and capture this row's user, so a recycled
            // holder never acts on a previous row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.openCallChatByUser("scan", user.uid);
                }
            });
            holder.btnUnfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks FriendManager for this user's info, then closes the slide layout owned
                    // by this holder.
                    FriendManager.getSingleton().fetchUserInfo(user.uid);
                    holder.slidLayout.close();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return friends == null?0: friends.size();
    }

    /**
     * Holds the six views found by ButterKnife.bind. The fields are package-private so the binding
     * class can assign and clear them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        CCCircleImageView ivHeader;
        ImageView ivStatus;
        TextView tvName;
        TextView btnUnfollow;
        SlideLayout slidLayout;
        CheckBox checkBox;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
