/*
 * A BaseItem wrapping a title string that is fixed by the constructor and exposed only through
 * getTitle.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class TitleHolder extends BaseItem {

    public TitleHolder(String title) {
        this.title2 = title;
    }

    private String title2;

    public String getTitle() {
        return title2;
    }
}
