/*
 * Row data of type 4, which MeAdapter lays out with item_me_candy and MeCandyHolder.
 */
package com.brarano.app.ui.adapter.me;

public class MeCandyItem extends MeItem {
    private String text;

    @Override
    public int getItemType() {
        return 4;
    }

    public String getText() {
        return text;
    }
}
