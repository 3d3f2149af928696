/*
 * GET request with command id 107 that fills tid into TOPIC_DETAIL_URL and decodes the reply as a
 * ListDataResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;
import com.brarano.app.util.StringUtils;

public class TopicDetailRequest extends BaseRequest {
    /**
     * 话题详情
     */
    private static final long serialVersionUID = 1415183857654091131L;

    private String tid;


    public TopicDetailRequest() {
        setCommandId(107);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            return new Gson().fromJson(response, ListDataResponse.class);
    }

    /**
     * @return the tid
     */
    public String getTid () {
        return tid;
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

    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#getUrl()
     */
    @Override
    public String getUrl () {
        // tid is read at call time, so setTid must come before the URL is taken.
        return StringUtils.format(ApiUrls.TOPIC_DETAIL_URL, tid);
    }
    /**
     * @param tid
     *            the tid to set
     */
    public void setTid (String tid) {
        this.tid = tid;
    }
    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        return null;
    }
    
    @Override
    public String getHttpEntity() {
		// The method is GET, yet the entity is still the Gson JSON of this object: tid plus any
		// non-transient fields inherited from BaseRequest, with the static serialVersionUID
		// skipped and a null tid omitted.
		return new Gson().toJson(this);
	}
}
