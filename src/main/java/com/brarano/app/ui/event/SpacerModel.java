/*
 * Another empty BaseItem subtype, adding nothing to what BaseItem already defines.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;

public class SpacerModel extends BaseItem {

}
