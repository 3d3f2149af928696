/*
 * Lists the chat sessions held by ChatListManager, reading the manager's list afresh on every
 * count and bind. Each row shows the partner's avatar, the name with an optional flag, the last
 * message text (with a call icon for one message type), a formatted date and an unread badge. When
 * the signed-in user is identity-verified and has gender 0, a rich-man badge taken from
 * UserProfileManager is also shown. Tapping a row clears its unread count in the manager before
 * opening the chat.
 */
package com.brarano.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.ChatListManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ChatSession;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.DisplayUtil;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemCount() {
        List<ChatSession> list = ChatListManager.getInstance().getItems();
        if (null == list) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent and, unlike the rank and record adapters, no size
        // is set afterwards, so the layout manager's default params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            List<ChatSession> list = ChatListManager.getInstance().getItems();
            if (null == list) {
                return;
            }
            // There is no bounds check here. position must be below the size that getItemCount
            // returned, so the manager's list must not shrink without the adapter being notified.
            final ChatSession chat = list.get(position);
            if (null == chat) {
                return;
            }
            ImageLoader.getInstance().loadAvatar(vh.header, chat.getPhotoId());
            vh.tvTitle.setText(chat.getName());
            // The flag is drawn at the right end of the title only for a nonzero resource id and a
            // user id that MeowApp.isSpecialNumber rejects. Otherwise the drawable is cleared, so
            // a recycled row drops its previous flag.
            if (chat.getFlagResId() != 0 && !MeowApp.isSpecialNumber(chat.getUserId())) {
                Drawable drawable = ContextCompat.getDrawable(MeowApp.getAppContext(), chat.getFlagResId());
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                vh.tvTitle.setCompoundDrawables(null, null, drawable, null);
            } else {
                vh.tvTitle.setCompoundDrawables(null, null, null, null);
            }

            {

                boolean isIdentifyVerified = false;
                AnchorProfile user = VideoGameCallManager.getSingleton().getCurrentUser();
                if (user != null) {
                    isIdentifyVerified = user.isIdentityVerified();
                }

                // When user is null, isIdentifyVerified stays false and && stops before
                // user.getGender() is called, so a null user never reaches that call.
                if (isIdentifyVerified && user.getGender() == 0) {  // 女用户的信息需要查看男用户是否是富豪

                    // Flag 1 shows is_rich_man, flag 2 shows not_rich_man, and any other value
                    // hides the badge.
                    int flag = UserProfileManager.getSingleton().getRichManFlag(chat.getUserId());
                    if (flag == 1) {
                        vh.ivRichMan.setVisibility(View.VISIBLE);
                        vh.ivRichMan.setImageResource(R.drawable.is_rich_man);

                    } else if (flag == 2) {
                        vh.ivRichMan.setVisibility(View.VISIBLE);
                        vh.ivRichMan.setImageResource(R.drawable.not_rich_man);

                    } else {
                        vh.ivRichMan.setVisibility(View.GONE);
                    }
                } else {
                    vh.ivRichMan.setVisibility(View.GONE);
                }

            }

            vh.tvDesc.setText(chat.getLastChatText());

            // Message type 11 gets icon_msg_me_call on the left with 8dp padding. Every other type
            // clears the left drawable so recycled rows lose it.
            if (chat.getLastMsgType() == 11) {
                Drawable drawable = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.icon_msg_me_call);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                vh.tvDesc.setCompoundDrawables(drawable, null, null, null);
                vh.tvDesc.setCompoundDrawablePadding(DisplayUtil.dpToPx(8.0F));
            } else {
                vh.tvDesc.setCompoundDrawables(null, null, null, null);
            }
            // chat.getDate() must be a numeric string holding a long. A null or non-numeric value
            // makes Long.parseLong throw and aborts the rest of the bind.
            String date = DateUtils.formatMonthDayTime(Long.parseLong(chat.getDate()));
            vh.tvDate.setText(date);

            // A count of zero or less hides the badge; a count of 3 shows "3".
            if (chat.getUnreadNumber() > 0) {
                vh.tvUnReadCount.setVisibility(View.VISIBLE);
                vh.tvUnReadCount.setText("" + chat.getUnreadNumber());
            } else {
                vh.tvUnReadCount.setVisibility(View.GONE);
            }


            // The listener captures this bind's chat, and clearUnread runs before the chat page
            // opens.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatListManager.getInstance().clearUnread(chat);

                    PageRouter.openChatWithUser(chat);
                }
            });


        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView header;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvDate;
        TextView tvUnReadCount;
        ImageView ivRichMan;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
