package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.protocol.BaseRequest;

import java.io.Serializable;

/**
 * Request whose URL is supplied by the caller through setUrl. With no command id set here, the
 * base class default applies. The reply is parsed as UserInfoResponse.
 */
public class RelayCommand extends BaseRequest implements Serializable {
    private static final long serialVersionUID = -7509469083793565121L;

    private String id;
    
    private String Url;
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            // A new Gson is built on each call. Malformed JSON makes Gson throw rather than return
            // null.
            return new Gson().fromJson(response, UserInfoResponse.class);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getMethod()
     */
    @Override
    public int getMethod () {
        return HTTP_GET;
    }

/**
 * @return the id
 */
public String getId () {
    return id;
}

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getUrl()
     */
    @Override
    public String getUrl () {
        // Returns null until setUrl has been called, so the URL must be set before the request is
        // sent.
        return Url;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return null;
    }

    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getHttpEntity()
     */
    @Override
    public String getHttpEntity () {
        return null;
    }

    /**
     * @param id the id to set
     */
    public void setId (String id) {
        this.id = id;
    }

    /**
     * @param url the url to set
     */
    public void setUrl (String url) {
        Url = url;
    }


}
