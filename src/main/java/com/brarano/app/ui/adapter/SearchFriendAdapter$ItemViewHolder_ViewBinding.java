/*
 * Connects the six view fields of SearchFriendAdapter.ItemViewHolder to views in an item layout,
 * and disconnects them again. ButterKnife.bind in the holder's constructor finds this class by
 * name and runs its constructor, which fills the fields. unbind empties the fields and may run
 * only once.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.vikko.im.R;

public class SearchFriendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a second unbind call is detected.
   */
  private SearchFriendAdapter.ItemViewHolder target;

  public SearchFriendAdapter$ItemViewHolder_ViewBinding(SearchFriendAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. It throws
    // IllegalStateException, naming the quoted field, if the view is missing or is of another
    // type. A layout lacking any of these six ids therefore fails when the holder is created.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnUnfollow = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'btnUnfollow'", TextView.class);
    target.slidLayout = Utils.findRequiredViewAsType(source, R.id.slidLayout, "field 'slidLayout'", SlideLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchFriendAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind hits the check above and throws.
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.ivHeader = null;
    target.ivStatus = null;
    target.tvName = null;
    target.btnUnfollow = null;
    target.slidLayout = null;
    target.checkBox = null;
  }
}
