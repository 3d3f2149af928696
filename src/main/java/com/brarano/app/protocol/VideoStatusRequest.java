/*
 * Posts a JSON object holding one vid entry to the video status URL with a JSON UTF-8 content
 * type, and parses the reply into a NoticeResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;
import com.brarano.app.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * FORMAT: JSON
 */
public class VideoStatusRequest extends BaseRequest
{
  private static final long         serialVersionUID = -2119158176349565244L;
  /**
   * Filled only by setVid; until then the body serializes to {} and getVid returns null.
   */
  private Map<String, String>       params           = new LinkedHashMap<>();
  
  public VideoStatusRequest()
  {
    setCommandId(159);
  }
  
  @Override
  public Object dePackage(String result)
  {
    return new Gson().fromJson(result, NoticeResponse.class);
  }
  
  @Override
  public String getContentType()
  {
    return "application/json;charset=UTF-8";
  }
  
  @Override
  public String getHttpEntity()
  {
    return new Gson().toJson(params);
  }
  
  @Override
  public int getMethod()
  {
    return HTTP_POST;
  }
  
  @Override
  public String getUrl()
  {
    return ApiUrls.videoStatusUrl;
  }
  
  public String getVid()
  {
    return params.get("vid");
  }
  
  public void setVid(String vid)
  {
    // Empty input is replaced by an empty string, so once setVid has run the body always carries a
    // vid key, for example {"vid":""}.
    if (StringUtils.isEmpty(vid))
    {
      params.put("vid", "");
    }
    else
    {
      params.put("vid", vid);
    }
  }
}
