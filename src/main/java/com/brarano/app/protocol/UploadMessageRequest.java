/*
 * Carries a file path, a file type and a transient UMessage for the S3 path, using method code
 * HTTP_S3 and an empty URL. Unlike UploadFileRequest, it builds no key or prefix, and it parses
 * replies as UploadMessageResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.message.UMessage;

public class UploadMessageRequest extends BaseRequest {

    private static final long serialVersionUID = -798124529590756267L;

    private String filePath;
    private String fileType;
    transient UMessage newMsg;

    public UploadMessageRequest() {
        setCommandId(35);
    }

    @Override
    public Object dePackage(String json) {
        return new Gson().fromJson(json, UploadMessageResponse.class);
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
        // The body holds filePath, fileType and the inherited seq; newMsg is transient and left
        // out.
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_S3;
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

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setNewMsg(UMessage newMsg) {
        this.newMsg = newMsg;
    }

}
