package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.ui.PageRouter;
import com.vikko.im.R;

/**
 * Static helpers that build and show the app's standard dialogs and report the user's choice to
 * a {@link DialogCallback}: buttons as onButtonClick(buttonIndex, dialogId), list items as
 * onCheckChanged(dialogId, itemIndex, 1).
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /** A dialog needs an activity window: an application context falls back to the current page. */
    private static Context windowContext(Context context) {
        if (!(context instanceof Activity)) {
            Activity current = PageRouter.getInstance().getCurrentActivity();
            if (current != null) {
                return current;
            }
        }
        return context;
    }

    private static boolean canShow(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static DialogInterface.OnClickListener buttonListener(final DialogCallback callback, final int which, final int dialogId) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(which, dialogId);
                }
            }
        };
    }

    /** One-button popup with an optional icon. */
    public static HintDialog showConfirm(Context context, DialogCallback callback, String title, String msg,
                                         String iconUrl, String button, int dialogId, boolean cancelable) {
        return showOptionList(context, callback, iconUrl, msg, null, button, null, dialogId, cancelable);
    }

    /** Two-button confirm; the first button text reports index 0, the second index 1. */
    public static SimpleHintDialog showConfirm2(Context context, DialogCallback callback, String title, String msg,
                                                String button0, String button1, int dialogId, boolean cancelable) {
        context = windowContext(context);
        SimpleHintDialog.Builder builder = new SimpleHintDialog.Builder(context);
        builder.setTitle(title);
        builder.setContent(msg);
        builder.setNegativeButton(button0, buttonListener(callback, 0, dialogId));
        builder.setPositiveButton(button1, buttonListener(callback, 1, dialogId));
        SimpleHintDialog dialog = builder.build();
        dialog.setCancelable(cancelable);
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /** Confirm with string resources: OK reports index 0, cancel index 1. */
    public static SimpleHintDialog showConfirmDialog(Context context, DialogCallback callback, int titleId, String msg,
                                                     int okId, int cancelId, int dialogId) {
        return showDialog(context, callback, context.getString(titleId), msg, context.getString(okId),
                context.getString(cancelId), dialogId);
    }

    public static SimpleHintDialog showConfirmDialog(Context context, DialogCallback callback, String msg, String ok,
                                                     String cancel, int dialogId) {
        return showDialog(context, callback, null, msg, ok, cancel, dialogId);
    }

    public static SimpleHintDialog showMessageDialog(Context context, DialogCallback callback, String msg, String ok,
                                                     String cancel, int dialogId) {
        return showDialog(context, callback, null, msg, ok, cancel, dialogId);
    }

    /** One-button hint; the dismiss listener may be null. */
    public static SimpleHintDialog showHint(Context context, DialogCallback callback, int titleId, String msg,
                                            int okId, int dialogId, DialogInterface.OnDismissListener dismissListener) {
        SimpleHintDialog dialog = showDialog(context, callback, context.getString(titleId), msg,
                context.getString(okId), null, dialogId);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }

    private static SimpleHintDialog showDialog(Context context, DialogCallback callback, String title, String msg,
                                               String ok, String cancel, int dialogId) {
        context = windowContext(context);
        SimpleHintDialog.Builder builder = new SimpleHintDialog.Builder(context);
        builder.setTitle(title);
        builder.setContent(msg);
        builder.setPositiveButton(ok, buttonListener(callback, 0, dialogId));
        if (cancel != null) {
            builder.setNegativeButton(cancel, buttonListener(callback, 1, dialogId));
        }
        SimpleHintDialog dialog = builder.build();
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /** Bottom list of string resources; a choice reports onCheckChanged(dialogId, index, 1). */
    public static ChooseDialog showItemList(Context context, final DialogCallback callback, int[] itemIds, final int dialogId) {
        context = windowContext(context);
        CharSequence[] items = new CharSequence[itemIds.length];
        for (int i = 0; i < itemIds.length; i++) {
            items[i] = context.getString(itemIds[i]);
        }
        ChooseDialog dialog = new ChooseDialog.Builder(context).setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onCheckChanged(dialogId, position, 1);
                }
            }
        }).build();
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static ChooseDialog showListDialog(Context context, DialogCallback callback, int[] itemIds, int dialogId) {
        return showItemList(context, callback, itemIds, dialogId);
    }

    /** Server popup with icon and rich text, one button. */
    public static HintDialog showOptionList(Context context, DialogCallback callback, String iconUrl, String msg,
                                            ActionInfo.RichTextSpan[] spans, String button, int dialogId, boolean cancelable) {
        return showOptionList(context, callback, iconUrl, msg, spans, button, null, dialogId, cancelable);
    }

    /** Server popup with icon and rich text; button0 reports index 0, button1 index 1. */
    public static HintDialog showOptionList(Context context, DialogCallback callback, String iconUrl, String msg,
                                            ActionInfo.RichTextSpan[] spans, String button0, String button1,
                                            int dialogId, boolean cancelable) {
        context = windowContext(context);
        HintDialog.HintDialogBuilder builder = new HintDialog.HintDialogBuilder(context);
        builder.setImageUrl(iconUrl);
        builder.setContent(msg);
        builder.setSpans(spans);
        builder.setPositiveButton(button0, buttonListener(callback, 0, dialogId));
        if (button1 != null) {
            builder.setNegativeButton(button1, buttonListener(callback, 1, dialogId));
        }
        HintDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    /** Shows a spinner that the back key cannot close. */
    public static Dialog showLoading(Context context) {
        Dialog dialog = showProgress(context);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Shows a spinner; the back key closes it. */
    public static Dialog showProgress(Context context) {
        context = windowContext(context);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }
}
