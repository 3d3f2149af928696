// Stand-in for the MagicFilter camera library (not served by any registry): the camera preview
// view (see MagicBaseView: no camera behind it).
package com.seu.magicfilter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.seu.magicfilter.widget.base.MagicBaseView;

public class MagicCameraView extends MagicBaseView {

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
