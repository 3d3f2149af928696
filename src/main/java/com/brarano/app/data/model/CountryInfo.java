/*
 * Holds one country entry with its dialing code, name and short name, where Gson reads the short
 * name from the JSON key "short". Entries sort by country name.
 */
package com.brarano.app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryInfo implements Serializable, Comparable<CountryInfo> {
    private static final long serialVersionUID = -256539725632490173L;
    private String code; //国别区号
    private String country;//国别名称
    @SerializedName("short")
    private String shortName; //国别简称
    
    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getShortName() {
        return shortName;
    }

    public void setCode(String code) {
    this.code = code;
}

    public void setCountry(String country) {
    this.country = country;
}

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int compareTo(CountryInfo c2) {
        // Plain String.compareTo, so the order is case-sensitive by UTF-16 code unit. A null
        // country on either side throws NullPointerException.
        return country.compareTo(c2.country);
    }
}
