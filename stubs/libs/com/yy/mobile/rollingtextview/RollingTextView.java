// Stand-in for RollingTextView (not served by any registry): shows its text; a changed text
// rolls in from below.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean changed = !TextUtils.equals(text, getText());
        super.setText(text, type);
        if (changed && isAttachedToWindow()) {
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(300).start();
        }
    }
}
