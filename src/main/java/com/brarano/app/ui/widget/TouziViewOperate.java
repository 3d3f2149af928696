/*
 * A picker for a pair of values, a count from 1 to 10 and a face from 1 to 6, held in numValues as
 * [count, face]. Two images show the current choices. Tapping either image swaps the horizontal
 * RecyclerView's adapter to list that kind of choice, and tapping a list item writes its value
 * into the array and refreshes the matching image. The inner adapter and holder reach the
 * enclosing view's array and update methods directly, so every edit goes through one shared array.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

public class TouziViewOperate extends RelativeLayout {

    private RecyclerView recyclerView;
    private ImageView numImage;
    private ImageView valueImage;
    private ImageButton jiaoDianButton;

    /**
     * Index 0 holds the count and index 1 the face; both start at 1.
     */
    private int[] numValues;

    /**
     * Returns the live array, not a copy, so later picks show up in what the caller holds.
     */
    public int[] getNumValue() {
        return numValues;
    }

    public TouziViewOperate(Context context) {
        super(context);
        init();
    }

    public TouziViewOperate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouziViewOperate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public TouziViewOperate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }

    public void setJiaoDianOnClick(OnClickListener listener) {
        jiaoDianButton.setOnClickListener(listener);
    }

    /**
     * Keeps the caller's array itself, which list taps then overwrite, and the array needs at
     * least two elements. The image refresh is skipped if either view was not found.
     */
    public void setSource(int[] nums) {
        this.numValues = nums;
        if (numImage != null && valueImage != null) {
            updateNumImage();
            updateValueImage();
        }
    }

    private void updateNumImage() {
        // If no drawable exists for the value, or the lookup throws, the previous image stays.
        int num = numValues[0];
        int drawable = 0;
        try {
            drawable = ResourceUtils.getDrawableId("icon_boast_number_" + num);
        } catch (Exception e) {
        }
        if (drawable == 0) {
            return;
        }
        numImage.setImageResource(drawable);
    }

    private void updateValueImage() {
        int value = numValues[1];
        int drawable = 0;
        try {
            drawable = ResourceUtils.getDrawableId("icon_dice_count_big_" + value);
        } catch (Exception e) {
        }
        if (drawable == 0) {
            return;
        }
        valueImage.setImageResource(drawable);
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_touzi_view, this);
        // The field is still unset when a constructor calls this, so the defaults are applied
        // then, while a later call keeps the existing values.
        if (numValues == null) {
            numValues = new int[2];
            numValues[0] = 1;
            numValues[1] = 1;
        }

        recyclerView = findViewById(R.id.recyclerView);
        numImage = findViewById(R.id.ivNum);
        valueImage = findViewById(R.id.ivValue);
        jiaoDianButton = findViewById(R.id.ivJiaoDian);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The list starts on count choices until the face image is tapped.
        recyclerView.setAdapter(new DiceAdapter(getContext(), "num"));
        numImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh adapter, replacing the list contents with the count
                // choices.
                recyclerView.setAdapter(new DiceAdapter(getContext(), "num"));
            }
        });
        valueImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setAdapter(new DiceAdapter(getContext(), "value"));
            }
        });
        updateNumImage();
        updateValueImage();

    }

    public class DiceAdapter extends RecyclerView.Adapter<DiceAdapter.DiceViewHolder> {
        String mode;

        public DiceAdapter(Context context, String mode) {
            this.mode = mode;
        }

        @NonNull
        @Override
        public DiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.videogame_touzi_item, null);
            return new DiceViewHolder(itemView);
        }

        /**
         * Ten count choices or six face choices; an unknown mode falls back to ten.
         */
        @Override
        public int getItemCount() {
            switch (mode) {
                case "num":
                    return 10;
                case "value":
                    return 6;
            }
            return 10;

        }

        @Override
        public void onBindViewHolder(@NonNull DiceViewHolder holder, int position) {
            // The item at position p shows value p + 1, so the count list shows 1 to 10 and the
            // face list shows 1 to 6.
            int drawable = 0;
            switch (mode) {
                case "num":
                    int num = position + 1;
                    try {
                        drawable = ResourceUtils.getDrawableId("icon_boast_number_" + num);
                    } catch (Exception e) {
                    }
                    holder.diceImage.setImageResource(drawable);
                    break;
                case "value":
                    int value = position + 1;
                    try {
                        drawable = ResourceUtils.getDrawableId("icon_dice_count_big_" + value);
                    } catch (Exception e) {
                    }
                    holder.diceImage.setImageResource(drawable);
                    break;
            }
        }

        class DiceViewHolder extends RecyclerView.ViewHolder {
            public ImageView diceImage;


            public DiceViewHolder(@NonNull View itemView) {
                super(itemView);
                diceImage = itemView.findViewById(R.id.iv);
                // Tapping the third item (position 2) stores 3 in the slot for this adapter's mode
                // and redraws that image.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (mode) {
                            case "num":
                                int selectedPosition = getAdapterPosition() + 1;
                                numValues[0] = selectedPosition;
                                updateNumImage();
                                break;
                            case "value":
                                int selectedPosition1 = getAdapterPosition() + 1;
                                numValues[1] = selectedPosition1;
                                updateValueImage();
                                break;
                        }
                    }
                });
            }
        }
    }
}
