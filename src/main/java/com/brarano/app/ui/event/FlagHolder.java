/*
 * A BaseItem subtype pairing a public text string with an enabled flag.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class FlagHolder extends BaseItem {

    public String text;
    public boolean enabled;

}
