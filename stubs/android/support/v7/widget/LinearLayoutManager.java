// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager (written from
// its callers): tells its RecyclerView to lay the items out in a row or in a column.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Any value but HORIZONTAL means vertical here; the library throws IllegalArgumentException
     * for it.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.rebuild();
        }
    }

    @Override
    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }
}
