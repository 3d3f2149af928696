/*
 * Shows one notification row: the sender's nickname and avatar, the message text, and its date
 * formatted as yy/MM/dd. A type-5 message with a non-empty thumbnail URL also shows the thumbnail
 * and moves the date from tvDate to tvDate2. Tapping the avatar opens a chat with the sender.
 * Tapping the row routes to the attachment's jumpui page when both the attachment and jumpui are
 * set.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.message.UMessage;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

public class NotifyMsgHolder extends BaseViewHolder<UMessage> {

    @BindView(R.id.header)
    CCCircleImageView header;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDate2)
    TextView tvDate2;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.iv_image)
    RoundedImageView ivImage;


    public NotifyMsgHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public void setLineVisible(boolean visible) {
        // The argument is inverted in effect: true hides the divider and false shows it. The
        // adapter passes true only for the last row, so dividers sit between rows and none trails
        // the list.
        vLine.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Views are recycled, so every branch must reset what an earlier bind set; the type-5 path
     * switches tvDate off and tvDate2 on, so both are switched back before each bind.
     */
    @Override
    public void bind(final UMessage item, int position) {
        tvDesc.setText(item.getContent());
        tvTitle.setText(item.getSender().nickname);
        tvDate.setText(DateUtils.formatTime(item.getMsgTime(), "yy/MM/dd"));
        ImageLoader.getInstance().loadImage(header, item.getSender().avatarId);
        ivImage.setVisibility(View.GONE);
        tvDate.setVisibility(View.VISIBLE);
        tvDate2.setVisibility(View.GONE);
        //内容
        if (item.getType() == 5) {
            // A type-5 message with an empty thumbnail URL keeps the plain layout from the reset
            // above: tvDate visible, tvDate2 and the image hidden.
            if (StringUtils.isEmpty(item.getThumbnailUrl())) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(ivImage, item.getThumbnailUrl());
                // With a thumbnail shown, the date appears only in tvDate2, and tvDate is hidden
                // so the date is not displayed twice.
                tvDate.setVisibility(View.GONE);
                tvDate2.setVisibility(View.VISIBLE);
                tvDate2.setText(DateUtils.formatTime(item.getMsgTime(), "yy/MM/dd"));
            }
        }
        // setOnClickListener replaces the listener on every bind, so a recycled row never opens
        // the chat of a sender it showed before.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.openChat(item.getSender().userId);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with no attachment, or with an attachment but no jumpui, do nothing on tap.
                // The listener is still set so that it replaces the one left from the row's
                // previous item.
                if (item.getAttach() != null && item.getAttach().jumpui != null) {
                    PageRouter.dispatchPage(item.getAttach().jumpui);
                }
            }
        });
    }
}
