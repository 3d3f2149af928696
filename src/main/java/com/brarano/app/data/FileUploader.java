/*
 * Uploads local files as form requests through RequestManager and turns each reply into an
 * UploadResult posted on the EventBus. The three upload methods all build a FileUploadRequest with
 * the file under the "file" param. They differ in whether the request is marked as an avatar or
 * carries a UMessage. Replies reaching onAsynThread are filtered to message code 113 and passed to
 * onMainThread. There the request and response are read from the bundle, link, local path and
 * UMessage are copied into the result, and the stored avatar is updated for successful avatar
 * uploads.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.message.UMessage;
import com.brarano.app.model.BaseItem;
import com.brarano.app.protocol.FileUploadRequest;
import com.brarano.app.protocol.FileUploadResponse;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * 媒体文件上传
 */
public class FileUploader extends BaseHandler {

    private static FileUploader instance = new FileUploader();

    /**
     * 消息过滤器
     */
    private ArrayList<Integer> acceptedWhats = new ArrayList<Integer>();

    /**
     * 获取实例
     */
    public static FileUploader getInstance() {
        return instance;
    }

    /**
     * 构造函数
     */
    private FileUploader() {
        if (acceptedWhats == null) {
            acceptedWhats = new ArrayList<Integer>();
        } else {
            acceptedWhats.clear();
        }
        // The filter holds only 113, the upload reply code; any other code reaching onAsynThread
        // is dropped and never produces an UploadResult.
        acceptedWhats.add(113);
    }

    /**
     * 上传二进制文件
     *
     * @param path 文件类型
     * @param file 文件全路径
     */
    public void uploadFile(byte path, String file) {
        // An empty path sends nothing, so no result event is ever posted for it.
        if (StringUtils.isEmpty(file)) {
            return;
        }
        // 拼装请求消息
        FileUploadRequest req = new FileUploadRequest();
        req.setFormat(path);
        req.addParams("file", new File(file));
        // 上传
        RequestManager.getInstance().formRequest(req, this);
    }

    /**
     * 上传图片,保存头像
     *
     * @param path 文件类型
     * @param file 文件全路径
     */
    public void uploadHeadImage(byte path, String file) {
        if (StringUtils.isEmpty(file)) {
            return;
        }
        // 拼装请求消息
        FileUploadRequest req = new FileUploadRequest();
        req.setFormat(path);
        // The head-image flag travels with the request and is read back in onMainThread to decide
        // whether the returned link becomes the user's avatar.
        req.setHeadImage(true);
        req.addParams("file", new File(file));
        // 上传
        RequestManager.getInstance().formRequest(req, this);
    }

    @Override
    public void onAsynThread(Message msg) {
        if (acceptedWhats.contains(msg.what)) {
            sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle result = null;
        if (msg != null) {
            result = msg.getData();
        }

        UploadResult ur = new UploadResult();
        // Defaults to 1 so a message without a bundle counts as failed; a bundle lacking "result"
        // yields 0 from getInt.
        int errorCode = 1;
        if (result != null) {
            errorCode = result.getInt("result");
        }

        // 上传接口服务端返回的响应对象
        if (msg.what == 113 && errorCode == 0) {
            // 上传接口的请求对象
            FileUploadRequest req = null;
            req = (FileUploadRequest) result.get("req");

            FileUploadResponse resp = null;
            resp = (FileUploadResponse) result.get("resp");

            // 服务端返回的上传文件链接
            String link = null;
            if (resp != null && resp.getLink() != null) {
                link = resp.getLink();
                //设置返回的地址
                ur.setLink(link);
                // The avatar is only updated when someone is logged in, which here means a login
                // uid other than "" and "0".
                boolean islogin=(!"".equals(MeowApp.getInstance().getLoginUid()))&&(!"0".equals(MeowApp.getInstance().getLoginUid()));
                //头像上传结束后服务端返回的地址更新到本地
                if(req!=null&&req.isHeadImage()&&islogin){
                    UserProfileManager.getSingleton().updateAvatar(link);
                }
            }

            //保存上传文件的路径信息到返回值对象
            if (req != null && req.getParams() != null) {
                // The local path comes from the request, not the response, so it is filled on
                // success even when the response has no link.
                Object file = req.getParams().get("file");
                File upfile = (File) file;
                if (upfile != null) {
                    ur.setTitle(upfile.getPath());
                }
                //保存UMessage，进一步续传文件
                ur.setMessage(req.getMsg());
            }
        }

        // Every reply yields a posted result: index holds the server code (0 on success) and
        // position the message code; failures carry no link or path.
        ur.setIndex(errorCode);
        ur.setPosition(msg.what);
        // 发生订阅事件
        EventBus.getDefault().post(ur);

    }

    /**
     * 请求UMessage的状态
     */
    public void requestStatus() {
        Message msg = new Message();
        msg.what = 60;
        sendToAsynThread(msg);
    }


    /**
     * 上传文件的结果
     *
     */
    public static class UploadResult extends BaseItem {
        private int status;
        private String link;

        private UMessage message;

        public void setMessage(UMessage message) {
            this.message = message;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public UMessage getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public String getLink() {
            return link;
        }

        /**
         * Same value as getLink; likewise the path getters below all return the title.
         */
        public String getUrl() {
            return link;
        }

        /**
         * The path of the uploaded local file (the title).
         */
        public String getLocalPath() {
            return getTitle();
        }

        public String getFilePath() {
            return getTitle();
        }

        public String getSourcePath() {
            return getTitle();
        }

        public String getFileId() {
            return getTitle();
        }

        /**
         * The result code of the upload, 0 = done (the index).
         */
        public int getRetCode() {
            return getIndex();
        }

        /**
         * Percent uploaded: the result is posted when the upload is over, 100 once it has a link.
         */
        public int getProgress() {
            return link != null ? 100 : 0;
        }
    }


    /**
     * 上传文件(携带UMessage)
     */
    public void uploadWithMessage(byte path, String file, UMessage um) {
        if (StringUtils.isEmpty(file)) {
            return;
        }
        // 拼装请求消息
        FileUploadRequest req = new FileUploadRequest();
        req.setFormat(path);
        // onMainThread copies this UMessage into the UploadResult, so a subscriber can match the
        // uploaded file to its message.
        req.setMsg(um);
        req.addParams("file", new File(file));
        // 上传
        RequestManager.getInstance().formRequest(req, this);
    }
}
