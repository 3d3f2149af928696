/*
 * Serializable bean holding a share key, title and URL. Its getters and setters are plain and
 * perform no checks or conversion, so null or empty values pass through unchanged.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    private static final long serialVersionUID = 7829720302389491890L;
    private String shareKey;
    private String title;
    private String url;

    public String getShareKey() {
        return this.shareKey;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
