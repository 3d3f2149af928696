/*
 * Shows server-driven popups described by an ActionInfo and routes to the pages it names.
 * showPopup works from the app context. Popup type "1" is handled in-process, and only while the
 * app is in the foreground; anything else launches ShowDialogActivity with the ActionInfo as an
 * extra. showAttachFull does the work for a given context: it picks toast, confirm dialog, option
 * list or direct jump by popup_type, then follows attach.jumpui if present. DialogButtonListener
 * maps a tapped button to that button's jump target and reports dismissal through DismissCallback.
 */
package com.brarano.app.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarano.app.core.MeowApp;
import com.brarano.app.protocol.ActionInfo;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.ui.ShowDialogActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogUtils;
import com.brarano.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话管理
 */
public class PopupManager {

    private static PopupManager instance = new PopupManager();

    public static PopupManager getInstance() {
        return instance;
    }

    private PopupManager() {
        
    }

    /**
     * 对话框
     * @param attach
     */
    public void showPopup(ActionInfo attach) {
        // The ActionInfo is wrapped in an otherwise empty response only so dispatchPopup can read
        // it back through getAttach.
        BaseResponse resp = new BaseResponse();
        resp.setAttach(attach);
        dispatchPopup(resp);
    }

    private void dispatchPopup(BaseResponse resp) {
        // 检查参数
        if (resp == null || resp.getAttach() == null) {
            return;
        }
        ActionInfo attach = resp.getAttach();
        Context ctx = MeowApp.getAppContext();

        // 生成启动Activity的Intent
        Intent it = new Intent();

        //后台全屏弹窗(warning)
        if(attach.popup!=null&&attach.popup.popup_type.equals("1")){
            //后台全屏弹窗
            if(PageRouter.isAppForeground()){
                try{
                    // isApp = true selects the toast-and-jump handling for type "1", and
                    // exceptions are swallowed so a failing popup doesn't reach the caller. While
                    // the app is in the background this type shows nothing.
                    PopupManager.getInstance().showAttachFull(null,ctx,attach,true);
                }catch (Exception e){

                }
            }
        } else{
            // 把附件信息传给新Activity
            it.putExtra("attach", attach);
            // 指定启动Activity类
            it.setClass(ctx, ShowDialogActivity.class);

            // Needed because the activity is started from the application context rather than from
            // an activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 启动Activity
            ctx.startActivity(it);
        }
    }

    /**
     * 跳转到@ActionInfo的指定页面
     * @param activity
     * @param attach
     */
    public void showAttach(Context activity,ActionInfo attach){
        showAttachWithCallback(null, activity, attach);
    }

    /**
     * 跳转到@ActionInfo的指定页面,并回调当前页面的关闭
     * @param activity
     * @param attach
     */
    public void showAttachWithCallback(final DismissCallback callback,Context activity,ActionInfo attach) {
        showAttachFull(callback,activity,attach,false);
    }

    /**
     * 弹窗
     * 跳转到@ActionInfo的指定页面,并回调当前页面的关闭
     * @param activity
     * @param attach
     */
    public void showAttachFull(
            final DismissCallback callback, final Context activity, final ActionInfo attach, boolean isApp) {

        // A null ActionInfo still reports dismissal so the caller can close its page.
        if (attach == null) {
            if (callback != null) callback.onFinished();
            return;
        }

        //弹窗提示
        if(attach.popup!=null){//有弹窗
            //结果判断
            String type=attach.popup.popup_type;//弹窗类型
            String title=attach.popup.title;//弹窗标题
            String msg="";//弹窗提示

            if(!TextUtils.isEmpty(attach.popup.text)){
                // "<br>" tags in the text become line breaks.
                msg=attach.popup.text.replaceAll("<br>","\n");
            }
            String ret=attach.popup.popup_ret;//事件后返回值
            // Type "1" is only acted on with isApp = true; through showAttach or
            // showAttachWithCallback it falls through to the jumpui check below.
            if(isApp){
                if("1".equals(type)){
                    ToastUtils.showShort(msg);
                    if(callback!=null){
                        callback.onFinished();
                    }
                    //显示并跳转
                    if(attach.popup.jumpui!=null){
                        PageRouter.dispatchPage(attach.popup.jumpui);
                    }
                }
            }

            //popup_type = 2，显示对话框，有按钮
            if("2".equals(type)){
                int cellNum=0;//按钮个数
                List<ActionInfo.MessageAction> mActionList = new ArrayList<>();
                if(attach.popup!=null&&attach.popup.buttons!=null){
                    for(int i=0;i<attach.popup.buttons.length;i++){
                        mActionList.add(attach.popup.buttons[i]);
                    }
                    cellNum=attach.popup.buttons.length;
                    // One button uses showConfirm with layout number 0, two use showConfirm2 with
                    // 1, and DialogButtonListener branches on the same numbers. A count other than
                    // 1, 2 or 3, or no buttons at all, shows nothing and just reports dismissal.
                    if(cellNum==1){
                        DialogUtils.showConfirm(activity, new DialogButtonListener(mActionList, callback),
                                title,msg, attach.popup.icon_url, attach.popup.buttons[0].text, 0, false);
                    } else if(cellNum==2){
                        DialogUtils.showConfirm2(activity, new DialogButtonListener(mActionList, callback),
                                title,msg,attach.popup.buttons[0].text,attach.popup.buttons[1].text, 1, false);
                    } else if(cellNum==3&&callback!=null){
                        //如果cellNum==3要单做一个三行按键的Dialog
                    } else {
                        if(callback!=null){
                            callback.onFinished();
                        }
                    }
                } else{
                    if(callback!=null){
                        callback.onFinished();
                    }
                }
            } else if("3".equals(type)){
                // Type "3" shows no dialog: it reports dismissal and jumps straight to the popup's
                // target.
                if(callback!=null){
                    callback.onFinished();
                }
                //显示并跳转
                if(attach.popup.jumpui!=null){
                    PageRouter.dispatchPage(attach.popup.jumpui);
                }
            } else if("4".equals(type)){//弹出列表实现
                int cellNum=0;//按钮个数
                List<ActionInfo.MessageAction> mActionList = new ArrayList<>();
                if(attach.popup!=null&&attach.popup.buttons!=null){
                    for(int i=0;i<attach.popup.buttons.length;i++){
                        mActionList.add(attach.popup.buttons[i]);
                    }
                    cellNum=attach.popup.buttons.length;
                    // Same button rules as type "2", but shown as an option list built from
                    // richList with the popup's icon.
                    if(cellNum==1){
                        DialogUtils.showOptionList(activity, new DialogButtonListener(mActionList,
                                callback), attach.popup.icon_url,msg,attach.popup.richList,
                                attach.popup.buttons[0].text, 0, false);
                    } else if(cellNum==2){
                        DialogUtils.showOptionList(activity,new DialogButtonListener(mActionList,
                                        callback),attach.popup.icon_url,msg,attach.popup.richList,
                                attach.popup.buttons[0].text,attach.popup.buttons[1].text, 1, false);
                    } else if(cellNum==3&&callback!=null){
                        //如果cellNum==3要单做一个三行按键的Dialog
                    } else {
                        if(callback!=null){
                            callback.onFinished();
                        }
                    }
                } else{
                    if(callback!=null){
                        callback.onFinished();
                    }
                }
            }
        } else{//返回没有弹窗
            if(callback!=null){
                callback.onFinished();
            }
        }

        // Runs for every popup type, so onFinished can fire twice. For example, type "3" with
        // jumpui set on both the popup and the ActionInfo jumps to both targets and reports
        // dismissal twice, so callbacks must tolerate repeats.
        if (attach.jumpui != null) {
            if (callback != null) {
                callback.onFinished();
            }
            // 分发UI
            PageRouter.dispatchPage(attach.jumpui);
        }

    }

    /**
     * 对话点击回调（自定义类型）
     */
     class DialogButtonListener implements DialogCallback {

        /**
         * Button actions in display order; r in onButtonClick indexes into this list.
         */
        private List<ActionInfo.MessageAction> buttons=null;
        private DismissCallback callback=null;

        public DialogButtonListener(List<ActionInfo.MessageAction> buttons,DismissCallback callback) {
            this.buttons=buttons;
            this.callback=callback;
        }

        @Override
        public void onCheckChanged(int r, int index, int whichButton) {

        }

        @Override
        public void onButtonClick(int r, int index) {
            // Dismissal is reported before navigating, on every click.
            if(callback!=null){
                callback.onFinished();
            }
            // index is the layout number given when the dialog was built (0 for one button, 1 for
            // two), and index 2 allows a third button. r picks the button: with two buttons any r
            // other than 0 means the second, and with three anything other than 0 or 1 means the
            // third.
            if(index==0){
                PageRouter.dispatchPage(buttons.get(0).jumpui);
            } else  if(index==1){
                if(r==0){
                    if(buttons.get(0).jumpui!=null){
                        PageRouter.dispatchPage(buttons.get(0).jumpui);
                    }
                } else{
                    if(buttons.get(1).jumpui!=null){
                        PageRouter.dispatchPage(buttons.get(1).jumpui);
                    }
                }
            } else if(index==2){
                if(r==0){
                    if(buttons.get(0).jumpui!=null){
                        PageRouter.dispatchPage(buttons.get(0).jumpui);
                    }
                } else if(r==1){
                    if(buttons.get(1).jumpui!=null){
                        PageRouter.dispatchPage(buttons.get(1).jumpui);
                    }
                } else{
                    if(buttons.get(2).jumpui!=null){
                        PageRouter.dispatchPage(buttons.get(2).jumpui);
                    }
                }
            }
        }
    }

    /**
     * 关闭窗口之后的回调
     */
    public interface DismissCallback {
        public void onFinished();
    }

}
