/*
 * Connects a MeRankAdapter.RichViewHolder to its row view for ButterKnife. The constructor fills
 * each of the holder's six view fields from the row by id, and unbind later sets them back to
 * null, so unbind must come after construction and may run only once.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeRankAdapter$RichViewHolder_ViewBinding implements Unbinder {
    private MeRankAdapter.RichViewHolder target;

    /**
     * Each lookup throws when the id is missing or the view is not of the named class, so the rich
     * row layout must contain all six ids.
     */
    public MeRankAdapter$RichViewHolder_ViewBinding(MeRankAdapter.RichViewHolder target, View view) {
        this.target = target;

        target.ivRankNumber = Utils.findRequiredViewAsType(view, R.id.iv_rank_number, "field 'ivRankNumber'", ImageView.class);
        target.tvRankNumber = Utils.findRequiredViewAsType(view, R.id.tv_rank_number, "field 'tvRankNumber'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(view, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.btnChat = Utils.findRequiredViewAsType(view, R.id.btn_chat, "field 'btnChat'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied locally so it can be cleared before the holder's fields are nulled.
        // A second call then finds null and throws instead of clearing twice.
        MeRankAdapter.RichViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivRankNumber = null;
        target.tvRankNumber = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvDiamond = null;
        target.btnChat = null;
    }
}
