/*
 * Displays a list of VideoItem thumbnails in a RecyclerView and reports taps by index. The adapter
 * holds the list and one OnPhotoClickListener. onBindViewHolder hands both to VgPhotoHolder.bind,
 * which hides the blur overlay, loads the thumbnail and wires up the tap.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.vikko.im.R;

import java.util.List;

public class VgPhotoListAdpater extends RecyclerView.Adapter<VgPhotoListAdpater.VgPhotoHolder> {

    private LayoutInflater inflater;
    private List<VideoItem> photos;
    private OnPhotoClickListener listener;

    /**
     * The inflater is taken once from the given context and reused for every holder.
     */
    public VgPhotoListAdpater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference only; no notify call is made here.
     */
    public void setPhotos(List<VideoItem> photos) {
        this.photos = photos;
    }

    @Override
    public VgPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vg_photo, parent, false);
        return new VgPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(VgPhotoHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, which is 0 while photos is
        // null.
        holder.bind(photos.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public static class VgPhotoHolder extends RecyclerView.ViewHolder {

        ImageView ivVideoThumb;
        RealtimeBlurView ivMask;
        ImageView ibPlay;

        public VgPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(VideoItem item, final int position, final OnPhotoClickListener listener) {
            // A null item still rebinds the holder, passing a null URL to ImageLoader.
            String url = item != null ? item.thumbUrl: null;
            // The blur overlay is hidden on every bind.
            ivMask.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(ivVideoThumb, url);

            // Position and listener are captured at bind time. Rows bound before
            // setOnPhotoClickListener keep a null listener, so their taps do nothing until they
            // are rebound. Example: tapping the third thumbnail reports index 2.
            ivVideoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick(position);
                    }
                }
            });
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int index);
    }
}
