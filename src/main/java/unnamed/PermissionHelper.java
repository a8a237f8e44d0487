package unnamed;

import android.content.Context;
import android.os.Process;

/** Runtime permission checks. */
public final class PermissionHelper {
    private PermissionHelper() {}

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
