/*
 * Connects RandomMatchActivity's view fields and click handlers to a root view through
 * ButterKnife's Utils helpers, and undoes the connection in unbind. The constructor looks up each
 * required id, casts it to the field's type, and attaches debouncing click listeners to the card
 * view, the card content and the back area, which forward to the activity's handler methods. The
 * three clickable views are kept so unbind can detach their listeners. unbind nulls every field
 * and may run only once.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vikko.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RandomMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private RandomMatchActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View viewCardView;

  private View viewCardContent;

  private View viewBack;

  public RandomMatchActivity_ViewBinding(final RandomMatchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error thrown when the id is missing or has
    // another view type.
    target.ivMatchAnim = Utils.findRequiredViewAsType(source, R.id.ivMatchAnim, "field 'ivMatchAnim'", ImageView.class);
    target.tvCardNumChat = Utils.findRequiredViewAsType(source, R.id.tvCardNumChat, "field 'tvCardNumChat'", TextView.class);
    // Views with a click handler are fetched once with findRequiredView, then cast, so the same
    // View is both assigned to the field and given the listener.
    view = Utils.findRequiredView(source, R.id.layoutCardView, "field 'layoutCardView' and method 'onCardViewClicked'");
    target.layoutCardView = Utils.castView(view, R.id.layoutCardView, "field 'layoutCardView'", RelativeLayout.class);
    viewCardView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onCardViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardViewClicked();
      }
    });
    target.tvDiamondNumChat = Utils.findRequiredViewAsType(source, R.id.tvDiamondNumChat, "field 'tvDiamondNumChat'", TextView.class);
    target.layoutDiamondView = Utils.findRequiredViewAsType(source, R.id.layoutDiamondView, "field 'layoutDiamondView'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.layoutMatchUser = Utils.findRequiredViewAsType(source, R.id.layoutMatchUser, "field 'layoutMatchUser'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.card_content, "field 'cardContent' and method 'onCardContentClicked'");
    target.cardContent = Utils.castView(view, R.id.card_content, "field 'cardContent'", FrameLayout.class);
    viewCardContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardContentClicked();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivBgCall = Utils.findRequiredViewAsType(source, R.id.ivBgCall, "field 'ivBgCall'", ImageView.class);
    // llBack is only given a listener and is not stored in any activity field. It forwards to
    // onBackClicked, which shares handleBackPress with the system back key.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RandomMatchActivity target = this.target;
    // Clearing target before anything else is what makes a repeated call fail here instead of
    // touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMatchAnim = null;
    target.tvCardNumChat = null;
    target.layoutCardView = null;
    target.tvDiamondNumChat = null;
    target.layoutDiamondView = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.ivCountry = null;
    target.tvAge = null;
    target.btnBack = null;
    target.tvBack = null;
    target.layoutMatchUser = null;
    target.cardContent = null;
    target.tvTips = null;
    target.ivBgCall = null;

    // Detaching the listeners stops them from holding the activity after the bindings are cleared.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
    viewCardContent.setOnClickListener(null);
    viewCardContent = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
