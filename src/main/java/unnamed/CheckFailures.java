package unnamed;

import android.util.Log;

/** Reports failed checks without throwing; the caller decides what to do next. */
public final class CheckFailures {
    private static final String TAG = "ScrollPass";

    private CheckFailures() {}

    /** Reports a failed state check. */
    public static void reportState(String message) {
        Log.e(TAG, message);
    }

    /** Reports a rejected argument. */
    public static void reportArgument(String message) {
        reportState(message);
    }
}
