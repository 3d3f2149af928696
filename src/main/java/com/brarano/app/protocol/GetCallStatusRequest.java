/*
 * GET request to the game call status URL. The reply is written to the log at error level under
 * the "VideoGame" tag, then parsed as GameDataResponse.
 */
package com.brarano.app.protocol;

import android.util.Log;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetCallStatusRequest extends BaseRequest {

    private static final long serialVersionUID = -6803030163120631581L;

    public GetCallStatusRequest() {
        setCommandId(131);
    }

    @Override
    public Object dePackage(String json) {
        // Logs the whole reply JSON before parsing, so it appears even when parsing later fails.
        Log.e("VideoGame", "GetCallStatusResponse:" + json);
        return new Gson().fromJson(json, GameDataResponse.class);
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.GAME_CALL_STATUS;
    }

}
