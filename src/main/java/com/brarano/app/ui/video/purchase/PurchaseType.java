/*
 * Plain holder for one payment option's logo URL and title, filled from a pay channel and drawn by
 * one row of the option list.
 */
package com.brarano.app.ui.video.purchase;

public class PurchaseType {

    private String  logo;

    private String title;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setType(String type)
    {

    }
}
