/*
 * Fills a RecyclerView with anchors ranked by VideoCategoryManager, in one of two row styles. The
 * list is looked up through getRankList on every count and bind, so the adapter holds no data of
 * its own; the caller must notify it when the manager's lists change. onCreateViewHolder picks the
 * holder class from rankType, and onBindViewHolder branches on that class. Plain rows show age,
 * gender icon, flag and a call button; rich rows show the diamond count and a chat button. Both
 * styles show the top three places as medal images and the rest as numbers.
 */
package com.brarano.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.VideoCategoryManager;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.DisplayUtil;
import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows one of two ranking lists from VideoCategoryManager, chosen by rankType: 0 uses the plain row
 * layout, any other value uses the layout with the diamond count.
 */
public class MeRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once at construction; it selects both the source list in getRankList and the row layout.
     */
    private int rankType;
    /**
     * Passed unchanged to the manager as the argument for whichever list rankType selects.
     */
    private int type;

    public MeRankAdapter(int rankType, int type) {
        this.rankType = rankType;
        this.type = type;
    }

    /**
     * The list is fetched again on every call instead of being cached, so the count and each bind
     * follow the manager's latest data. Any rankType other than 0 or 1 yields null and an empty list.
     */
    private ArrayList<AnchorProfile> getRankList() {
        if (rankType == 0) {
            return VideoCategoryManager.getSingleton().getCategoryItems(type);
        } else if (rankType == 1) {
            return VideoCategoryManager.getSingleton().getListItems(type);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        ArrayList<AnchorProfile> list = getRankList();
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class chosen here decides which branch of onBindViewHolder runs, so rankType must
        // not change after the adapter has built rows.
        if (rankType == 0) {
            View v = LayoutInflater.from(MeowApp.getInstance()).inflate(R.layout.me_rank_itm, null, false);
            // Inflating with a null parent leaves the view without layout params, so they are set
            // here: full width and 67dp high.
            v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(67.0F)));
            return new ViewHolder(v);
        } else {
            // Any rankType other than 0, including values that getRankList answers with null, gets the
            // rich layout.
            View v = LayoutInflater.from(MeowApp.getInstance()).inflate(R.layout.me_rank_itm_rich, null, false);
            v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(67.0F)));
            return new RichViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {

            final ViewHolder vh = (ViewHolder) holder;

            ArrayList<AnchorProfile> list = getRankList();

            // A null or empty list makes the bind return early, and the row keeps whatever it
            // showed before.
            if (list == null || list.size() == 0) {
                return;
            }

            // get(position) assumes the list still holds at least position+1 entries, as
            // getItemCount reported at layout time. A list that shrank without the adapter being
            // notified throws IndexOutOfBoundsException here.
            final AnchorProfile item = list.get(position);
            if (item == null) {
                return;
            }

            ImageLoader.getInstance().loadAvatar(vh.ivHeader, item.getHeadImg());
            vh.tvNickname.setText(item.getNickName());

            int countryId = item.getCountryFlagId();
            // 设置国家图标
            ImageLoader.getInstance().loadIntoView((View) vh.ivFlag, (String) null, countryId);

            vh.tvAge.setText("" + item.getAge());

            if (item.getGender() == 0) {
                Drawable icon11 = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.icon_profile_woman);
                // setCompoundDrawables does not size drawables itself, so the bounds are set to
                // the intrinsic size first; without them the icon would have zero size and not
                // show.
                icon11.setBounds(0, 0, icon11.getIntrinsicWidth(), icon11.getIntrinsicHeight());
                vh.tvAge.setCompoundDrawables(icon11, null, null, null);
            } else if (item.getGender() == 1) {                       // 男性
                Drawable icon11 = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.icon_profile_man);
                icon11.setBounds(0, 0, icon11.getIntrinsicWidth(), icon11.getIntrinsicHeight());
                vh.tvAge.setCompoundDrawables(icon11, null, null, null);
            }

            // position is 0-based but the displayed rank is 1-based. For example, position 0 shows
            // the me_rank_1 image and position 3 shows the text "4".
            int rankNumber = position + 1;

            // Each branch sets the visibility of both views, because a recycled holder may still
            // carry the state of a different rank.
            if (rankNumber == 1) {
                vh.tvRankNumber.setVisibility(View.GONE);
                vh.ivRankNumber.setVisibility(View.VISIBLE);
                vh.ivRankNumber.setImageResource(R.drawable.me_rank_1);

            } else if (rankNumber == 2) {
                vh.tvRankNumber.setVisibility(View.GONE);
                vh.ivRankNumber.setVisibility(View.VISIBLE);
                vh.ivRankNumber.setImageResource(R.drawable.me_rank_2);

            } else if (rankNumber == 3) {
                vh.tvRankNumber.setVisibility(View.GONE);
                vh.ivRankNumber.setVisibility(View.VISIBLE);
                vh.ivRankNumber.setImageResource(R.drawable.me_rank_3);

            } else {
                vh.ivRankNumber.setVisibility(View.GONE);
                vh.tvRankNumber.setVisibility(View.VISIBLE);
                vh.tvRankNumber.setText("" + rankNumber);
            }

            // The listener captures this bind's item and is replaced on every rebind, so a tap
            // opens the call for the user currently shown.
            vh.btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageRouter.openCallChatDefault(item.getUId());
                }
            });

        } else if (holder instanceof RichViewHolder) {

            final RichViewHolder vh = (RichViewHolder) holder;

            ArrayList<AnchorProfile> list = getRankList();

            if (list == null || list.size() == 0) {
                return;
            }

            final AnchorProfile item = list.get(position);
            if (item == null) {
                return;
            }

            ImageLoader.getInstance().loadAvatar(vh.ivHeader, item.getHeadImg());
            vh.tvNickname.setText(item.getNickName());
            // Concatenating with "" turns the number into text. Passing an int straight to setText
            // would be read as a string resource id.
            vh.tvDiamond.setText("" + item.getDiamond());

            // Uses the same 1-based mapping as the plain branch: ranks 1 to 3 get images, higher
            // ranks get text.
            int rankNumber = position + 1;

            if (rankNumber == 1) {
                vh.tvRankNumber.setVisibility(View.GONE);
                vh.ivRankNumber.setVisibility(View.VISIBLE);
                vh.ivRankNumber.setImageResource(R.drawable.me_rank_1);

            } else if (rankNumber == 2) {
                vh.tvRankNumber.setVisibility(View.GONE);
                vh.ivRankNumber.setVisibility(View.VISIBLE);
                vh.ivRankNumber.setImageResource(R.drawable.me_rank_2);

            } else if (rankNumber == 3) {
                vh.tvRankNumber.setVisibility(View.GONE);
                vh.ivRankNumber.setVisibility(View.VISIBLE);
                vh.ivRankNumber.setImageResource(R.drawable.me_rank_3);

            } else {
                vh.ivRankNumber.setVisibility(View.GONE);
                vh.tvRankNumber.setVisibility(View.VISIBLE);
                vh.tvRankNumber.setText("" + rankNumber);
            }

            // Rich rows open a chat with the user rather than starting a call.
            vh.btnChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PageRouter.openChat(item.getUId());

                }
            });

        }

    }

    /**
     * Holder for me_rank_itm. ButterKnife.bind fills its fields through
     * MeRankAdapter$ViewHolder_ViewBinding, which it finds by class name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRankNumber;
        TextView tvRankNumber;
        CircleImageView ivHeader;
        TextView tvNickname;
        TextView tvAge;
        ImageView ivFlag;
        TextView btnCall;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for me_rank_itm_rich, filled through MeRankAdapter$RichViewHolder_ViewBinding. As an
     * inner (non-static) class, each instance holds a reference to its adapter.
     */
    class RichViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRankNumber;
        TextView tvRankNumber;
        CircleImageView ivHeader;
        TextView tvNickname;
        TextView tvDiamond;
        TextView btnChat;

        RichViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
