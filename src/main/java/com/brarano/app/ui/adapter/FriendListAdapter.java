/*
 * Lists friends with sticky letter headers, a button revealed by swiping, and an optional
 * multi-select mode. Item count, header ids, header titles and letter lookup read FriendManager's
 * list for the current groupType. Row binding instead reads the list given to setFriends, so both
 * must hold the same entries in the same order for rows and headers to match. When mode is set and
 * not "normal", rows show a checkbox and taps toggle membership in selectedFriends. That list is
 * posted on EventBus after each tap; otherwise a tap opens a chat with the friend.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.brarano.app.data.FriendManager;
import com.brarano.app.protocol.UserProfile;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderAdapter<FriendListAdapter.HeaderViewHolder> {

    /**
     * Read only by onBindViewHolder. While it is null, rows are left unbound.
     */
    private List<UserProfile> friends;
    /**
     * lastLetter and sectionCount are not read by getHeaderId; header ids come from the first
     * pinyin char of each position, so the same position always gets the same id.
     */
    private char lastLetter = '\0';
    private int sectionCount = 0;
    /**
     * Membership relies on UserProfile equality through contains and remove. The same list object
     * is posted on EventBus and returned by getSelectedFriends, so holders of it see later
     * changes.
     */
    private List<UserProfile> selectedFriends = new ArrayList<>();
    private String mode;
    private int groupType;


    @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            List<UserProfile> list = friends;
            if(list == null)return;
            final UserProfile user = list.get(position);
            if(user == null)return;

            holder.tvName.setText(user.nickName);
            ImageLoader.getInstance().loadAvatar(holder.ivHeader, user.headerUrl);
            // The tick is set in both directions from selectedFriends, so a recycled row does not
            // carry over a previous friend's state.
            if(mode != null && !mode.equals("normal")){
                holder.checkBox.setVisibility(View.VISIBLE);
                if(selectedFriends.contains(user)){
                    holder.checkBox.setChecked(true);
                }else {
                    holder.checkBox.setChecked(false);
                }
            }else {
                holder.checkBox.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // 侧滑打开的情况下禁止点击事件
                    if (holder.slidLayout.getSlideState() != 0) {
                        return;
                    }
                    // Here a blank mode counts as normal and opens a chat. The bind check above
                    // shows the checkbox for any non-null mode other than "normal", including an
                    // empty one.
                    if(!"normal".equals(mode) && !StringUtils.isBlank(mode)){
                        if(selectedFriends.contains(user)){
                            holder.checkBox.setChecked(false);
                            selectedFriends.remove(user);
                        }else {
                            holder.checkBox.setChecked(true);
                            if(!selectedFriends.contains(user)){
                                selectedFriends.add(user);
                            }
                        }
                        // The same mutable list is posted after every add or remove.
                        EventBus.getDefault().post(selectedFriends);
                    }else {
                        PageRouter.openCallChatDefault(user.uid);
                    }
                }
            });
            holder.btnUnfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button sits behind the slide. It asks FriendManager to fetch info for
                    // this uid, then closes the slide.
                    FriendManager.getSingleton().fetchUserInfo(user.uid);
                    holder.slidLayout.close();
                }
            });
        }

    }

    /**
     * Nothing is notified, so checkboxes already on screen keep their tick until they are bound
     * again.
     */
    public void clearSelection(){
        selectedFriends.clear();
    }

    /**
     * Chooses which FriendManager list backs the count, the headers and findPositionByLetter. No
     * refresh is triggered here.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friend_list_item, null);

        return new ItemViewHolder(itemView);
    }
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        CCCircleImageView ivHeader;
        TextView tvName;
        TextView btnUnfollow;
        SlideLayout slidLayout;
        CheckBox checkBox;
        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public List<UserProfile> getSelectedFriends() {
        return selectedFriends;
    }

    public void setFriends(List<UserProfile> friends) {
        this.friends = friends;
    }

    /**
     * Rows sharing a first pinyin char get the same id, so they share one header. For example,
     * "zhang" and "zhao" both give 'z', which is 122. Empty pinyin or an out-of-range position
     * gives 0.
     */
    @Override public long getHeaderId(int position) {
        List<UserProfile> list = FriendManager.getSingleton().getList(groupType);
        if(list == null || list.size() <= 0 || position >= list.size())return 0;

        if(StringUtils.isEmpty(list.get(position).pinyin)){
            return 0;
        }

        char headerId = list.get(position).pinyin.charAt(0);
        return headerId;
    }
    public void setMode(String mode) {
        this.mode = mode;
        // A full refresh is needed because checkbox visibility depends on mode for every row.
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        List<UserProfile> list = FriendManager.getSingleton().getList(groupType);

        return list==null ? 0 : list.size();
    }

    @Override public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View itemView =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_list_head, viewGroup, false);

        return new HeaderViewHolder(itemView);
    }

    @Override public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int i) {
        List<UserProfile> list = FriendManager.getSingleton().getList(groupType);
        if(list == null || list.size() <= 0 || i >= list.size())return;
        String title = "";
        // The first pinyin char is taken only when hasText is true; the title otherwise stays
        // empty.
        if(StringUtils.hasText(list.get(i).pinyin)){
            title += list.get(i).pinyin.charAt(0);
        }
        viewholder.tvTitle.setText(title);
    }
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            // The header layout's root must itself be a TextView for this cast to work.
            this.tvTitle = (TextView) itemView;
        }
    }

    /**
     * A linear scan that returns the first index whose pinyin starts with letter, or -1 if none
     * does. It assumes every entry it checks has non-empty pinyin.
     */
    public int findPositionByLetter(char letter){
        List<UserProfile> list = FriendManager.getSingleton().getList(groupType);
        if(list == null || list.size() <= 0)return -1;
        for(int i=0; i<getItemCount(); i++){
            if(list.get(i).pinyin.charAt(0) == letter){
                return  i;
            }
        }
        return -1;
    }
}
