/*
 * Shows up to seven tag strings in text views inflated from a layout, filling them in array order.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vikko.im.R;

public class TagView extends LinearLayout {
    private TextView tagText0;
    private TextView tagText1;
    private TextView tagText2;
    private TextView tagText3;
    private TextView tagText4;
    private TextView tagText5;
    private TextView tagText6;


    public TagView(Context context) {
        super(context);
        initViews();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates into this view as parent, then caches the seven slots by id. Every constructor
     * calls it, so setTags can assume the slots exist.
     */
    public void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_tag_view,this);
        tagText0 = findViewById(R.id.tvValue0);
        tagText1 = findViewById(R.id.tvValue1);
        tagText2 = findViewById(R.id.tvValue2);
        tagText3 = findViewById(R.id.tvValue3);
        tagText4 = findViewById(R.id.tvValue4);
        tagText5 = findViewById(R.id.tvValue5);
        tagText6 = findViewById(R.id.tvValue6);
    }

    /**
     * A null array changes nothing. Only the first min(length, 7) slots are written, and null
     * entries become empty text. Slots past the array keep their earlier text: a three-element
     * array updates slots 0 to 2 and leaves 3 to 6 as they were, and entries beyond the seventh
     * are ignored.
     */
    public void setTags(String[] tags){
        if (tags == null){
            return;
        }
        int len = tags.length<7? tags.length:7;
        for (int i=0;i<len;i++){
            switch (i){
                case 0:
                    tagText0.setText(tags[i]!=null? tags[i]:"");
                    break;
                case 1:
                    tagText1.setText(tags[i]!=null? tags[i]:"");
                    break;
                case 2:
                    tagText2.setText(tags[i]!=null? tags[i]:"");
                    break;
                case 3:
                    tagText3.setText(tags[i]!=null? tags[i]:"");
                    break;
                case 4:
                    tagText4.setText(tags[i]!=null? tags[i]:"");
                    break;
                case 5:
                    tagText5.setText(tags[i]!=null? tags[i]:"");
                    break;
                case 6:
                    tagText6.setText(tags[i]!=null? tags[i]:"");
                    break;
            }
        }
    }
}
