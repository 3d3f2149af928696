/*
 * Holds a single showGeo string and prints itself as JSON.
 */
package com.brarano.app.protocol;

import com.google.gson.Gson;

import java.io.Serializable;

public class GeoSetting implements Serializable
{
	private static final long serialVersionUID = 6286767657281460588L;
	private String showGeo;

    public String getShowGeo()
    {
        return showGeo;
    }

    public void setShowGeo(String showGeo)
    {
        this.showGeo = showGeo;
    }
    
    /**
     * Default Gson omits nulls, so showGeo "1" prints {"showGeo":"1"} while an unset one prints
     * {}.
     */
    public String toString()
    {
    	Gson gson = new Gson();
    	
    	return gson.toJson(this);
    }

}
