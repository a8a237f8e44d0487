package unnamed;

import android.app.Activity;

/** Runtime permission requests. */
public final class yc2 {
    private yc2() {}

    /** Asks the user for the permissions; the answer arrives in the activity's onRequestPermissionsResult. */
    public static void f(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
