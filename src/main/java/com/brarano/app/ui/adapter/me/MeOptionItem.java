package com.brarano.app.ui.adapter.me;

/**
 * Row of the "me" list with an icon, a title and an on/off switch (view type 5).
 */
public class MeOptionItem extends MeItem {
    private String title;
    private int iconRes;
    private boolean switchOn;

    @Override
    public int getItemType() {
        return 5;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }
}
