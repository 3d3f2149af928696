/*
 * Shows one page of a product list in a GridView, drawing from a static array that every instance
 * shares. The fragment sets that array once per load and then builds one adapter per page with its
 * page index and page size. Each adapter reads only its own slice, and maps grid positions to
 * absolute positions in the shared array. Auto-renew products are drawn differently from plain
 * cards.
 */
package com.brarano.app.ui.cardpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.logic.videogame.model.RechargeProduct;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.ViewFinder;
import com.vikko.im.R;

import java.util.Arrays;

public class CardGridAdapter extends BaseAdapter {

    public interface Host { }

    /**
     * Static, so one setCards call changes what every live page adapter shows on its next refresh.
     */
    private static RechargeProduct[] cards;
    private LayoutInflater inflater;
    private int pageIndex;
    private int pageSize;

    public CardGridAdapter(Context context, int pageIndex, int pageSize, Host host) {
        inflater = LayoutInflater.from(context);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        pageSlice();
    }

    /**
     * Each reload's cards replace the ones before, so the pages built for them show them.
     */
    public static void setCards(RechargeProduct[] cards) {
        CardGridAdapter.cards = cards;
    }

    public static RechargeProduct[] getCards() {
        return cards;
    }

    @Override
    public int getCount() {
        // The count comes from a fresh slice, so it follows the current shared array rather than
        // the one present at construction.
        RechargeProduct[] cards = pageSlice();
        return cards == null ? 0 : cards.length;
    }

    @Override
    public RechargeProduct getItem(int position) {
        // getItem receives a page-relative grid position, so it is shifted before the shared array
        // is read.
        position = toAbsoluteIndex(position);
        if (cards == null || cards.length == 0 || position >= cards.length) {
            return null;
        } else {
            return cards[position];
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeProduct card = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_card_gridview, parent, false);
        }
        TextView textView = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_card_num);
        TextView textView2 = (TextView) ViewFinder.findViewCached(convertView, R.id.txt_gift_point);
        ImageView ivVip = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_vip);
        if (card != null) {
            // Auto-renew items swap the points text for the VIP icon and use the VIP colour and
            // background, while other items do the reverse. Both states are set every time because
            // convertView may be a recycled cell that showed the other kind.
            textView.setVisibility(card.isAutoRenew() ? View.GONE : View.VISIBLE);
            ivVip.setVisibility(card.isAutoRenew() ? View.VISIBLE : View.GONE);
            textView2.setTextColor(ResourceUtils.getColor(card.isAutoRenew() ? R.color.font_color_0 : R.color.font_color_2));
            textView2.setBackground(ResourceUtils.getDrawable(card.isAutoRenew() ? R.drawable.meow_card_vip_grid_bg : R.drawable.meow_card_grid_bg));
            textView2.setText(card.getAmount());
            textView.setText(card.getPoints() + "");
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // getCount slices again on each call, so once this notification fires the grid sees any
        // cards swapped in by setCards.
        pageSlice();
        super.notifyDataSetChanged();
    }

    /**
     * Copies the range from pageIndex*pageSize up to one page further, cut short on the last page.
     * For example, with 8 cards, page size 6 and page 1, from is 6 and to is 12; since 8 < 12, to
     * becomes 8 % 6 + 6 = 8, so the page holds two cards.
     */
    private RechargeProduct[] pageSlice() {
        int from = pageIndex * pageSize;
        int to = from + pageSize;
        // the last page only holds the remaining cards
        if (cards.length < to) {
            to = cards.length % pageSize + from;
        }
        return Arrays.copyOfRange(cards, from, to);
    }

    /**
     * Turns a page-relative grid position into an index in the shared array; for example, position
     * 2 on page 1 with page size 6 gives 8.
     */
    private int toAbsoluteIndex(int index) {
        return index + pageIndex * pageSize;
    }
}
