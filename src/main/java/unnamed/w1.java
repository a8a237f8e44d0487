package unnamed;

import android.util.Log;

/** Reports failed checks without throwing; the caller decides what to do next. */
public final class w1 {
    private static final String TAG = "ScrollPass";

    private w1() {}

    /** Reports a failed state check. */
    public static void e(String message) {
        Log.e(TAG, message);
    }

    /** Reports a rejected argument. */
    public static void r(String message) {
        e(message);
    }
}
