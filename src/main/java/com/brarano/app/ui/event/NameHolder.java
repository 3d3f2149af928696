/*
 * A BaseItem wrapping a name that is set at construction and only read afterwards.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class NameHolder extends BaseItem {

    public NameHolder(String name) {
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }
}
