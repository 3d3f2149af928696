/*
 * Posts a JSON object holding one vid entry to the video detail URL with a JSON UTF-8 content
 * type, and parses the reply into a ResultResponse2.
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
public class VideoDetailRequest3 extends BaseRequest
{
  private static final long        serialVersionUID = 3745696532133886588L;
  /**
   * Created with the object, so the body is {} and getVid returns null until setVid is called.
   */
  private Map<String, String>      params           = new LinkedHashMap<>();
  
  public VideoDetailRequest3()
  {
    setCommandId(162);
  }
  
  @Override
  public Object dePackage(String result)
  {
    return new Gson().fromJson(result, ResultResponse2.class);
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
    return ApiUrls.videoDetailUrl;
  }
  
  public String getVid()
  {
    return params.get("vid");
  }
  
  public void setVid(String vid)
  {
    // Input that StringUtils.isEmpty accepts is stored as an empty string, so after any setVid
    // call the map holds a vid key; setVid("") gives the body {"vid":""}.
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
