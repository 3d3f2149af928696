/*
 * Row of type 7, laid out by MeAdapter with item_me_image and MeImageHolder.
 */
package com.brarano.app.ui.adapter.me;

public class MeImageItem extends MeItem {
    @Override
    public int getItemType() {
        return 7;
    }
}
