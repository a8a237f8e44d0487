package unnamed;

import android.app.AppOpsManager;

/** App-op checks for API 29 and later. */
public final class AppOpsHelper {
    private AppOpsHelper() {}

    /** The mode of the usage-stats op for the uid and package. */
    public static int checkUsageStatsOp(AppOpsManager ops, int uid, String packageName) {
        return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
