/*
 * Fetches configuration with an HTTP GET to the config URL and parses the reply into a
 * ListResponse holding an array of AnchorProfile entries.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

public class GetConfigRequest
  extends BaseRequest
{
  private static final long serialVersionUID = 6566533051192498287L;
  
  public GetConfigRequest()
  {
    setCommandId(201);
  }
  
  public Object dePackage(String result)
  {
    return new Gson().fromJson(result, ListResponse.class);
  }
  
  public String getContentType()
  {
    return null;
  }
  
  public String getHttpEntity()
  {
    // Serializes this object even though the method is GET; the class declares no fields of its
    // own.
    return new Gson().toJson(this);
  }
  
  public int getMethod()
  {
    return HTTP_GET;
  }
  
  public String getUrl()
  {
    return ApiUrls.getConfigUrl;
  }
}
