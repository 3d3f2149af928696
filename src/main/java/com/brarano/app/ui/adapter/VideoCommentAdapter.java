/*
 * Lists the comments of one video in a RecyclerView, fetching them from VideoInteractionManager by
 * the videoId given at construction. The adapter stores no comment list: getItemCount and
 * onBindViewHolder each ask the manager again, so the display follows the manager's current list
 * for that video. Each row shows avatar, name, formatted time and text, plus a quoted target
 * comment when one exists. A tap posts the comment's id and author name on the default EventBus.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.protocol.CommentItem;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.event.KeyValue;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Key for every manager lookup. It is only set in the constructor.
     */
    private String videoId;

    public VideoCommentAdapter(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public int getItemCount() {
        List<CommentItem> comments = VideoInteractionManager.getInstance().getComments(videoId);
        return comments == null? 0 : comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root element's layout_ attributes are dropped and the
        // RecyclerView applies default layout params.
        View viewRedPkgBase = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_comment_item, null);
        return new ViewHolder(viewRedPkgBase);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            List<CommentItem> comments = VideoInteractionManager.getInstance().getComments(videoId);
            if (comments == null) {
                return;
            }
            // The position comes from getItemCount's earlier read of the same manager list, so the
            // two reads must agree in size.
            CommentItem item = comments.get(position);
            if (item == null) {
                return;
            }
            // createTime is parsed as a decimal long; a null or non-numeric value makes
            // Long.parseLong throw NumberFormatException. The result is shown as month.day and
            // 24-hour time, with no year.
            String date = DateUtils.newFormat("MM.dd HH:mm").format(Long.parseLong(item.getCreateTime()));
            viewHolder.tvTime.setText(date);
            viewHolder.tvNickname.setText(item.getAuthorName());
            viewHolder.tvContent.setText(item.getText());
            ImageLoader.getInstance().loadImage(viewHolder.userHead, item.getAuthorUrl());
            // A blank target id hides the quoted section; otherwise the section shows the target's
            // name and text. Visibility is set in both branches because holders are recycled
            // between rows.
            if (StringUtils.isBlank(item.getTargetId())) {
                viewHolder.sourceLayout.setVisibility(View.GONE);
            } else {
                viewHolder.sourceLayout.setVisibility(View.VISIBLE);
                viewHolder.tvSourceNickName.setText(item.getTargetName());
                viewHolder.tvSourceContent.setText(item.getTargetText());
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The KeyValue pairs the comment id with its author name for whichever
                    // EventBus subscriber handles that type.
                    EventBus.getDefault().post(new KeyValue(item.getId(), item.getAuthorName()));
                }
            });
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userHead;
        TextView tvNickname;
        TextView tvTime;
        TextView tvContent;
        TextView tvSourceNickName;
        TextView tvSourceContent;
        RelativeLayout sourceLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
