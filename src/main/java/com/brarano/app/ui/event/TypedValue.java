/*
 * A BaseItem pairing a public text string with an untyped Object payload.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class TypedValue extends BaseItem {

    public String text;
    public Object payload;

}
