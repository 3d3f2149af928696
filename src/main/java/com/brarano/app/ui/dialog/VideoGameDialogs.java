package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.brarano.app.data.UpdateManager;
import com.brarano.app.logic.videogame.VideoGameCallManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;

/**
 * Factory of the call and game dialogs: builds each dialog, wires its callback, shows it and
 * returns it so that the caller can dismiss it later.
 */
public class VideoGameDialogs {

    private VideoGameDialogs() {
    }

    private static <T extends Dialog> T show(Context context, T dialog) {
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** Confirm dialog with its own button texts; OK reports code 0. */
    public static CommonHintDialog showHintDialog(Context context, String msg, String ok, String cancel, DialogCallback2 callback) {
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(context, true, msg);
        builder.setOkText(ok);
        builder.setCancelText(cancel);
        builder.setCallback(callback);
        return show(context, builder.create());
    }

    /** Hint with OK and cancel. */
    public static CommonHintDialog showHint(Context context, String msg, DialogCallback2 callback) {
        return showHint(context, msg, true, callback);
    }

    /** Hint; showCancel adds a cancel button beside OK. */
    public static CommonHintDialog showHint(Context context, String msg, boolean showCancel, DialogCallback2 callback) {
        return show(context, new CommonHintDialog.Builder(context, showCancel, msg).setCallback(callback).create());
    }

    /** Message with a single OK button. */
    public static CommonHintDialog showMessage(Context context, String msg, DialogCallback2 callback) {
        return showHint(context, msg, false, callback);
    }

    /** Tip with a single OK button. */
    public static CommonHintDialog showTipDialog(Context context, String title, DialogResultListener listener) {
        return showHint(context, title, false, listener);
    }

    /** Asks before logging out; OK reports code 0. */
    public static CommonHintDialog showQuitHint(Context context, DialogCallback2 callback) {
        return showHint(context, context.getString(R.string.ui_quit_hint), true, callback);
    }

    /** Offers more call time at the host's price; OK reports code 0. */
    public static CommonHintDialog showAddTimeDialog(Context context, String count, String priceDesc, DialogCallback2 callback) {
        String msg = context.getString(R.string.ui_add_time_hint, count);
        if (!StringUtils.isBlank(priceDesc)) {
            msg = msg + "\n" + priceDesc;
        }
        return showHintDialog(context, msg, context.getString(R.string.addtime), context.getString(R.string.cancel), callback);
    }

    /** A new version; a forced update has no cancel button. OK reports code 0. */
    public static CommonHintDialog showUpdate(Context context, UpdateManager.UpdateEvent event, DialogCallback2 callback) {
        String msg = context.getString(R.string.found_new_version);
        if (!StringUtils.isBlank(event.description)) {
            msg = msg + "\n" + event.description;
        }
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(context, !event.forceUpdate, msg);
        builder.setCallback(callback);
        return show(context, builder.create());
    }

    /** Explains the notification permission; OK reports code 0. */
    public static PermissionDialog showNotifyPermission(Context context, DialogCallback2 callback) {
        return showPermission(context, R.string.perm_notification, R.string.perm_notification_desc, callback);
    }

    /** Explains the camera permission; OK reports code 0. */
    public static PermissionDialog showCameraPermission(Context context, DialogCallback2 callback) {
        return showPermission(context, R.string.perm_camera, R.string.perm_camera_desc, callback);
    }

    private static PermissionDialog showPermission(Context context, int titleId, int descId, DialogCallback2 callback) {
        PermissionDialog.Builder builder = new PermissionDialog.Builder(context, true, context.getString(descId));
        builder.setTitle(context.getString(titleId));
        builder.setCallback(callback);
        return show(context, builder.create());
    }

    /** Whom to match with (0 girls, 1 boys, 2 everyone); confirming stores the choice. */
    public static GenderChoiceDialog showGenderChoice(Context context, int selection, DialogCallback2 callback) {
        return show(context, new GenderChoiceDialog.GenderChoiceDialogBuilder(context)
                .setSelection(selection).setConfirmListener(callback).create());
    }

    /** The host's call price settings. */
    public static VideoGamePriceDialog showHostSettingDialog(Context context, AnchorProfile self, DialogCallback2 callback) {
        return showVideoGamePrice(context, self, callback);
    }

    public static VideoGamePriceDialog showVideoGamePrice(Context context, AnchorProfile profile, DialogCallback2 callback) {
        return show(context, new VideoGamePriceDialog.Builder(context).bindPrice(profile).setCallback(callback).create());
    }

    /** Edits the signature; the text comes back under "input". */
    public static VideoGameSignatureDialog showVideoGameSignature(Context context, AnchorProfile profile, DialogCallback2 callback) {
        return show(context, new VideoGameSignatureDialog.Builder(context).bindSignature(profile).setListener(callback).build());
    }

    /** Result of an ended call: duration and awards. */
    public static VideoGameResultDialog showCallResultDialog(Context context, VideoGameCallManager.CallSettings result, DialogCallback2 callback) {
        return show(context, new VideoGameResultDialog.Builder(context).bindResult(result).setListener(callback).build());
    }

    /** The rating the other party gave. */
    public static VideoGameReceviedJudgeDialog showJudgeResult(Context context, VideoGameCallManager.GameFeedback feedback, AnchorProfile profile) {
        VideoGameReceviedJudgeDialog.Builder builder = new VideoGameReceviedJudgeDialog.Builder(context);
        builder.bindJudge(feedback, profile);
        return show(context, builder.build());
    }
}
