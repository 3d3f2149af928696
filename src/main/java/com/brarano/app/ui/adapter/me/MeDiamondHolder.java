/*
 * Fills a diamond card from a MeDiamondItem and forwards taps on its two clickable areas to a
 * MeDiamondListener set by the owner. The taps arrive through MeDiamondHolder_ViewBinding, which
 * calls onClick.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.ExchangeTextFormatter;
import com.vikko.im.R;

public class MeDiamondHolder extends MeBaseHolder<MeDiamondItem> {

    TextView tvExchange;
    TextView tvTitle;
    ImageView ivIcon;
    TextView tvValue;
    TextView tvCurrency;
    RelativeLayout rlDaily;
    private MeDiamondListener listener;

    public MeDiamondHolder(View view) {
        super(view);
        bindViews(null);
    }

    public MeDiamondListener getListener() {
        return listener;
    }

    public void setListener(MeDiamondListener listener) {
        this.listener = listener;
    }


    @Override
    public void bind(MeDiamondItem data, int position) {
        // These defaults are used when data is null, so the card shows "0 = " plus the formatter's
        // text for 0, empty labels and icon id 0.
        int exchange = 0;
        String currency = "";
        String value = "";
        String title = "";
        int iconId = 0;
        if (data != null) {
            exchange = data.getExchangeValue();
            currency = data.getCurrency();
            value = data.getValue();
            title = data.getTitle();
            iconId = data.getIconRes();
        }

        // An exchange value of 100 shows as "100 = " followed by whatever ExchangeTextFormatter
        // returns for 100.
        String exchangeStr = exchange + " = " + ExchangeTextFormatter.getExchangeText(exchange);
        tvExchange.setText(exchangeStr);
        tvValue.setText(value);
        tvCurrency.setText(currency);
        tvTitle.setText(title);
        ImageLoader.getInstance().loadIntoView(ivIcon, null, iconId);
    }

    /**
     * rlDaily maps to onDiamondClick and rlWithDraw to onExchangeClick. The listener is read at
     * tap time, and when it is null the tap does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlDaily:
                if (getListener() != null) {
                    getListener().onDiamondClick();
                }
                break;
            case R.id.rlWithDraw:
                if (getListener() != null) {
                    getListener().onExchangeClick();
                }
                break;
        }
    }
}
