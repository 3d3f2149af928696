/*
 * Common reply envelope that Gson fills from JSON: a numeric ret, an error code, error text read
 * from the "errinfo" key, and optional attach and authorization objects. Subclasses add their own
 * data fields on top.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @className: BaseResponse
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = -1920396203081776305L;

    public ActionInfo attach;
    private AccessTokenInfo authorization;
    private String errcode;

    /**
     * The JSON key differs from the field name, so renaming this field keeps the mapping but
     * changing the annotation breaks it.
     */
    @SerializedName("errinfo")
    private String info;

    private int ret;

    public ActionInfo getAttach() {
        return attach;
    }

    public AccessTokenInfo getAuthorization() {
        return authorization;
    }

    public String getErrcode() {
        return this.errcode;
    }

    public String getInfo() {
        return this.info;
    }

    public int getRet() {
        return ret;
    }

    public void setAttach(ActionInfo attach) {
        this.attach = attach;
    }

    public void setAuthorization(AccessTokenInfo authorization) {
        this.authorization = authorization;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

}
