/*
 * Shows up to five dice values as images, each lit or dimmed depending on whether it matches a
 * given value. showResult first hides all five views, then picks a drawable by name for each value
 * and reveals the view at the same index.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class TouziResultView extends RelativeLayout {
    private ImageView valueView0;
    private ImageView valueView1;
    private ImageView valueView2;
    private ImageView valueView3;
    private ImageView valueView4;

    public TouziResultView(Context context) {
        super(context);
        initViews();
    }

    public TouziResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TouziResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public TouziResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_touzi_result_view, this);
        valueView0 = findViewById(R.id.ivValue0);
        valueView1 = findViewById(R.id.ivValue1);
        valueView2 = findViewById(R.id.ivValue2);
        valueView3 = findViewById(R.id.ivValue3);
        valueView4 = findViewById(R.id.ivValue4);
    }

    public void showResult(Integer[] resultList, int[] result, boolean canCarryOne) {
        // Hiding everything first means a shorter or null list leaves no images behind from an
        // earlier call.
        valueView0.setVisibility(View.GONE);
        valueView1.setVisibility(View.GONE);
        valueView2.setVisibility(View.GONE);
        valueView3.setVisibility(View.GONE);
        valueView4.setVisibility(View.GONE);
        if (resultList == null) {
            return;
        }

        // Values past index 4 have no view and fall through the switch without effect.
        for (int i = 0; i < resultList.length; i++) {
            int drawableId = 0;
            // Without a result array every value is drawn lit. Otherwise result needs at least two
            // elements, since only result[1] is compared, and a value of 1 is also lit when
            // canCarryOne is false. For example, values {1,3,5} with result[1] = 3 light only 3
            // when canCarryOne is true, and light both 1 and 3 when it is false.
            if (result == null) {
                drawableId = ResourceUtils.getDrawableId("ic_touzi_value_light_" + resultList[i]);
            } else if ((resultList[i] == result[1]) || (resultList[i] == 1 && !canCarryOne)) {
                drawableId = ResourceUtils.getDrawableId("ic_touzi_value_light_" + resultList[i]);
            } else {
                drawableId = ResourceUtils.getDrawableId("ic_touzi_value_dark_" + resultList[i]);
            }
            // An id of 0 is treated as having no matching drawable, so that view stays hidden.
            if (drawableId == 0) {
                continue;
            }
            switch (i) {
                case 0:
                    valueView0.setImageResource(drawableId);
                    valueView0.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    valueView1.setImageResource(drawableId);
                    valueView1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    valueView2.setImageResource(drawableId);
                    valueView2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    valueView3.setImageResource(drawableId);
                    valueView3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    valueView4.setImageResource(drawableId);
                    valueView4.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


}
