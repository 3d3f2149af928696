/*
 * Shows feed videos as cards of a fixed height in a RecyclerView. It reads the list from
 * UnreadNoticeManager's singleton on every count and every bind instead of keeping its own copy.
 * Each bind fills the thumbnail, avatar, nickname and the like, comment and share counts from
 * VideoInteractionManager, and picks the liked or unliked icon. It then attaches click handlers
 * that toggle the like, open comments, share the sender's profile or open the feed video at that
 * position. Because bind indexes straight into the singleton list, that list must not shrink
 * between getItemCount and a bind.
 */
package com.brarano.app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.VideoInteractionManager;
import com.brarano.app.share.ShareManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.UnreadNoticeManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.DisplayUtil;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the host passed to ShareManager. Inflation and drawables use the application
     * instance instead.
     */
    public Activity activity;

    public DynamicAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        List<VideoItem> list = UnreadNoticeManager.getSingleton().getFeedMessages();
        // A null list counts as zero items, so nothing is shown until the manager holds feed
        // messages.
        return list==null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the root layout params from the XML. That is why the next
        // line sets full width and a height of 260 dp, converted to pixels.
        View itemView = LayoutInflater.from(MeowApp.getInstance()).inflate(R.layout.dynamic_item_layout,null);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(260.0F)));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        List<VideoItem> list = UnreadNoticeManager.getSingleton().getFeedMessages();
        // The list is fetched again here. If it is null, or the entry is null, the recycled holder
        // keeps whatever it showed last.
        if(list == null)return;
        final VideoItem item = list.get(position);
        if(item == null)return;

        ImageLoader.getInstance().loadImage(viewHolder.ivBg, item.getThumbUrl());
        ImageLoader.getInstance().loadImage(viewHolder.ivHeader,item.getSender().getAvatar());
        viewHolder.tvNickname.setText(item.getSender().getNickName());
        // Both branches set the bounds to the drawable's intrinsic size, because
        // setCompoundDrawables draws nothing for a drawable whose bounds are empty.
        if(VideoInteractionManager.getInstance().isLiked(item.id)){
            Drawable drawable = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.dynamic_up_s);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            viewHolder.tvLike.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.dynamic_up_n);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            viewHolder.tvLike.setCompoundDrawables(drawable, null, null, null);
        }
        viewHolder.tvLike.setText(VideoInteractionManager.getInstance().getLikeCountText(item.id));
        viewHolder.tvComment.setText(VideoInteractionManager.getInstance().getCommentCountText(item.id));
        viewHolder.tvShare.setText(VideoInteractionManager.getInstance().getShareCountText(item.id));

        // The listener only changes the like state in VideoInteractionManager. This adapter does
        // not redraw the icon or count here, so the row changes when it is bound again.
        viewHolder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(item != null){
                    if(!VideoInteractionManager.getInstance().isLiked(item.id)){
                        VideoInteractionManager.getInstance().like(item.id);
                    }else{
                        VideoInteractionManager.getInstance().unlike(item.id);
                    }
                }
            }
        });
        viewHolder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is the sender's id, passed in the
                // slot beside the item id.
                PageRouter.openVideoComment(item.getSender().getUid(), item.id);
            }
        });
        viewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item != null){
                    // The new AnchorProfile carries only the sender's uid and nickname before it
                    // goes to ShareManager with a null third argument.
                    AnchorProfile anchorProfile = new AnchorProfile();
                    anchorProfile.setUId(item.getSender().getUid());
                    anchorProfile.setNickName(item.getSender().getNickName());
                    ShareManager.getInstance().share(activity, anchorProfile,
                            null);
                }
            }
        });
        viewHolder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, not the holder's current
                // adapter position.
                PageRouter.openFeedVideo(position);
            }
        });
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign them
     * during ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivBg;
        RealtimeBlurView ivMask;
        CircleImageView ivHeader;
        TextView tvNickname;
        TextView tvTime;
        TextView tvLike;
        TextView tvComment;
        TextView tvShare;
        LinearLayout bottomLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
