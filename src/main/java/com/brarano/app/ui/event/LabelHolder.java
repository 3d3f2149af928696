/*
 * A plain class, not a BaseItem, holding one public, mutable label string.
 */
package com.brarano.app.ui.event;

public class LabelHolder {

    public String label;

}
