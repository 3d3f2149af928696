/*
 * Shows the Me screen's user header from a MeUserItem and routes taps on four areas to a
 * MeActionListener. The taps reach onClickVideo through MeHeaderHolder_ViewBinding.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

public class MeHeaderHolder extends MeBaseHolder<MeUserItem> {

    RelativeLayout layoutHeader;
    CCCircleImageView ivHeader;
    TextView tvNickName;
    TextView tvID;
    TextView tvGiftValue;
    TextView tvFollowValue;
    TextView tvFollowingValue;

    private MeActionListener listener;

    public MeHeaderHolder(View view) {
        super(view);
    }

    public MeActionListener getListener() {
        return listener;
    }

    public void setListener(MeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once when no listener is set. ibSetting calls onClickShare, followingLayout calls
     * onClickWithdraw, giftLayout calls onClickProfile and followLayout calls onClickRule; any
     * other id is ignored.
     */
    public void onClickVideo(View view) {
        if (getListener() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibSetting: {
                getListener().onClickShare();
            }
            break;
            case R.id.followingLayout: {
                getListener().onClickWithdraw();
            }
            break;
            case R.id.giftLayout: {
                getListener().onClickProfile();
            }
            break;
            case R.id.followLayout: {
                getListener().onClickRule();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void bind(MeUserItem data, int position) {
        // These defaults keep a null item from leaving old text on a recycled header.
        String avatarUrl = null;
        String nickName = "";
        String id = "";
        int tvGiftValueNum = 0;
        int tvFollowValueNum = 0;
        int tvFollowingValueNum = 0;
        if (null != data) {
            // The item's fields carry the header data: the title holds the avatar URL, the
            // subtitle the nickname, the url the ID, and level, score and rank the three counts.
            avatarUrl = data.getTitle();
            data.getCount();
            if (!StringUtils.isEmpty(data.getSubtitle())) {
                nickName = data.getSubtitle();
            }
            if (!StringUtils.isEmpty(data.getUrl())) {
                id = data.getUrl();
            }
            tvGiftValueNum = data.getLevel();
            tvFollowValueNum = data.getScore();
            tvFollowingValueNum = data.getRank();
        }

        ImageLoader.getInstance().loadPlaceholder(ivHeader, avatarUrl, R.drawable.ic_default_avatar);
        tvNickName.setText(nickName);
        tvID.setText(id);
        // Appending "" turns the int into text, so 12 shows as "12"; setText(int) would instead
        // look the number up as a string resource id.
        tvGiftValue.setText(tvGiftValueNum + "");
        tvFollowValue.setText(tvFollowValueNum + "");
        tvFollowingValue.setText(tvFollowingValueNum + "");
    }
}
