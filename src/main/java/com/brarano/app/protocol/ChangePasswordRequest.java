/*
 * Builds a password change call: the caller sets the username and the old and new passwords, Gson
 * turns the whole object into the JSON body of an HTTP PUT to the change password URL, and the
 * reply text is parsed into a PlainResponse.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;
import com.brarano.app.log.ApiUrls;

/*
 * FORMAT: JSON
 */
public class ChangePasswordRequest extends BaseRequest
{
  private static final long serialVersionUID = 5575208447676723180L;
  
  public ChangePasswordRequest()
  {
    this.setCommandId(5);
  }
  
  @Override
  public Object dePackage(String result)
  {
  	return new Gson().fromJson(result, PlainResponse.class);
  }
  
  @Override
  public String getContentType()
  {
    return null;
  }
  
  @Override
  public String getHttpEntity()
  {
    // Serializes this object's instance fields, so the three credentials become JSON keys named
    // after the fields; the static serialVersionUID is left out, and a field never set is null and
    // omitted under Gson's default settings.
    return new Gson().toJson(this);
  }
  
  @Override
  public int getMethod()
  {
    return HTTP_PUT;
  }
  
  public String getNewPassword()
  {
    return newPassword;
  }
  
  public String getOldPassword()
  {
    return oldPassword;
  }
  
  @Override
  public String getUrl()
  {
    return ApiUrls.changePasswordUrl;
  }
  
  public String getUsername()
  {
    return username;
  }
  
  public void setNewPassword(String newPassword)
  {
    this.newPassword = newPassword;
  }
  
  public void setOldPassword(String oldPassword)
  {
    this.oldPassword = oldPassword;
  }
  
  public void setUsername(String username)
  {
    this.username = username;
  }
  
  private String newPassword;
  private String oldPassword;
  private String username;
}
