package com.brarano.app.ui.adapter.me;

/**
 * Wallet row of the "me" list: the diamond balance with its exchange value (view type 2).
 */
public class MeDiamondItem extends MeItem {
    private String title;
    private int iconRes;
    private String value;
    private String currency;
    private int exchangeValue;

    @Override
    public int getItemType() {
        return 2;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    public int getExchangeValue() {
        return exchangeValue;
    }
}
