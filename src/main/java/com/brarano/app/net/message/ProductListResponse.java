/*
 * Reply decoded by CommandConfigRequest. Gson fills the data array with
 * ProductModels.ProductDetail entries, and getData returns null when the JSON lacks that field.
 */
package com.brarano.app.net.message;

import com.brarano.app.protocol.BaseResponse;

public class ProductListResponse extends BaseResponse {

    private static final long serialVersionUID = -587646714029316883L;

    private ProductModels.ProductDetail[] data;

    /**
     * @return the data
     */
    public ProductModels.ProductDetail[] getData () {
        return data;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData (ProductModels.ProductDetail[] data) {
        this.data = data;
    }

}
