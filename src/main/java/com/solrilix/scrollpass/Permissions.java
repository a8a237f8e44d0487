/*
 * Answers the permission and special-access questions the guard depends on, reading each one from
 * the system on every call with nothing cached. hasUsageAccess is the check GuardService and its
 * sync require before the guard runs.
 */
package com.solrilix.scrollpass;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import unnamed.AppOpsHelper;
import unnamed.PermissionHelper;

/** Permission and special-access checks used by the guard. */
public final class Permissions {

    public static final Permissions INSTANCE = new Permissions();

    private Permissions() {}

    /** Settings.canDrawOverlays. */
    public final boolean canDrawOverlays(Context ctx) {
        return Settings.canDrawOverlays(ctx);
    }

    /** PowerManager.isIgnoringBatteryOptimizations for this app. */
    public final boolean batteryUnrestricted(Context ctx) {
        // Asks about this app's own package name.
        return ((PowerManager) ctx.getSystemService("power")).isIgnoringBatteryOptimizations(ctx.getPackageName());
    }

    /** Runtime POST_NOTIFICATIONS (API 33+); trivially true below. */
    public final boolean hasNotifications(Context ctx) {
        // Below API 33 posting notifications needs no runtime grant, so the check short-circuits
        // to true.
        return Build.VERSION.SDK_INT < 33 || PermissionHelper.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /** The PACKAGE_USAGE_STATS special-access switch. */
    public final boolean hasUsageAccess(Context ctx) {
        AppOpsManager ops = (AppOpsManager) ctx.getSystemService("appops");
        // From API 29 the op check goes through AppOpsHelper; older releases call checkOpNoThrow
        // with the op name. Both check this process's uid and package.
        int mode = Build.VERSION.SDK_INT >= 29
                ? AppOpsHelper.checkUsageStatsOp(ops, Process.myUid(), ctx.getPackageName())
                : ops.checkOpNoThrow("android:get_usage_stats", Process.myUid(), ctx.getPackageName());
        // A mode of 3 defers to the PACKAGE_USAGE_STATS permission check; any other mode counts as
        // access only when it is 0.
        return mode == AppOpsManager.MODE_DEFAULT
                ? ctx.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED
                : mode == AppOpsManager.MODE_ALLOWED;
    }
}
