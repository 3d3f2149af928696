package com.brarano.app.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * One entry of a {@link PopupMenu}: action id, title and icon (or an icon URL), with the
 * selection state the menu keeps.
 */
public class PopupMenuItem {
    private final int id;
    private final String title;
    private Drawable icon;
    private String imageUrl;
    private boolean selected;
    private boolean selectable;
    private boolean enabled = true;

    public PopupMenuItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
