/*
 * Drives the VIP center screen: it shows the current user's VIP status, offers purchasable
 * packages as a row of tiles, and runs a purchase through a chosen pay channel. onCreate styles
 * the title bar, asks PaymentManager and VideoGameCallManager for data and renders what is already
 * known. Answers arrive later as EventBus events, and the @Subscribe methods use them to rebuild
 * the tiles, fill the channel list and re-render the status. Tile taps, the buy button, the pay
 * button and the payment-result report all share selectedVipProduct, so the product reported is
 * whichever one is selected when the result arrives.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.data.PaymentManager;
import com.brarano.app.net.message.PayChannel;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.GameEventReporter;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.FlagHolder;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.DisplayUtil;
import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * VIP中心 activity
 */
public class VIPCenterActivity extends BaseActivity {
    /**
     * Holds the pay channels shown in the pay panel; buttonPayOnClick reads the user's choice from
     * it.
     */
    VideoCardPayChannelAdapter payChannelAdapter;
    RecyclerView recyclerView1;

    ImageButton btnBack;

    ImageButton btnRight;

    TextView rightTextButton;

    TextView titleText;

    RelativeLayout title;

    View titleLine;

    LinearLayout sub_vip_tip_layout;

    TextView tv_vip_desc;

    TextView tv_vip_expiration;

    TextView tv_vip_tip_1;

    TextView tv_vip_tip_2;

    TextView tv_vip_tip_3;

    TextView tv_vip_tip_4;

    CCCircleImageView ivHeader;

    TextView tvNickname;

    TextView tvVipStatus;

    LinearLayout vipList;

    TextView btn_buy;

    RelativeLayout check_in_layout;

    TextView btn_check_in;

    //支付面板
    RelativeLayout layoutPayDialog;
    /**
     * Tapping the panel background closes it without buying, and the selected product stays as it
     * was.
     */
    public void layoutPayDialogOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
    }
    TextView tvValue;
    Button buttonPay;
    /**
     * The panel is hidden before the channel check, so with no channel selected the tap just
     * closes it and starts nothing. The panel is only shown by onBuyClicked, which requires
     * selectedVipProduct to be non-null.
     */
    public void buttonPayOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
        PayChannel chl = payChannelAdapter.getSelectedChannel();
        if (chl != null) {
            PaymentManager.getSingleton().startPurchase(selectedVipProduct, chl.getType(), chl.geteType(), this);
        }
    }


    /**
     * Null until a package list arrives and a tile is preselected or tapped. It keeps the last
     * choice across list rebuilds unless a new auto-renew tile replaces it.
     */
    private RechargeProduct selectedVipProduct;

    /**
     * Both default to an empty string, which the event reports receive when the launching intent
     * carries neither extra.
     */
    private String sceneType="";
    private String forUserId="";


    @Override
    protected int getLayoutId() {
        return R.layout.vip_center_activity;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra()
    {
        // Without any extras, sceneType skips normalizeSceneType and stays the raw empty string.
        // With extras it is normalized even when the "sceneType" key itself is absent.
        Bundle bd = getIntent().getExtras();
        if (bd!=null)
        {
            if (bd.containsKey("sceneType"))
                sceneType = bd.getString("sceneType");
            if (bd.containsKey("forUserId"))
                forUserId = bd.getString("forUserId");
            sceneType = GameEventReporter.normalizeSceneType(sceneType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are dereferenced right after super.onCreate, so they must already be
        // populated by then.
        super.onCreate(savedInstanceState);

        btnBack.setImageResource(R.drawable.icon_back_white);

        titleText.setTextColor(ResourceUtils.getColor(R.color.font_color_0));

        titleText.setText(R.string.vip_center);

        title.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));

        titleLine.setVisibility(View.GONE);

        //请求数据
        PaymentManager.getSingleton().requestOtherPackages();
        VideoGameCallManager.getSingleton().requestFriendMessage();

         //显示
        refreshVipState();

        // The adapter starts empty and is filled only when the pay channel list event arrives.
        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        payChannelAdapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(payChannelAdapter);
    }

    /**
     * Renders from the current profile and does nothing at all when there is none, so the screen
     * keeps its layout defaults until a later profile or status event calls this again. A vip type
     * of zero takes the non-VIP branch, type 1 shows the package row and buy button, and any other
     * non-zero type hides them and shows the check-in block instead. The nickname shrinks from 20
     * to 17 dip once the VIP badge is shown.
     */
    private void refreshVipState() {
        AnchorProfile profile = UserProfileManager.getSingleton().getCurrentProfile();
        if (profile != null) {

            tvNickname.setText(profile.getNickName());
            ImageLoader.getInstance().loadAvatar(ivHeader, profile.getHeadImg());

            if (PaymentManager.getSingleton().getVipType()!=0) {
                tvVipStatus.setText(R.string.is_vip);
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_vip_buy);
                // Bounds must be set explicitly because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, draws nothing for a drawable with empty bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvNickname.setCompoundDrawables(drawable, null, null, null);
                tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tvVipStatus.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));

                tv_vip_desc.setVisibility(View.GONE);
                tv_vip_expiration.setText(profile.getVipDesc());
                tv_vip_expiration.setVisibility(View.VISIBLE);

                if (PaymentManager.getSingleton().getVipType() == 1) {
                    check_in_layout.setVisibility(View.GONE);
                    sub_vip_tip_layout.setVisibility(View.GONE);

                    vipList.setVisibility(View.VISIBLE);
                    btn_buy.setVisibility(View.VISIBLE);
                } else {
                    // Same button states as the check-in branch of onRecvVIP, which updates only
                    // this button when the check-in status changes.
                    if (PaymentManager.getSingleton().isCheckedIn()) {
                        btn_check_in.setText(R.string.received);
                        btn_check_in.setEnabled(false);
                        btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in_disable);
                    } else {
                        btn_check_in.setText(R.string.receive);
                        btn_check_in.setEnabled(true);
                        btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in);
                    }

                    check_in_layout.setVisibility(View.VISIBLE);
                    sub_vip_tip_layout.setVisibility(View.VISIBLE);

                    vipList.setVisibility(View.GONE);
                    btn_buy.setVisibility(View.GONE);
                }
                setTipTextColors(true);
            } else {
                // The non-VIP branch leaves sub_vip_tip_layout and the tip colors untouched; they
                // follow the tile selection through updateVipItemSelection instead.
                tvVipStatus.setText(R.string.is_not_vip);
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_vip_unbuy);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvNickname.setCompoundDrawables(drawable, null, null, null);
                tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                tvVipStatus.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));

                tv_vip_desc.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                tv_vip_desc.setText(R.string.vip_center_desc);
                tv_vip_expiration.setVisibility(View.GONE);

                check_in_layout.setVisibility(View.GONE);
                vipList.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only asks PaymentManager when not yet checked in; the button itself is updated when the
     * check-in event arrives, not here.
     */
    public void onCheckInClicked() {
        if (!PaymentManager.getSingleton().isCheckedIn())
            PaymentManager.getSingleton().requestCheckInStatus();
    }

    /**
     * Does nothing until a package is selected. Otherwise it hands the product's getIosId value to
     * PaymentManager, opens the pay panel with the product's amount text, and reports the click
     * with the launch scene and user id.
     */
    public void onBuyClicked() {

        if (selectedVipProduct==null)
            return;

        PaymentManager.getSingleton().setIosId(selectedVipProduct.getIosId());
        layoutPayDialog.setVisibility(View.VISIBLE);
        tvValue.setText(selectedVipProduct.getAmount());
        GameEventReporter.getInstance().reportBuyClick(forUserId,sceneType, selectedVipProduct.getName(), selectedVipProduct.getAmount());
    }

    /**
     * 返回
     */

    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe
    public void onRecvVIP(PaymentManager.PaymentResultEvent event) {
        // package list loaded
        if (event.getType() == 156) {
            // Rebuilds the row from scratch on every list event: the status is re-rendered, all
            // old tiles are removed, and one tile is inflated per package.
            refreshVipState();

            vipList.removeAllViews();

            RechargeProduct[] packages = PaymentManager.getSingleton().getOtherPackages();
            if(packages != null && packages.length > 0) {
                for (int i = 0; i < packages.length; i++) {

                    final RechargeProduct pkg = packages[i];

                    // Inflated without a parent, so the tile's root layout params are dropped and
                    // the explicit square params below apply when it is added.
                    View view = getLayoutInflater().inflate(R.layout.vip_item, null);

                    LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
                    TextView vip_name = (TextView)view.findViewById(R.id.vip_name);
                    TextView tv_buy = (TextView)view.findViewById(R.id.tv_buy);
                    TextView tv_auto_renew = (TextView)view.findViewById(R.id.tv_auto_renew);
                    ImageView iv_sub_vip = (ImageView)view.findViewById(R.id.iv_sub_vip);

                    iv_sub_vip.setVisibility(pkg.isAutoRenew() ? View.VISIBLE : View.INVISIBLE);
                    tv_auto_renew.setText(pkg.isAutoRenew() ? R.string.auto_renew : R.string.not_auto_renew);
                    tv_buy.setTextColor(ResourceUtils.getColor(pkg.isAutoRenew() ? R.color.font_color_2 : R.color.font_color_5));
                    tv_buy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    vip_name.setText(pkg.getName());
                    tv_buy.setText(pkg.getAmount());

                    // Three tiles share the screen width after 52 dp is taken off. On a 1080 px
                    // wide screen where dpToPx(52) gives 156 px, as at 3x density, each tile is
                    // (1080 − 156) / 3 = 308 px square, and integer division drops any remainder.
                    int itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(52)) / 3;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                    // Every tile after the first gets a 10 dp left gap, so n tiles use n − 1 gaps.
                    if (i > 0) {
                        layoutParams.leftMargin = DisplayUtil.dpToPx(10);
                    }

                    // Auto-renew packages start selected. The tile is not yet in vipList when
                    // updateVipItemSelection runs, so the call resets only earlier tiles and
                    // highlights this one. With several auto-renew packages, the last one ends up
                    // highlighted and selected.
                    if (pkg.isAutoRenew()) {
                        content_layout.setBackgroundResource(R.drawable.vip_item_choosed_bg);
                        updateVipItemSelection(view, pkg.isAutoRenew());
                        selectedVipProduct = pkg;
                    } else
                        content_layout.setBackgroundResource(R.drawable.vip_item_bg);

                    // The listener's parameter shadows the tile variable but is the same tapped
                    // tile, which becomes the highlighted tile and the selected product.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            updateVipItemSelection(view, pkg.isAutoRenew());

                            selectedVipProduct = pkg;
                        }
                    });

                    vipList.addView(view, layoutParams);
                }
            }

            // Details are requested only for the first package, passing its id as a string.
            if(packages != null && packages.length > 0) {
                PaymentManager.getSingleton().requestPackageInfo(""+packages[0].getId());
            }

        } else if (event.getType() == 103) {
            // pay channel list loaded
            payChannelAdapter.setChannels(PaymentManager.getSingleton().getChannels());
        } else if (event.getType() == 80) {

            // Only asks for the own profile to be reloaded; nothing on this screen changes in this
            // branch.
            UserProfileManager.getSingleton().refreshSelf();

        }else if (event.getType() == 188) {
            // check-in state changed
            if (PaymentManager.getSingleton().isCheckedIn()) {
                // Mirrors the check-in button states in refreshVipState: once checked in, the
                // button is disabled and shows the received text.
                btn_check_in.setText(R.string.received);
                btn_check_in.setEnabled(false);
                btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in_disable);
            } else {
                btn_check_in.setText(R.string.receive);
                btn_check_in.setEnabled(true);
                btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in);
            }
        }
    }

    @Subscribe
    public void onRecvStatus(VideoGameCallManager.CallDataEvent event) {
        // Only this event type re-renders the status; the tiles and the current selection are left
        // as they are.
        if (event.getType() == 105) {
            refreshVipState();
        }
    }

    @Subscribe
    public void onRecvUserInfo(UserProfileManager.ProfileEvent event) {
        if (event.getType() == 81) {
            refreshVipState();
        }
    }

    /**
     * 接收谷歌返回的支付结果
     */
    @Subscribe
    public void onRecvGooglePayResult(FlagHolder fh) {
        // Results meant for other screens carry a different text and are ignored, and the enabled
        // flag chooses between the success and failure report.
        if (!"VIP_CENTER".equals(fh.text)) return;

        if (fh.enabled) {
            // When no product is selected, the name and amount are reported as null.
            GameEventReporter.getInstance().reportPaySuccess(forUserId,sceneType,
                    selectedVipProduct != null ? selectedVipProduct.getName(): null,
                    selectedVipProduct != null ? selectedVipProduct.getAmount(): null);
        } else {
            GameEventReporter.getInstance().reportPayFailure(forUserId,sceneType,
                    selectedVipProduct != null ? selectedVipProduct.getName(): null,
                    selectedVipProduct != null ? selectedVipProduct.getAmount(): null);
        }

    }

    /**
     * Clears the highlight from every tile already in vipList and then highlights the given one,
     * so only that tile stays highlighted. The tip panel is shown with the selected tip colors for
     * an auto-renew package and hidden for any other.
     */
    private void updateVipItemSelection(View view, boolean isAutoRenew) {

        for(int i = 0; i < vipList.getChildCount(); i++) {
            View v = vipList.getChildAt(i);
            View content_layout = v.findViewById(R.id.content_layout);
            content_layout.setBackgroundResource(R.drawable.vip_item_bg);
        }

        View content_layout = view.findViewById(R.id.content_layout);
        content_layout.setBackgroundResource(R.drawable.vip_item_choosed_bg);

        if (isAutoRenew) {
            sub_vip_tip_layout.setVisibility(View.VISIBLE);
            setTipTextColors(true);
        } else {
            sub_vip_tip_layout.setVisibility(View.GONE);
            setTipTextColors(false);
        }
    }

    /**
     * Both updateVipItemSelection and the VIP branch of refreshVipState call this, and each branch
     * recolors all four tips together.
     */
    private void setTipTextColors(boolean isSelected) {
        if (isSelected) {
            tv_vip_tip_1.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
            tv_vip_tip_2.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
            tv_vip_tip_3.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
            tv_vip_tip_4.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
        } else {
            tv_vip_tip_1.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
            tv_vip_tip_2.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
            tv_vip_tip_3.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
            tv_vip_tip_4.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
        }
    }
}
