/*
 * POST request carrying the geo display setting: the body is this object serialized by a default
 * Gson, and the reply is parsed as DataResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GeoRequest extends BaseRequest{

	private static final long serialVersionUID = 2551511415261501491L;
	
	private String showGeo;
	
	public GeoRequest()
    {
        super();
        setCommandId(12);
    }

    public String getShowGeo() {
        return showGeo;
    }

    public void setShowGeo(String showGeo) {
        this.showGeo = showGeo;
    }

	@Override
	public String getUrl() {
		return ApiUrls.GEO_URL;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getMethod() {
		return HTTP_POST;
	}

	@Override
	public Object dePackage(String data) {
		Gson gson = new Gson();
		return gson.fromJson(data, DataResponse.class);
	}

	/**
	 * Default Gson writes every non-static, non-transient field of this class and its
	 * superclasses, and it omits nulls, so an unset showGeo is left out of the body.
	 */
	@Override
	public String getHttpEntity() {
		
		Gson gson = new Gson();
        return gson.toJson(this);
	}
}
