package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

/**
 * Paged rank list. All three ints default to 0 and are always written into the query string.
 */
public class RankListRequest extends BaseRequest {
    private static final long serialVersionUID = 1735211959370189038L;
    private int genderType;
    private int page;
    private int rankid;

    //构造函数
    public RankListRequest() {
        setCommandId(172);
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.brarano.app.protocol.BaseRequest#dePackage(java.lang.String)
     */
    @Override
    public Object dePackage (String response) {
            return new Gson().fromJson(response, HostListResponse.class);
    }
    /**
     * @return the genderType
     */
    public int getGenderType () {
        return genderType;
    }
    /**
     * @return the page
     */
    public int getPage () {
        return page;
    }
    /**
	 * @return the rankid
	 */
	public int getRankid () {
		return rankid;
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
        // Example: genderType 1, page 2, rankid 3 gives base URL followed by
        // "?type=1&page=2&fromType=3". The base URL must not already contain a query string.
        return ApiUrls.RANK_HOST_LIST_URL+"?type="+genderType+"&page="+page+"&fromType="+rankid;
    }


    /**
     * @param genderType
     *            the genderType to set
     */
    public void setGenderType (int genderType) {
        this.genderType = genderType;
    }
    /**
     * @param page
     *            the page to set
     */
    public void setPage (int page) {
        this.page = page;
    }
    /**
	 * @param rankid
	 *            the rankid to set
	 */
	public void setRankid (int rankid) {
		this.rankid = rankid;
	}
    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getContentType()
     */
    @Override
    public String getContentType () {
        // A JSON content type is declared, yet the body is null.
        return "application/json;charset=UTF-8";
    }
    /* (non-Javadoc)
     * @see com.brarano.app.protocol.BaseRequest#getHttpEntity()
     */
    @Override
    public String getHttpEntity () {
        return null;
    }
}
