/*
 * Describes a file upload sent by the S3 path: method code HTTP_S3 with an empty URL. It holds the
 * file path and type, a one-letter prefix derived from the type, and an object key that is built
 * lazily under a fixed bucket name. The UMessage rides along with the request but is transient, so
 * it is not serialized. Replies are parsed as NoBodyResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.core.MeowApp;
import com.brarano.app.message.UMessage;
import com.brarano.app.util.DateUtils;
import com.brarano.app.util.Md5Util;
import com.brarano.app.util.StringUtils;

import java.util.Date;

public class UploadFileRequest extends BaseRequest {

    /**
     * These are the recognised type names; setFileType maps each one to a one-letter key prefix.
     */
    public static String UPLOAD_FILETYPE_AVATAR = "avatar";
    public static String UPLOAD_FILETYPE_THUMB = "thumbnails";
    public static String UPLOAD_FILETYPE_VIDEO = "video";

    private static final long serialVersionUID = 8637790376229843964L;

    private String k;
    private String prefix;
    private String filePath;
    private String fileType;
    private String suffix;
    transient UMessage newMsg;

    public UploadFileRequest() {
        setCommandId(34);
    }

    @Override
    public Object dePackage(String paramJson) {
        return new Gson().fromJson(paramJson, NoBodyResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_S3;
    }

    public String getBucket() {
        return "clipchat";
    }

    public String getKey() {
        // Builds the key once and caches it in k, so repeated calls return the same name even
        // though it includes the current time. filePath and fileType must be set before the first
        // call, or this throws.
        if (StringUtils.isEmpty(this.k)) {
            int dot = filePath.lastIndexOf(".");
            // The suffix keeps its dot: "/sd/clip.mp4" gives ".mp4", and a path with no dot gives
            // an empty suffix.
            String suffix = dot >= 0 ? filePath.substring(dot) : "";
            if (fileType == UPLOAD_FILETYPE_AVATAR) {
                suffix = ".jpeg";
            }
            String date = DateUtils.newFormat("yyyyMMdd").format(new Date());
            String md5 = Md5Util.md5(MeowApp.getInstance().getLoginUid() + System.currentTimeMillis());
            // Example: type "video", prefix "v" and suffix ".mp4" give
            // "video/<yyyyMMdd>/v_<md5>.mp4". The md5 is taken over the login uid followed by the
            // current milliseconds.
            k = fileType + "/" + date + "/" + prefix + "_" + md5 + (StringUtils.isEmpty(suffix) ? "" : suffix);
        }

        return k;
    }

    public UMessage getNewMsg() {
        return this.newMsg;
    }

    @Override
    public String getUrl() {
        return "";
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Throws on a null type. An unrecognised type leaves prefix unchanged, which is null on a
     * fresh request and then shows up as "null_" in the key.
     */
    public void setFileType(String fileType) {

        if (fileType.equals(UPLOAD_FILETYPE_VIDEO)) {
            prefix = "v";
        } else if (fileType.equals(UPLOAD_FILETYPE_AVATAR)) {
            prefix = "a";
        } else if (fileType.equals(UPLOAD_FILETYPE_THUMB)) {
            prefix = "t";
        }
        this.fileType = fileType;
    }

    public void setNewMsg(UMessage newMsg) {
        this.newMsg = newMsg;
    }
}
