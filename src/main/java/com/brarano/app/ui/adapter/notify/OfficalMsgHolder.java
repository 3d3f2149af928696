/*
 * Shows one official message row: the message text and its thumbnail image. A tap routes to the
 * attachment's jumpui page when both the attachment and jumpui are set.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.message.UMessage;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.vikko.im.R;

public class OfficalMsgHolder extends BaseViewHolder<UMessage> {

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.vLine)
    View vLine;

    public OfficalMsgHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public void setLineVisible(boolean visible) {
        // True hides the divider; the adapter passes true only for the last row.
        vLine.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(final UMessage item, int position) {
        tvDesc.setText(item.getContent());
        ImageLoader.getInstance().loadImage(ivImg, item.getThumbnailUrl());
        // The listener is replaced on each bind, so a tap on a recycled row routes with the item
        // now shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getAttach() != null && item.getAttach().jumpui != null) {
                    PageRouter.dispatchPage(item.getAttach().jumpui);
                }
            }
        });
    }
}
