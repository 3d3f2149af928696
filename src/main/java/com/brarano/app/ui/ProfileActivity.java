/*
 * Shows one user's profile: the id comes from the "uid" extra, onCreate sets up the title bar and
 * sends a profile request and a gift-list request, and the replies arrive later as event-bus
 * events. Each handler acts only when the event's uid equals userId. It then reads the fresh data
 * back from the UserProfileManager or GameRecordCache singleton and fills the views. Clicks on
 * bound views reach onViewClicked.
 */
package com.brarano.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GameRecordCache;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GiftInfo;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends BaseActivity {

    ImageView bgHeader;
    TextView tvNickname;
    TextView tvDesc;
    TextView tvId;
    ImageView iconVip;
    TextView tvPrice;
    RatingBar ratingbarReceiveJudge;
    TextView tvCommentCount;
    TextView tvLocation;
    RelativeLayout userGiftLayout;
    RelativeLayout commentLayout;
    ImageButton btnBack;
    TextView titleText;
    ImageButton btnRight;
    View titleLine;
    LinearLayout giftLayout;
    Button btnCall;
    /**
     * Stays null when the intent has no "uid" extra; then event.uid.equals(userId) is always false
     * and no data is ever shown.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("uid")) {
            userId = bundle.getString("uid");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after super.onCreate, so they must be set by the
        // time it returns.
        btnBack.setImageResource(R.drawable.profile_icon_back);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.profile_icon_more);
        titleLine.setVisibility(View.GONE);
        titleText.setText("");

        // Both requests answer asynchronously, through onRecvInfo and onRecvGiftList rather than
        // as return values.
        UserProfileManager.getSingleton().requestProfile(userId);
        GameRecordCache.getSingleton().requestGiftList(userId);
    }

    /**
     * Ids not handled here, such as the id text and VIP icon, fall through the switch with no
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.user_gift_layout:
                Navigator.openUserGifts(userId);
                break;
            case R.id.comment_layout:
                Navigator.openComments(userId);
                break;

        }
    }

    @Subscribe
    public void onRecvGiftList(GameRecordCache.CacheUpdateEvent event) {
        if (event.getType() == 151
                && !StringUtils.isEmpty(event.uid)
                && event.uid.equals(userId)) {
            //数据没错才显示
            giftLayout.removeAllViews();
            //给布局填充礼物，最多两个

            ArrayList<GiftInfo> gift_info = GameRecordCache.getSingleton().getGiftList(userId);
            if (gift_info != null && gift_info.size() > 0) {
                // A list of 5 gives max 2 and a list of 1 gives max 1. A null or empty list leaves
                // giftLayout empty after the clear above.
                int max = gift_info.size();
                if (gift_info.size() >= 2) {
                    max = 2;
                }
                for (int i = 0; i < max; i++) {
                    GiftInfo info = gift_info.get(i);
                    View view = getLayoutInflater().inflate(R.layout.profile_gift_item, null);
                    ImageView iv_gift = (ImageView) view.findViewById(R.id.iv_gift);
                    TextView tv_gift_num = (TextView) view.findViewById(R.id.tv_count);
                    ImageLoader.getInstance().loadImage(iv_gift, info.imageUrl);
                    tv_gift_num.setText("x" + info.sum);
                    giftLayout.addView(view);
                }

            }
        }
    }

    @Subscribe
    public void onRecvInfo(UserProfileManager.ProfileEvent event) {
        if (event.getType() == 81
                && !StringUtils.isEmpty(event.uid)
                && event.uid.equals(userId)) {
            //用户信息有变化
            refreshUserInfo();
        }
    }

    /**
     * Does nothing while the manager holds no profile for userId, leaving the views as they were.
     */
    private void refreshUserInfo() {
        AnchorProfile anchorProfile = UserProfileManager.getSingleton().getProfile(userId);

        if (anchorProfile != null) {
            tvNickname.setText(anchorProfile.getNickname());
            if (anchorProfile.getGender() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.uc_icon_m);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first. Gender 1 gets one icon and every other value gets the
                // other.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvNickname.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.uc_icon_wm);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvNickname.setCompoundDrawables(null, null, drawable, null);
            }
            tvDesc.setText(anchorProfile.getDescription());
            tvId.setText(anchorProfile.getDisplayId());
            tvLocation.setText(anchorProfile.getLocation());
            // Price and unit are joined with no separator, e.g. 50 and "/min" give "50/min".
            tvPrice.setText(new StringBuilder().append(anchorProfile.getPrice()).append(anchorProfile.getPriceUnit()));
            // An empty comment count is shown as "0", passed as the only argument of the
            // profile_comment_count format string.
            tvCommentCount.setText(StringUtils.format(getResources().getString(R.string.profile_comment_count), new Object[]{StringUtils.isEmpty(anchorProfile.getCommentCount()) ? "0" : anchorProfile.getCommentCount()}));
            ImageLoader.getInstance().loadImage(bgHeader, anchorProfile.getHeaderUrl());
            if (anchorProfile.isVip()) {
                iconVip.setVisibility(View.VISIBLE);
            } else {
                iconVip.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(anchorProfile.getScore())) {//不为空
                // Halved for the rating bar, e.g. "9" gives 4.5. A non-numeric score makes
                // parseFloat throw NumberFormatException; an empty one keeps the bar's previous
                // rating.
                float rate= Float.parseFloat(anchorProfile.getScore())/2;
                ratingbarReceiveJudge.setRating(rate);
            }
            if (anchorProfile.isCallEnabled()) {
                btnCall.setVisibility(View.VISIBLE);
            } else {
                btnCall.setVisibility(View.GONE);
            }
        }
    }

}
