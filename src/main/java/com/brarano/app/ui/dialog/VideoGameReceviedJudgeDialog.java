/*
 * Shows a full-screen dialog filled from a GameFeedback record: nickname, avatar, tags, comment
 * text, a rating and the current date. The Builder inflates the layout and binds its view fields
 * with ButterKnife in its constructor, so bindJudge can fill them right away; build only attaches
 * the view as content. The close button, wired by the binding class, calls onClose to dismiss the
 * dialog.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.adapter.FlowTagAdapter;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class VideoGameReceviedJudgeDialog extends Dialog {

    public VideoGameReceviedJudgeDialog(Context context, int theme) {
        super(context, theme);
        setupWindow();
    }

    /**
     * Width and height both match the parent, so the window covers the whole screen.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {

        private Context context;
        private VideoGameReceviedJudgeDialog dialog;
        private View view;

        ImageView ivReceiveJudge;
        ImageButton ibCloseReceiveJudge;
        TextView tvTitleReceiveJudge;
        TagFlowLayout hostRecvTagLayout;
        CircleImageView userHead;
        TextView userNick;
        RatingBar ratingbarReceiveJudge;
        TextView tvCommnet;
        TextView recvJudgeTime;

        public Builder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            dialog = new VideoGameReceviedJudgeDialog(context, R.style.Dialog);
            view = inflater.inflate(R.layout.layout_receive_judge_gamemaster, null);
            // Fills the package-private view fields that bindJudge writes to.
            ButterKnife.bind(this, view);
        }

        /**
         * A null feedback returns before anything happens. The page is opened for any non-null
         * feedback, even when anchorProfile is null and the views are then left unfilled.
         */
        public void bindJudge(VideoGameCallManager.GameFeedback gameFeedback, AnchorProfile anchorProfile) {
            if (gameFeedback == null) return;

            PageRouter.openPageByTitle(context, "Open_Maser_Receive_Judge");

            if (anchorProfile == null) return;

            // 鉴定用户昵称
            userNick.setText(gameFeedback.getNickName());

            // 时间
            Date date = new Date();
            // The date shown is the moment bindJudge runs, not a time carried by the feedback,
            // formatted as year, month and day separated by dots.
            SimpleDateFormat sdf = DateUtils.newFormat("yyyy.MM.dd");
            recvJudgeTime.setText(sdf.format(date));

            // A null or empty avatar URL leaves both image views untouched; otherwise the same
            // picture loads into both the large image and the round head.
            if (!StringUtils.isEmpty(gameFeedback.getAvatarUrl())) {
                // 头像
                ImageLoader.getInstance().loadImage(ivReceiveJudge, gameFeedback.getAvatarUrl());
                ImageLoader.getInstance().loadImage(userHead, gameFeedback.getAvatarUrl());
            }

            if (!ArrayUtils.isEmpty(gameFeedback.getTags())) {
                // 标签
                List<String> bossTags = new ArrayList<>(Arrays.asList(gameFeedback.getTags()));
                hostRecvTagLayout.setAdapter(new FlowTagAdapter<>(bossTags, hostRecvTagLayout));
                hostRecvTagLayout.setVisibility(View.VISIBLE);

            } else {
                hostRecvTagLayout.setVisibility(View.GONE);
            }

            // With no comment text the row is set to GONE, so it leaves no blank space in the
            // layout.
            if (!StringUtils.isEmpty(gameFeedback.getKeys())) {
                // 点评
                tvCommnet.setText(gameFeedback.getKeys());
                tvCommnet.setVisibility(View.VISIBLE);
            } else {
                tvCommnet.setVisibility(View.GONE);
            }

            // Halves the score for the rating bar; for example, a score of 10 shows as a rating of
            // 5.
            ratingbarReceiveJudge.setRating(gameFeedback.getScore() / 2);
        }

        /**
         * Called from the close button's click handler that the binding class sets up.
         */
        public void onClose() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public VideoGameReceviedJudgeDialog build() {
            dialog.setContentView(view);
            return dialog;
        }
    }
}
