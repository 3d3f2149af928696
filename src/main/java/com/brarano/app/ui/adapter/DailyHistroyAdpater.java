/*
 * Shows call records in rows of the daily history layout, using the layout id and holder supplied
 * through BaseRecyclerAdapter's two overridden hooks. The holder is an inner class, so each bind
 * reads the adapter's showType flag. That flag decides whether a type label is filled in. Each
 * bind writes the avatar, name, formatted start time and diamond count. It shows the price in the
 * card view only when the price is above zero.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.CallRecord;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class DailyHistroyAdpater extends BaseRecyclerAdapter<CallRecord, DailyHistroyAdpater.DailyHistroyHolder> {
    /**
     * Off by default, so type labels stay blank until setShowType(true) is called. Changing it
     * does not redraw rows already shown.
     */
    private boolean showType;

    @Override
    protected DailyHistroyHolder createViewHolder(View v, int viewType) {
        return new DailyHistroyHolder(v);
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_daily_history;
    }

    public class DailyHistroyHolder extends BaseViewHolder<CallRecord> {
        /**
         * Fields are filled by DailyHistroyAdpater$DailyHistroyHolder_ViewBinding.
         */
        CCCircleImageView ivHeader;
        TextView tvName;
        TextView tvDate;
        TextView tvDiamond;
        TextView tvType;
        TextView tvCard;

        public DailyHistroyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Types 2 and 3 share one label, and 5, 6 and 7 share another. Type 11 is private video.
         * Any other value, such as 9, 10 or a negative, gives an empty label.
         */
        public String getTypeName(int type) {
            switch (type) {
                case 0:
                    return ResourceUtils.getString(R.string.reward);
                case 1:
                    // Type 1 has its own label, separate from cases 2 and 3.
                    return ResourceUtils.getString(R.string.add_tag_money_fc);
                case 2:
                case 3:
                    return ResourceUtils.getString(R.string.add_tag_money_tizzcf);
                case 4:
                    return ResourceUtils.getString(R.string.add_tag_money_wjtcf);
                case 5:
                case 6:
                case 7:
                    return ResourceUtils.getString(R.string.add_tag_money_rwjl);
                case 8:
                    return ResourceUtils.getString(R.string.withdraw);
                case 11:
                    return ResourceUtils.getString(R.string.private_video);
                default:
                    return "";
            }
        }

        @Override
        public void bind(CallRecord item, int itemIndex) {
            // Defaults used when item is null: default avatar, blank texts, zero diamonds and a
            // hidden card.
            String picUrl = null;
            String name = "";
            String date = "";
            String type = "";
            int diamond = 0;
            int price = 0;

            if (item != null) {
                picUrl = item.headUrl;
                name = item.nickName;
                // A null nickname becomes empty text so setText never gets null.
                if (name == null) name = "";
                String createTime = item.startTime;
                if (createTime != null) {
                    date = DateUtils.formatMillis(createTime, "yyyy-MM-dd HH:mm:ss");
                }

                String state = item.orderStatus;
                if (showType) {
                    // When showType is off, type stays empty and clears the label a recycled row
                    // may still show.
                    type = getTypeName(item.type);
                }
                diamond = item.diamond;
                price = item.price;
            }
            ImageLoader.getInstance().loadIntoView(ivHeader, picUrl, R.drawable.ic_default_avatar);
            tvName.setText(name);
            tvDate.setText(date);
            // Appending an empty string turns the int into text, so 0 is shown for a null item.
            tvDiamond.setText(diamond + "");
            tvType.setText(type);
            // Only a positive price shows the card; for example, 30 is shown as "30", while 0 or a
            // negative price hides the view.
            if (price > 0) {
                tvCard.setVisibility(View.VISIBLE);
                tvCard.setText("" + price);
            } else {
                tvCard.setVisibility(View.GONE);
            }
        }
    }
}
