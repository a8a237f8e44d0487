/*
 * Answers the Dart side's method calls on the scrollpass/guard channel, mapping each method name
 * to GuardStore rule and unlock state, GuardService status, permission checks, settings screens
 * and the gate activity. Every method but installedApps answers before onMethodCall returns;
 * installedApps loads apps on a single background thread and posts the answer back through the
 * main-thread handler. Settings screens and permission requests use the activity supplier, which
 * may yield null, in which case the application context is used with a new-task flag. Any
 * exception thrown while dispatching is returned as a native_error result rather than escaping.
 */
package com.solrilix.scrollpass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ValueTriple;

public final class GuardMethodHandler implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "scrollpass/guard";

    public static final Companion Companion = new Companion();

    /**
     * Shared by all handler instances; being single-threaded, queued installedApps loads run one
     * after another in request order.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    /**
     * Posts results produced on the io thread back to the main looper.
     */
    private final Handler main;

    private final Context ctx;

    /**
     * Supplies the current activity, or null; callers cast the result to Activity and fall back to
     * ctx when it is null.
     */
    private final Function0 activity;

    public GuardMethodHandler(Context ctx, Function0 activity) {
        this.ctx = ctx;
        this.activity = activity;
        this.main = new Handler(Looper.getMainLooper());
    }

    // Renders the icon into a 96x96 PNG.
    private byte[] iconPng(Drawable drawable) {
        // The bitmap is always 96x96 and the drawable is stretched into those bounds whatever its
        // intrinsic size; PNG is lossless, so the quality of 100 does not change the output.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, 96, 96);
        drawable.draw(canvas);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // Recycling happens after compress, when the bytes are already in the stream, to free the
        // pixel memory right away.
        bitmap.recycle();
        return stream.toByteArray();
    }

    // Launchable apps other than this one, each listed once.
    private List<Map<String, Object>> installedApps() {
        PackageManager packageManager = this.ctx.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> infos;
        // API 33 and later use the queryIntentActivities overload taking ResolveInfoFlags; older
        // levels pass 0.
        if (Build.VERSION.SDK_INT >= 33) {
            infos = packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L));
        } else {
            infos = packageManager.queryIntentActivities(intent, 0);
        }
        // An app with several launcher activities appears once, with the label and icon of its
        // first matching entry; the query's order is kept.
        Set<String> seen = new LinkedHashSet<>();
        ArrayList<Map<String, Object>> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            if (Intrinsics.areEqual(packageName, this.ctx.getPackageName())) {
                continue;
            }
            if (!seen.add(packageName)) {
                continue;
            }
            // The label comes from the resolved launcher activity, which can differ from the
            // application label.
            String label = info.loadLabel(packageManager).toString();
            byte[] icon = null;
            try {
                Drawable drawable = info.loadIcon(packageManager);
                icon = iconPng(drawable);
            } catch (Exception e) {
                // The app is listed without an icon.
            }
            // Each entry maps package, label and icon, where icon is the PNG bytes or null.
            apps.add(MapsKt.mapOf(new Pair("package", packageName), new Pair("label", label), new Pair("icon", icon)));
        }
        return apps;
    }

    /**
     * Dispatches on the method name's hash and then confirms with equals, so a different name
     * sharing a hash breaks out of the switch and reaches notImplemented. Arguments are cast
     * directly, so a wrong type from Dart raises a ClassCastException that the outer catch turns
     * into a native_error result carrying its message.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            String method = call.method;
            if (method != null) {
                switch (method.hashCode()) {
                    case -2025744328:
                        if (method.equals("emergencyAvailable")) {
                            result.success(GuardStore.INSTANCE.emergencyAvailable(this.ctx));
                            return;
                        }
                        break;
                    case -1603180598:
                        if (method.equals("useEmergency")) {
                            GuardStore guardStore = GuardStore.INSTANCE;
                            Context context = this.ctx;
                            // minutes defaults to 10 when absent; useEmergency's return value is
                            // passed straight back to Dart.
                            Integer argument = call.argument("minutes");
                            result.success(guardStore.useEmergency(context, argument != null ? argument.intValue() : 10));
                            return;
                        }
                        break;
                    case -1459080773:
                        if (method.equals("openUsageAccess")) {
                            // The package-specific usage access screen is tried first; if no
                            // activity handles it, the general usage access list is opened.
                            openSettings(new Intent("android.settings.USAGE_ACCESS_SETTINGS", Uri.parse("package:" + this.ctx.getPackageName())), new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                            result.success(null);
                            return;
                        }
                        break;
                    case -1291616077:
                        if (method.equals("previewGate")) {
                            // Opens the gate on this app itself with preview set, so the gate UI
                            // receives a target marked as a preview. The new-task flag lets ctx
                            // start it even when ctx is not an activity.
                            Intent addFlags = new Intent(this.ctx, GateActivity.class)
                                    .putExtra(GateActivity.EXTRA_PACKAGE, this.ctx.getPackageName())
                                    .putExtra(GateActivity.EXTRA_LABEL, "ScrollPass")
                                    .putExtra(GateActivity.EXTRA_PREVIEW, true)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.ctx.startActivity(addFlags);
                            result.success(null);
                            return;
                        }
                        break;
                    case -1288114522:
                        if (method.equals("openOverlay")) {
                            openSettings(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.ctx.getPackageName())), new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                            result.success(null);
                            return;
                        }
                        break;
                    case -1241398809:
                        if (method.equals("goHome")) {
                            // With a live gate, its goHome shows the home screen and finishes the
                            // gate; without one, only the home screen is started.
                            WeakReference<GateActivity> weakReference = GateActivity.Companion.getCurrent();
                            GateActivity gateActivity = null;
                            if (weakReference != null) {
                                gateActivity = weakReference.get();
                            }
                            if (gateActivity != null) {
                                gateActivity.goHome();
                            } else {
                                this.ctx.startActivity(
                                        new Intent("android.intent.action.MAIN")
                                                .addCategory("android.intent.category.HOME")
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                );
                            }
                            result.success(null);
                            return;
                        }
                        break;
                    case -1172428532:
                        if (method.equals("installedApps")) {
                            // Loaded off the main thread, answered on it.
                            io.execute(() -> {
                                List list;
                                try {
                                    list = installedApps();
                                } catch (Exception e) {
                                    // Any failure still answers success, with an empty list rather
                                    // than an error.
                                    list = CollectionsKt.emptyList();
                                }
                                List apps = list;
                                this.main.post(() -> result.success(apps));
                            });
                            return;
                        }
                        break;
                    case -528066461:
                        if (method.equals("openBattery")) {
                            // The battery optimization list is tried first; if it cannot be
                            // opened, this app's details screen is the fallback.
                            openSettings(
                                    new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"),
                                    new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.ctx.getPackageName()))
                            );
                            result.success(null);
                            return;
                        }
                        break;
                    case -487726774:
                        if (method.equals("serviceRunning")) {
                            result.success(GuardService.Companion.getRunning());
                            return;
                        }
                        break;
                    case -46422468:
                        if (method.equals("gateTarget")) {
                            // Returns the map GateActivity built from its last intent, or null
                            // when no gate has read one in this process.
                            result.success(GateActivity.Companion.getTarget());
                            return;
                        }
                        break;
                    case 172162426:
                        if (method.equals("saveRules")) {
                            GuardStore guardStore = GuardStore.INSTANCE;
                            Context context = this.ctx;
                            // active becomes an empty string when absent, while pending is passed
                            // through and may be null.
                            String active = (String) call.argument("active");
                            if (active == null) {
                                active = "";
                            }
                            // pendingAt is read as Number because the standard codec sends an int
                            // that fits 32 bits as Integer and a larger one as Long; longValue
                            // handles both, and 0 is used when absent. For example, a millisecond
                            // timestamp exceeds Integer.MAX_VALUE and arrives as Long.
                            guardStore.save(context, active,
                                    (String) call.argument("pending"),
                                    (call.argument("pendingAt") != null ? (Number) call.argument("pendingAt") : 0)
                                            .longValue()
                            );
                            result.success(null);
                            return;
                        }
                        break;
                    case 285689728:
                        if (method.equals("grantUnlock")) {
                            GuardStore guardStore = GuardStore.INSTANCE;
                            Context context = this.ctx;
                            Integer argument = call.argument("minutes");
                            // minutes defaults to 10 when the argument is missing.
                            guardStore.grantUnlock(context, argument != null ? argument.intValue() : 10);
                            result.success(null);
                            return;
                        }
                        break;
                    case 342568858:
                        if (method.equals("syncService")) {
                            GuardService.Companion.sync(this.ctx);
                            result.success(null);
                            return;
                        }
                        break;
                    case 476295833:
                        if (method.equals("requestNotifications")) {
                            // On API 33 and later with an activity available, the runtime
                            // POST_NOTIFICATIONS permission is requested with request code 7;
                            // otherwise the app's notification settings open. Success is returned
                            // at once, before the user answers.
                            Activity activity = (Activity) this.activity.invoke();
                            if (Build.VERSION.SDK_INT >= 33 && activity != null) {
                                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7);
                            } else {
                                openSettings(
                                        new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                                .putExtra("android.provider.extra.APP_PACKAGE", this.ctx.getPackageName())
                                );
                            }
                            result.success(null);
                            return;
                        }
                        break;
                    case 634167294:
                        if (method.equals("openMainApp")) {
                            // The main app is started before the gate is finished, so the gate
                            // closes only after the launch request is made.
                            this.ctx.startActivity(new Intent(this.ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            WeakReference<GateActivity> weakReference = GateActivity.Companion.getCurrent();
                            GateActivity gateActivity = weakReference != null ? (GateActivity) weakReference.get() : null;
                            if (gateActivity != null) {
                                gateActivity.finish();
                            }
                            result.success(null);
                            return;
                        }
                        break;
                    case 1133704324:
                        if (method.equals("permissions")) {
                            // All four checks run on every call; nothing is cached here.
                            Pair[] pairs = {
                                    new Pair("usageAccess", Permissions.INSTANCE.hasUsageAccess(this.ctx)),
                                    new Pair("overlay", Permissions.INSTANCE.canDrawOverlays(this.ctx)),
                                    new Pair("notifications", Permissions.INSTANCE.hasNotifications(this.ctx)),
                                    new Pair("battery", Permissions.INSTANCE.batteryUnrestricted(this.ctx))
                            };
                            result.success(MapsKt.mapOf(pairs));
                            return;
                        }
                        break;
                    case 1151126526:
                        if (method.equals("finishGate")) {
                            WeakReference<GateActivity> weakReference = GateActivity.Companion.getCurrent();
                            GateActivity gateActivity = weakReference != null ? (GateActivity) weakReference.get() : null;
                            if (gateActivity != null) {
                                // Without a live gate the call still succeeds and does nothing.
                                gateActivity.finish();
                            }
                            result.success(null);
                            return;
                        }
                        break;
                    case 1281419648:
                        if (method.equals("appLabels")) {
                            // A missing packages list gives an empty map. Keys keep request order,
                            // and a repeated package collapses to one entry.
                            Iterable iterable = (List) call.argument("packages");
                            if (iterable == null) {
                                iterable = CollectionsKt.emptyList();
                            }
                            // Capacity is sized so the map need not grow: for 30 packages
                            // mapCapacity gives 30 / 0.75 + 1 = 41; smaller results are raised to
                            // the default 16.
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                            for (Object obj : iterable) {
                                Object key = obj;
                                // Each element must be a String; any other type throws and the
                                // call answers native_error.
                                String packageName = (String) key;
                                linkedHashMap.put(key, GuardService.Companion.labelFor(this.ctx, packageName));
                            }
                            result.success(linkedHashMap);
                            return;
                        }
                        break;
                    case 1551546939:
                        if (method.equals("unlockedUntil")) {
                            result.success(GuardStore.INSTANCE.unlockedUntil(this.ctx));
                            return;
                        }
                        break;
                    case 1964699457:
                        if (method.equals("getRules")) {
                            // rawState yields active, pending and pendingAt in that order;
                            // pendingAt is widened to long through Number.
                            ValueTriple rawState = GuardStore.INSTANCE.rawState(this.ctx);
                            String active = (String) rawState.first;
                            String pending = (String) rawState.second;
                            long longValue = ((Number) rawState.third).longValue();
                            Pair[] pairs = {
                                    new Pair("active", active),
                                    new Pair("pending", pending),
                                    new Pair("pendingAt", longValue)
                            };
                            result.success(MapsKt.mapOf(pairs));
                            return;
                        }
                        break;
                }
            }
            // Reached for a null method name or any name not matched above.
            result.notImplemented();
        } catch (Exception e) {
            result.error("native_error", e.getMessage(), null);
        }
    }


    // Starts the first intent that resolves; the rest are fallbacks.
    private void openSettings(Intent... intentArr) {
        // An activity is preferred as the launching context; with the application context, each
        // intent needs the new-task flag.
        Context context = (Activity) this.activity.invoke();
        if (context == null) {
            context = this.ctx;
        }
        int length = intentArr.length;
        int i = 0;
        while (true) {
            if (i < length) {
                Intent intent = intentArr[i];
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failed start, such as no activity handling the intent, moves on to the next
                // intent; when all fail nothing opens and the caller still reports success.
                try {
                    context.startActivity(intent);
                    break;
                } catch (Exception e) {
                    i++;
                }
            } else break;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
