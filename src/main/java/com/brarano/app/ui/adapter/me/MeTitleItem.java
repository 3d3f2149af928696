/*
 * Section title row of type 3, drawn by MeAdapter with item_me_title and read by MeTitleHolder;
 * its fields have getters only.
 */
package com.brarano.app.ui.adapter.me;

public class MeTitleItem extends MeItem {
    private String title;
    private String content;
    private int sortOrder;

    @Override
    public int getItemType() {
        return 3;
    }

    public String getContent() {
        return content;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }
}
