/*
 * A BaseItem wrapping one UMessage through a plain setter and getter; the value stays null until
 * setProduct runs.
 */
package com.brarano.app.ui.event;

import com.brarano.app.model.BaseItem;
import com.brarano.app.message.UMessage;

public class ProductHolder extends BaseItem {

    private UMessage product;

    public void setProduct(UMessage product) {
        this.product = product;
    }

    public UMessage getProduct() {
        return product;
    }

}
