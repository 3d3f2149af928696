/*
 * Sheet for choosing how to pay: it shows a title, a price and a list of payment options. The pay
 * button reports the adapter's selected row index to the listener and then hides the sheet, while
 * a tap on the side area only hides it. Content arrives through setData, setTitle and
 * setPriceText. The selection itself lives in the adapter, starting at row 0.
 */
package com.brarano.app.ui.video.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.vikko.im.R;

import java.util.List;

public class VGSelectPurchaseTypeView extends RelativeLayout implements View.OnClickListener{

    private TextView titleView;
    private TextView priceView;
    private RecyclerView recyclerView;
    private PurchaseTypeAdapter adapter;
    private PurchaseTypeListener listener;

    public VGSelectPurchaseTypeView(Context context) {
        super(context);

        initView(context);
    }

    /**
     * All four constructors share this setup; the layout is inflated straight into this view, so
     * the views found here are its own children.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_vg_video_select_purchase, this);
        titleView = view.findViewById(R.id.tvTitle);
        priceView = view.findViewById(R.id.tvPrice);
        recyclerView = view.findViewById(R.id.rvTypes);
        view.findViewById(R.id.buttonPay).setOnClickListener(this);
        view.findViewById(R.id.vSide).setOnClickListener(this);

        adapter = new PurchaseTypeAdapter();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public VGSelectPurchaseTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public VGSelectPurchaseTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public VGSelectPurchaseTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    /**
     * show and hide change visibility only when needed, and hide uses GONE so the sheet takes no
     * space in its parent.
     */
    public void show() {
        if (VISIBLE != getVisibility()) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (VISIBLE == getVisibility()) {
            setVisibility(GONE);
        }
    }

    public PurchaseTypeListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonPay:
                // Without a listener a pay tap does nothing and the sheet stays open; the index
                // passed is the list row, which the caller maps back onto its own channel array.
                if (null != listener && null != adapter) {
                    listener.onPay(adapter.getSelectedPosition());
                    hide();
                }
                break;
            case R.id.vSide:
                hide();
                break;
        }
    }

    /**
     * The adapter's selection index is not reset here, so a new list keeps the previously chosen
     * row number.
     */
    public void setData(List<PurchaseType> datas) {
        if (null != adapter) {
            adapter.setItems(datas);
        }
    }

    public void setListener(PurchaseTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Null and empty text both clear the price label, and setTitle below follows the same rule for
     * the title.
     */
    public void setPriceText(String priceText) {
        if (!TextUtils.isEmpty(priceText)) {
            priceView.setText(priceText);
        } else {
            priceView.setText("");
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    /**
     * Receives the chosen row index when the pay button is tapped.
     */
    public interface PurchaseTypeListener {
        void onPay(int selectedIndex);
    }
}
