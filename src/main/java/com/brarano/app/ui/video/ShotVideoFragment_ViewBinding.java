/*
 * Links ShotVideoFragment's view fields to the layout by id and routes clicks to its handler
 * methods. The constructor finds each view, casts it and stores it on the target; for the seven
 * clickable views it also keeps the view and sets a DebouncingOnClickListener that calls the
 * matching fragment method. unbind reverses this: it nulls the target's view fields, then clears
 * and drops each listener. The fragment must therefore null-check its views after onDestroyView.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

public class ShotVideoFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which relies on it being null to detect a second call.
     */
    private ShotVideoFragment target;
    /**
     * The clickable views are kept here so that unbind can still clear their listeners after the
     * target's fields are nulled.
     */
    private View followView;
    private View chatView;
    private View commentsView;
    private View praiseView;
    private View bottomRightView;
    private View avatarView;
    private View shareView;

    /**
     * source is the view passed to onViewCreated; the local view is reused for each clickable
     * lookup.
     */
    public ShotVideoFragment_ViewBinding(final ShotVideoFragment target, View source) {
        this.target = target;

        View view;
        // The views are required: a missing id fails here and names the field in the error
        // message.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
        // Looking the view up and then casting it lets the same View be stored on the target, kept
        // for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.ivFollow, "field 'ivFollow' and method 'onClickIvFollow'");
        target.ivFollow = Utils.castView(view, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
        followView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvFollow();
            }
        });
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'onClickChat'");
        target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", LinearLayout.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChat();
            }
        });
        // The comments area calls onClickTvJudgePeopleNum, which opens the comment page for this
        // video.
        view = Utils.findRequiredView(source, R.id.llComments, "field 'llComments' and method 'onClickTvJudgePeopleNum'");
        target.llComments = Utils.castView(view, R.id.llComments, "field 'llComments'", LinearLayout.class);
        commentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTvJudgePeopleNum();
            }
        });
        target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPraise, "field 'llPraise' and method 'onClickLlPraise'");
        target.llPraise = Utils.castView(view, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLlPraise();
            }
        });
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvPraiseNum, "field 'tvPraiseNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tvCardPrice, "field 'tvCardPrice'", TextView.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
        target.llInfoRight = Utils.findRequiredViewAsType(source, R.id.llInfoRight, "field 'llInfoRight'", LinearLayout.class);
        // onIvBottomRight and onIvUserAvtar are package-private, which works only because this
        // class shares the fragment's package.
        view = Utils.findRequiredView(source, R.id.ivBottomRight, "field 'ivBottomRight' and method 'onIvBottomRight'");
        target.ivBottomRight = Utils.castView(view, R.id.ivBottomRight, "field 'ivBottomRight'", ImageView.class);
        bottomRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBottomRight();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivUserAvtar, "field 'ivUserAvtar' and method 'onIvUserAvtar'");
        target.ivUserAvtar = Utils.castView(view, R.id.ivUserAvtar, "field 'ivUserAvtar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvUserAvtar();
            }
        });
        target.vFliter = Utils.findRequiredView(source, R.id.vFliter, "field 'vFliter'");
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tvShareNum, "field 'tvShareNum'", TextView.class);
        // The share area has no field on the fragment; only its listener is set, and the view is
        // kept so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.llShare, "method 'onClickShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then nulled, so a second unbind throws instead of
        // touching views again.
        ShotVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.ivBgHeader = null;
        target.ivFollow = null;
        target.llInfo = null;
        target.llChat = null;
        target.llComments = null;
        target.tvCallTime = null;
        target.llPraise = null;
        target.tvPraiseNum = null;
        target.tvName = null;
        target.ratingbar = null;
        target.tvIntro = null;
        target.tvLocation = null;
        target.tvCardPrice = null;
        target.ivPraise = null;
        target.llInfoRight = null;
        target.ivBottomRight = null;
        target.ivUserAvtar = null;
        target.vFliter = null;
        target.tvShareNum = null;

        // Listeners are cleared through the kept views, because the target's fields were nulled
        // just above.
        followView.setOnClickListener(null);
        followView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        commentsView.setOnClickListener(null);
        commentsView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        bottomRightView.setOnClickListener(null);
        bottomRightView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
