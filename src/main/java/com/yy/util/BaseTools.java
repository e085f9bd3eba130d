package com.yy.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.yy.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BaseTools {
    private static final Random RANDOM = new Random();

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return true when some activity can handle the intent
     */
    public static boolean isIntentSafe(Context context, Intent intent) {
        // A non-empty list of matching activities means some activity can handle the intent.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * @return a random int from min to max, both included
     */
    public static int getRandomInt(int min, int max) {
        // For example, min 3 and max 5 gives nextInt(3), so 3, 4 or 5. A max below min makes
        // nextInt throw IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * @return count items of list in random order (a new list; the given one is left as it is)
     */
    public static <T> List<T> getRandom(List<T> list, int count) {
        List<T> copy = new ArrayList<T>(list);
        Collections.shuffle(copy, RANDOM);
        // The result is a view of the shuffled copy, not of the caller's list. A count larger than
        // the list returns all of it, and a negative count throws.
        return copy.subList(0, Math.min(count, copy.size()));
    }
}
