/*
 * Keeps a foreground service alive while the guard rules are enabled, list blocked packages and
 * usage access is granted, and repeatedly checks which app is in front. A main-looper Handler runs
 * the tick Runnable, which calls check and reposts itself with the returned delay as long as the
 * static running flag stays true. check reads the rules from GuardStore and stops the service when
 * they no longer apply. Otherwise it asks detectForeground for the last foreground package and
 * opens GateActivity through launchGate when that package is blocked and no unlock window is open.
 * The ongoing notification text comes from statusText and is reposted only when it changes.
 */
package com.solrilix.scrollpass;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import java.util.Objects;

import unnamed.CollectionHelpers;
import unnamed.ForegroundHelper;
import unnamed.NotificationBuilder;

/**
 * Foreground service that, while the guard rules are enabled, polls
 * [UsageStatsManager] for the current foreground package (every ~800 ms, or
 * ~3 s with the screen off) and opens [GateActivity] over blocked apps.
 */
public final class GuardService extends Service {

    private static final String CHANNEL_ID = "guard";
    private static final int NOTIF_ID = 42;
    private static final long POLL_MS = 800L;
    private static final long POLL_SCREEN_OFF_MS = 3000L;
    private static final String TAG = "ScrollPassGuard";
    /**
     * Shared through Companion.getRunning. It becomes true only when the loop is first posted, and
     * false on destroy or when check finds the rules inactive; false ends the reposting in tick.
     */
    private static volatile boolean running;
    public static final Companion Companion = new Companion();

    /**
     * Last foreground package seen in usage events. It is kept across polls, so a query window
     * with no new foreground event still returns the previous package.
     */
    private String currentFg;
    /**
     * Epoch ms of the last gate launch, used to keep launches more than 1500 ms apart.
     */
    private long lastLaunch;
    /**
     * Last text given to the notification, so updateNotification can skip unchanged text.
     */
    private String lastNotifText;
    /**
     * End time of the previous usage-event query; 0 means no cursor, which makes detectForeground
     * look back 10 minutes.
     */
    private long lastQueryEnd;
    /**
     * Every post goes to the main looper, so tick, check and the fields above are all touched from
     * one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Polling loop: runs a check and reschedules itself while the service is running.
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long delay;
            try {
                // A failure in one pass does not stop the loop; it falls back to the normal 800 ms
                // delay.
                delay = GuardService.this.check();
            } catch (Exception e) {
                Log.w(TAG, "check failed", e);
                delay = POLL_MS;
            }
            // Read after check, which may have cleared running, so a guard that has just been
            // disabled stops rescheduling here.
            if (GuardService.Companion.getRunning()) {
                GuardService.this.handler.postDelayed(this, delay);
            }
        }
    };

    public static final class Companion {
        private Companion() {}

        public final boolean getRunning() { return GuardService.running; }

        /** Human-readable label for a package, falling back to the last part of the package name. */
        public final String labelFor(Context context, String pkg) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                return pm.getApplicationLabel(info).toString();
            } catch (Exception e) {
                // Example: if the label lookup throws, "com.example.app" becomes "app"; a name
                // with no dot is returned whole.
                int dot = pkg.lastIndexOf('.');
                return (dot != -1) ? pkg.substring(dot + 1) : pkg;
            }
        }

        /** Start (when armed + permissions granted) or stop the service to match [GuardRules]. */
        public final void sync(Context context) {
            GuardRules rules = GuardStore.INSTANCE.effectiveRules(context);
            // These are the same three conditions check uses to keep running, so the service is
            // started only when it would not stop itself on its first pass.
            boolean needed = rules.getEnabled()
                    && !rules.getBlocked().isEmpty()
                    && Permissions.INSTANCE.hasUsageAccess(context);
            Intent svc = new Intent(context, GuardService.class);
            if (needed) {
                try {
                    // startForegroundService requires the service to call startForeground soon
                    // after, which onStartCommand does before anything else; a refused start is
                    // only logged.
                    context.startForegroundService(svc);
                } catch (Exception e) {
                    Log.w(TAG, "Could not start guard service", e);
                }
            } else {
                // Stopping leads to onDestroy, which clears running and removes queued ticks.
                context.stopService(svc);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before onStartCommand posts the first notification on it.
        createChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Built first because startForeground needs a notification; statusText reads the current
        // rules and unlock time.
        Notification notif = buildNotification(statusText());

        try {
            int sdk = Build.VERSION.SDK_INT;
            int type = sdk >= 34 ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE : 0;
            // On API 29 to 33 the helper receives type 0; below 29 the plain startForeground with
            // NOTIF_ID is used.
            if (sdk >= 34) {
                ForegroundHelper.startForegroundApi34(this, notif, type);
            } else if (sdk >= 29) {
                ForegroundHelper.startForegroundApi29(this, notif, type);
            } else {
                startForeground(NOTIF_ID, notif);
            }
        } catch (Exception e) {
            // If the service cannot enter the foreground it stops itself and asks not to be
            // restarted.
            Log.w(TAG, "startForeground failed", e);
            stopSelf();
            return START_NOT_STICKY;
        }

        // onStartCommand runs again on every start request from sync; the flag keeps a second tick
        // loop from being posted.
        if (!running) {
            running = true;
            handler.post(tick);
            // Warm up the gate engine shortly after start.
            handler.postDelayed(() -> {
                // Skipped if the service stopped during the 1.5 s delay.
                if (running) {
                    GateEngine.INSTANCE.get(getApplicationContext());
                }
            }, 1500L);
        }
        // The system may recreate the service after killing it, and onStartCommand then posts the
        // loop again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag and removing queued ticks ends the loop; the delayed warm-up also sees
        // the flag and does nothing.
        running = false;
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    // ----- detection tick -----

    /** Runs one detection pass; returns the delay until the next one. */
    private final long check() {
        GuardStore store = GuardStore.INSTANCE;
        GuardRules rules = store.effectiveRules(this);
        // Checked on every pass, so disabling the rules, emptying the blocked list or revoking
        // usage access stops the service within about one poll.
        boolean alive = rules.getEnabled()
                && !rules.getBlocked().isEmpty()
                && Permissions.INSTANCE.hasUsageAccess(this);
        if (!alive) {
            running = false;
            // Removes the notification as well as leaving the foreground state.
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            // The delay is not used, because running is now false and tick will not repost.
            return POLL_MS;
        }

        // Screen off: poll slowly, no gating, and reset the event-query cursor.
        if (!((PowerManager) getSystemService("power")).isInteractive()) {
            // Resetting the cursor makes the first query after the screen turns back on look back
            // 10 minutes, rather than from the query end before sleep.
            lastQueryEnd = 0L;
            return POLL_SCREEN_OFF_MS;
        }

        String fg = detectForeground();
        long now = System.currentTimeMillis();
        // Example: with lastLaunch 10000, a pass at 11200 gives 1200 and does not relaunch; at
        // 11600 the gap is 1600 and the gate opens, provided the other conditions hold.
        if (fg != null
                && !fg.equals(getPackageName())
                && rules.getBlocked().contains(fg)
                && !store.isUnlocked(this)
                && !GateActivity.Companion.isShowing()
                && (now - lastLaunch) > 1500L) {
            // Recorded before launching, so a failed startActivity still waits 1500 ms before the
            // next attempt.
            lastLaunch = now;
            launchGate(fg);
        }

        // Runs on every interactive pass so the unlock countdown advances; a notification is only
        // posted when the text changes.
        updateNotification();
        return POLL_MS;
    }

    private final void createChannel() {
        NotificationManager nm = (NotificationManager) getSystemService("notification");
        // Created once; later service creations find it and skip creation.
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel ch =
                    new NotificationChannel(CHANNEL_ID, "Study guard", NotificationManager.IMPORTANCE_LOW);
            ch.setDescription("Shows while ScrollPass is ready to quiz you before blocked apps");
            ch.setShowBadge(false);
            nm.createNotificationChannel(ch);
        }
    }

    // Last package moved to the foreground, from usage events since the previous query
    // (or the last 10 minutes on the first query).
    private final String detectForeground() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService("usagestats");
        long end = System.currentTimeMillis();
        boolean firstCheck = this.lastQueryEnd == 0;
        // Later queries start 2000 ms before the previous end so events near the boundary are not
        // missed. Example: a previous end of 50000 and now 50800 query 48000 to 50800. Re-read
        // events only rewrite currentFg with the same values.
        long begin = firstCheck ? end - 600000L : this.lastQueryEnd - 2000L;
        UsageEvents usageEvents = usm.queryEvents(begin, end);
        // One Event object is refilled by every getNextEvent call.
        UsageEvents.Event event = new UsageEvents.Event();
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            // The last type-1 event read wins; if none arrives, the earlier value stays.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                this.currentFg = event.getPackageName();
            }
        }
        // Stored after reading so the next pass continues from this query's end.
        this.lastQueryEnd = end;
        return this.currentFg;
    }

    private final void launchGate(String pkg) {
        // Falls back to the last package-name segment if the label lookup fails.
        String label = Companion.labelFor(this, pkg);
        Log.i(TAG, "Gating " + pkg);
        // The gate receives the blocked package and its display label as extras.
        Intent intent = new Intent(this, GateActivity.class)
                .putExtra("package", pkg)
                .putExtra("label", label)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            // A failed start is logged, and a later pass may try again once the 1500 ms spacing
            // has passed.
            startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "Could not launch gate", e);
        }
    }

    private final String statusText() {
        GuardStore store = GuardStore.INSTANCE;
        GuardRules rules = store.effectiveRules(this);
        long left = store.unlockedUntil(this);
        long now = System.currentTimeMillis();
        if (left > now) {
            // Rounds the remaining time up to whole minutes: 61000 ms left gives (61000 + 59999) /
            // 60000 = 2, and exactly 60000 gives 1.
            int mins = (int) (((left - now) + 59999) / 60000);
            return "Unlocked: " + mins + " min left";
        }
        // Joins labels for at most three blocked packages with commas.
        String shown = CollectionHelpers.joinToString(CollectionHelpers.take(3, rules.getBlocked()), ", ", null, null,
                pkg -> Companion.labelFor(this, pkg), 30);
        // Example: five blocked packages show three labels followed by " +2".
        String more = rules.getBlocked().size() > 3 ? " +" + (rules.getBlocked().size() - 3) : "";
        return "Quiz before " + shown + more;
    }

    private final void updateNotification() {
        String text = statusText();
        // The first call always continues, because lastNotifText starts as null.
        if (Objects.equals(text, lastNotifText)) {
            return;
        }
        // Saved before the permission check, so text that could not be posted is not tried again
        // until it changes.
        lastNotifText = text;
        if (!Permissions.INSTANCE.hasNotifications(this)) {
            return;
        }
        ((NotificationManager) getSystemService("notification")).notify(NOTIF_ID, buildNotification(text));
    }

    private final Notification buildNotification(String text) {
        Intent openApp = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Uses the same id as CHANNEL_ID, which createChannel registered.
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.notification.icon = R.drawable.ic_stat_scrollpass;
        builder.contentTitle = NotificationBuilder.limitLength("ScrollPass is on");
        builder.contentText = NotificationBuilder.limitLength(text);
        builder.addFlag(Notification.FLAG_ONGOING_EVENT);
        builder.addFlag(Notification.FLAG_ONLY_ALERT_ONCE);
        builder.showWhen = false;
        builder.priority = Notification.PRIORITY_LOW;
        builder.category = Notification.CATEGORY_SERVICE;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        builder.contentIntent = contentIntent;
        return builder.build();
    }
}
