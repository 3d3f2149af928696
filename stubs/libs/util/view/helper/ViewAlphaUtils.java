// Stand-in for the in-house view helper library (no registry serves it): sets a view's alpha.
package util.view.helper;

import android.view.View;

public class ViewAlphaUtils {

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }
}
