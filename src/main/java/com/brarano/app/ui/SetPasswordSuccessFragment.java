/*
 * Fragment whose no-argument onClick its view binding calls on each button click.
 */
package com.brarano.app.ui;

import com.brarano.app.ui.base.BaseFragment;

public class SetPasswordSuccessFragment extends BaseFragment {
  public void onClick() {
    throw null;
  }

  protected boolean isEventBusEnabled() {
    throw new AbstractMethodError();
  }
}
