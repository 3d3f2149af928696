package com.brarano.app.data.upyun;

import java.io.Serializable;

/**
 * The fields of a form upload (UPYUN form API): the file (its local path), its type, the policy
 * and its signature.
 */
public class UploadPolicy implements Serializable {

    private static final long serialVersionUID = -4602713297516402361L;

    private String fileName;
    private int fileType;
    private String policy;
    private String signature;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The local path of the file, which the request gives as its file name.
     */
    public String getFilePath() {
        return fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
