package com.yy.util;

import android.view.View;

public class ViewUtils {

    /**
     * @return true when the view exists and is VISIBLE
     */
    public static boolean isVisible(View view) {
        // A null view counts as not visible, and INVISIBLE and GONE both return false. Only the
        // view's own flag is checked, not its parents'.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
