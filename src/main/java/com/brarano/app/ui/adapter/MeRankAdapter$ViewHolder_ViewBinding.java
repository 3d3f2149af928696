/*
 * Connects a MeRankAdapter.ViewHolder to the plain rank row. The constructor assigns seven view
 * fields from the row by id and class, and unbind releases them. unbind drops its own target
 * reference first, so calling it again throws instead of clearing twice.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MeRankAdapter.ViewHolder target;

    /**
     * A missing id or a wrong view class makes construction throw. So besides the fields it shares
     * with the rich row, the plain layout must also provide tv_age, iv_flag and btn_call.
     */
    public MeRankAdapter$ViewHolder_ViewBinding(MeRankAdapter.ViewHolder target, View view) {
        this.target = target;

        target.ivRankNumber = Utils.findRequiredViewAsType(view, R.id.iv_rank_number, "field 'ivRankNumber'", ImageView.class);
        target.tvRankNumber = Utils.findRequiredViewAsType(view, R.id.tv_rank_number, "field 'tvRankNumber'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(view, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(view, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
        target.btnCall = Utils.findRequiredViewAsType(view, R.id.btn_call, "field 'btnCall'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind follows the same pattern as the rich holder's binding: it reads the target,
        // clears it, then nulls every field.
        MeRankAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivRankNumber = null;
        target.tvRankNumber = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvAge = null;
        target.ivFlag = null;
        target.btnCall = null;
    }
}
