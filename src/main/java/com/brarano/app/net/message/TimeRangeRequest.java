/*
 * Command 171 is a GET to PAID_CALL_RECORD_URL with no body, narrowed by startTime and endTime URL
 * parameters. Replies parse into ListResponse.
 */
package com.brarano.app.net.message;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.protocol.BaseRequest;

public class TimeRangeRequest extends BaseRequest{

    public TimeRangeRequest() {
        setCommandId(171);
    }
    private static final long serialVersionUID = 7826183658137074253L;
    private String startTime,endTime;
    @Override
    public String getContentType() {
        return "application/json;charset=UTF-8";
    }

    @Override
    public Object dePackage(String response) {
        return (new Gson().fromJson(response ,ListResponse.class));
    }

    @Override
    public String getHttpEntity() {
        return null;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.PAID_CALL_RECORD_URL;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
        // The parameter is added when this setter runs, so both times must be set before the
        // request is sent.
        addUrlParams("endTime", endTime);

    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
        addUrlParams("startTime", startTime);
    }

}
