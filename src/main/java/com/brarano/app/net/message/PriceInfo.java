/*
 * Plain holder for one price string, read through GameDataResponse.
 */
package com.brarano.app.net.message;

public class PriceInfo {

    public PriceInfo() {
    }

    public String price;
}
