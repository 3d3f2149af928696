/*
 * Response carrying an array of AnchorProfile entries, the type GetConfigRequest parses its
 * replies into; getData returns null when the reply had no data.
 */
package com.brarano.app.protocol;

import com.brarano.app.logic.videogame.model.AnchorProfile;

public class ListResponse extends BaseResponse
{
  private static final long serialVersionUID = -7136714005992875299L;
  private AnchorProfile[]    data;
  
  public AnchorProfile[] getData()
  {
    return data;
  }
  
  public void setData(AnchorProfile[] data)
  {
    this.data = data;
  }
}
