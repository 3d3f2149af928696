/*
 * An empty BaseItem subtype that adds no fields or behaviour of its own.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class MarkerModel extends BaseItem {


}
