package com.brarano.app.model;

/**
 * Adds no fields or behaviour to BaseItem.
 */
public class SimpleItem extends BaseItem {

    public SimpleItem() {
    }

}
