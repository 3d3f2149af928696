/*
 * Builds the display text for a diamond amount, as a prefix string followed by the amount
 * converted to a decimal value. Which prefix and which rate apply depends on
 * AppUtils.isNotificationEnabled.
 */
package com.brarano.app.util;

import com.brarano.app.data.AppUtils;
import com.vikko.im.R;

public class ExchangeTextFormatter {
    public static String getExchangeText(int diamonds) {
        float rate = AppPrefs.getDiamondRate();
        String originalText =  "";
        if(AppUtils.isNotificationEnabled()) {
            // With rate 80 and 250 diamonds, this computes 250 × 0.8 = 200.0, while the other
            // branch ignores the rate and gives 2.5.
            originalText = (ResourceUtils.getString(R.string.goole_exchange_text) + StringUtils.formatDecimal((double) diamonds * (rate * 0.01D), 2));
        } else {
            originalText = (ResourceUtils.getString(R.string.exchange_text) +StringUtils.formatDecimal((double) diamonds  * 0.01D, 2));
        }

        return originalText;
    }
}
