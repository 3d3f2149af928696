package com.brarano.app.ui.dialog;

/**
 * Listener of the tip dialogs: the result code and the {@link DialogCallback2.DialogResult}.
 */
public interface DialogResultListener extends DialogCallback2 {
}
