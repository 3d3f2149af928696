package com.brarano.app.ui.dialog;

/**
 * Callback of the dialogs built by {@link DialogUtils}.
 * A button press reports the button index (0 is the first/positive button) and the dialog id;
 * a list choice reports the dialog id, the chosen item index and 1 for "checked".
 */
public interface DialogCallback {

    void onButtonClick(int which, int dialogId);

    void onCheckChanged(int dialogId, int index, int checked);
}
