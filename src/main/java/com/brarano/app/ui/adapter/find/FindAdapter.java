/*
 * Lays out AnchorProfile cells in a grid whose cell size is computed once from the screen width
 * and the span count. The layout choice depends on position, while the view type and span depend
 * on a data count the caller sets. createViewHolder maps the view type to one of three holder
 * classes and hands each the shared cell size.
 */
package com.brarano.app.ui.adapter.find;

import android.content.Context;
import android.view.View;

import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ScreenUtils;
import com.vikko.im.R;

public class FindAdapter extends BaseRecyclerAdapter<AnchorProfile, FindHolder> {

    private int spanCount;
    private int itemWidth;
    private int itemHeight;
    /**
     * Stays 0 until setDataCount is called, so until then every position has view type 0 and spans
     * a full row.
     */
    private int dataCount;

    public FindAdapter(Context context, int spanCount) {
        super();
        this.spanCount = spanCount;
        // The spanCount + 1 gaps of 4 dp are removed before dividing. For example, a 1080 px
        // screen with 12 px gaps and span 2 gives (1080 - 36) / 2 = 522 px wide and 522 * 1.35 =
        // 704 px tall.
        itemWidth = (int) (1.0f * (ScreenUtils.getScreenWidth(context) - DisplayUtil.dpToPx(4.0F) * (spanCount + 1)) / spanCount);
        itemHeight = (int) (itemWidth * 1.35f);
    }

    @Override
    protected int getLayoutId(int position) {
        if (position == 0) {
            return R.layout.item_new_user;
        }
        return spanCount == 2 ? R.layout.item_main_matchs_user : R.layout.item_new_host;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= dataCount) {
            return 0;
        }
        return spanCount == 2 ? 1 : 2;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    @Override
    protected FindHolder createViewHolder(View view, int viewType) {
        FindHolder holder = null;
        // Type 1 gives a FindHotHolder and type 2 a FindNewHolder; type 0, or any other value,
        // gives a FindUserHolder.
        switch (viewType) {
            case 1:
                holder = new FindHotHolder(view);
                break;
            case 2:
                holder = new FindNewHolder(view);
                break;
            default:
                holder = new FindUserHolder(view);
                break;
        }
        holder.setItemWidth(itemWidth);
        holder.setItemHeight(itemHeight);
        return holder;
    }

    public int getSpanSize(int position) {
        if (position >= dataCount) {
            return spanCount;
        }
        return 1;
    }
}
