/*
 * The start: runs the app under Robolectric (the Android host) and plays the host's part, no more.
 * It launches MainActivity, then takes lines (README): `<method> [json]` is sent on scrollpass/guard
 * as the Dart UI would (`gate <method> [json]` on the gate's engine) and the reply printed; lines
 * starting with `!` act on the device. After each line the main looper runs and what the code asked
 * Android for happens: the app's activities and services are created, stopped ones destroyed, other
 * started intents (settings screens, permission requests, home), native-to-Dart calls and
 * notifications printed. Whatever comes to the front, the app's activities, another app or home,
 * is recorded as a foreground usage event, as Android does.
 */
package com.solrilix.scrollpass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The four collections model Android's task stack. activities holds the app's live activities with
 * the top one last. stopped holds the ones currently paused and stopped. over maps an activity to
 * the app it came over. outside names the app in front when it is not this one. Every lifecycle
 * change goes through stop, bringBack and close, so that no activity is paused, stopped or resumed
 * twice.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    /** The app's live activities, the top one last. */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Activities that are currently paused and stopped; stop adds to it, while bringBack and close
     * remove from it.
     */
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /**
     * The single GuardService controller, created on the first start intent and set back to null
     * once it is destroyed.
     */
    private ServiceController<GuardService> guard;
    /**
     * Replaced at the start of each step, so a step returns only its own output; the Dart
     * listeners append to whichever builder is current.
     */
    private StringBuilder out = new StringBuilder();
    /**
     * Starts at "none", so an empty notification list at launch prints nothing.
     */
    private String lastNotification = "none";
    /** The home screen's package. */
    private static final String HOME = "com.android.launcher";
    /** The app in front when it is not this one (put there by `!open` or home); null while the app is. */
    private String outside;
    /** For each of the app's activities, the other app it came to the front over, or null. */
    private final Map<ActivityController<? extends Activity>, String> over = new HashMap<>();

    /** Runs the session under Robolectric: the host's lines come from standard input. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Session {
        /**
         * The whole session is one JUnit test, so every line shares one Robolectric environment.
         * It reads until the input ends and flushes after each line so that a driver piping lines
         * in sees each reply at once.
         */
        @Test
        public void run() throws Exception {
            AppHost host = new AppHost();
            System.out.print(host.launch());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                System.out.print(host.line(line));
                System.out.flush();
            }
        }
    }

    /**
     * Runs Session through JUnitCore, prints any failure traces, and exits with 0 on success and 1
     * otherwise.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches MainActivity as the launcher does. */
    public String launch() {
        // The device clock starts at the real time, and usage access is not yet given.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // At launch usage access is left at the default mode, so the app starts without it until
        // "!grant usage".
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Started through step, so the settle that follows creates MainActivity and prints it.
        return step(() -> app.startActivity(new Intent(app, MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    /** Takes one line and returns what it printed. */
    public String line(String line) {
        String text = line.trim();
        // A blank line prints nothing and does not settle.
        if (text.isEmpty()) {
            return "";
        }
        return step(() -> {
            if (text.startsWith("!")) {
                // Splits into at most three words: the command, its argument, and the rest with
                // its spaces kept, for example "!install com.x My App" gives ["install", "com.x",
                // "My App"].
                device(text.substring(1).split("\\s+", 3));
            } else if (text.startsWith("gate ")) {
                dart(GateEngine.INSTANCE.get(app).getDartExecutor(), text.substring(5).trim());
            } else {
                // Any other line goes to MainActivity's engine; if that activity is not running,
                // mainEngine throws and step prints the error as a "host:" line.
                dart(mainEngine(), text);
            }
        });
    }

    /**
     * Lets step run code that throws checked exceptions.
     */
    private interface Action {
        void run() throws Exception;
    }

    /**
     * Any exception becomes a "host:" line instead of ending the session, and settle always runs
     * afterwards, so the effects of work done before a failure are still printed.
     */
    private String step(Action action) {
        out = new StringBuilder();
        try {
            action.run();
        } catch (Exception e) {
            out.append("host: ").append(e).append('\n');
        }
        settle();
        return out.toString();
    }

    /**
     * Uses the first MainActivity in stack order.
     */
    private DartExecutor mainEngine() {
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get() instanceof MainActivity) {
                return ((FlutterActivity) c.get()).getFlutterEngine().getDartExecutor();
            }
        }
        throw new IllegalStateException("MainActivity is not running");
    }

    // ----- the Dart side -----

    private void dart(DartExecutor engine, String text) throws Exception {
        String[] parts = text.split("\\s+", 2);
        // The JSON has to be an object; for example "check {\"a\":1}" calls method "check" with
        // the map {a=1}, and a line with no JSON sends null arguments.
        Object args = parts.length > 1 ? fromJson(new JSONObject(parts[1])) : null;
        AtomicReference<String> reply = new AtomicReference<>();
        engine.callNative(GuardMethodHandler.CHANNEL, new MethodCall(parts[0], args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.set("reply: " + show(result));
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.set("error: " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                reply.set("notImplemented");
            }
        });
        // The reply can arrive after callNative returns, so this idles the main looper for up to
        // 10 seconds to deliver replies posted there, yielding so other threads can run. If
        // nothing arrives it prints "no reply".
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (reply.get() == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        out.append(reply.get() != null ? reply.get() : "no reply").append('\n');
    }

    /**
     * Replaces the engine's Dart listener each time it is called; every call from native to Dart
     * is printed with the engine's name.
     */
    private void listen(DartExecutor engine, String name) {
        engine.setDartListener((channel, call, reply) ->
                out.append("dart(").append(name).append(") <- ").append(call.method).append(' ')
                        .append(show(call.arguments)).append('\n'));
    }

    /**
     * Converts nested JSON into LinkedHashMaps and ArrayLists, keeping the keys in the order the
     * JSON iterator gives them, and turns JSONObject.NULL into a plain null.
     */
    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) value).opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Prints maps as {k: v} and lists as [a, b], recursing into both. The length check skips the
     * separator before the first item, and strings are quoted with JSONObject.quote.
     */
    private static String show(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? ", " : "").append(show(e.getKey())).append(": ").append(show(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                sb.append(sb.length() > 1 ? ", " : "").append(show(item));
            }
            return sb.append(']').toString();
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // The PNG signature has the letters P, N, G in bytes 1 to 3, so a 1234-byte image
            // prints as "<PNG 1234 bytes>" and any other array as "<n bytes>".
            boolean png = bytes.length > 8 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            return "<" + (png ? "PNG " : "") + bytes.length + " bytes>";
        }
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }

    // ----- the device -----

    private void device(String[] words) throws Exception {
        // A missing argument becomes "", so a bare "!screen" turns the screen on, because only
        // "off" turns it off.
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "install":
                // The label defaults to the package name when no third word is given.
                install(arg, words.length > 2 ? words[2] : arg);
                break;
            case "grant":
            case "revoke":
                access(arg, words[0].equals("grant"));
                break;
            case "open":
                outsideInFront(arg);
                break;
            case "back":
                // Back only acts on the app while it is in front; if the top activity finishes,
                // the next settle closes it.
                if (outside != null) {
                    out.append("host: ").append(outside).append(" is in front, not the app\n");
                } else {
                    top().get().onBackPressed();
                }
                break;
            case "screen":
                shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(!arg.equals("off"));
                break;
            case "wait":
                // Advances the looper's time in steps of at most 100 ms and settles after each
                // step, so timed work takes effect as time passes; for example 250 gives steps of
                // 100, 100 and 50. A value that is not a number makes parseLong throw, and step
                // prints that.
                for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
                    settle();
                }
                break;
            default:
                out.append("host: unknown device line\n");
        }
    }

    /**
     * Installs the package and also registers it as a launcher entry with the label, so a query
     * for launcher apps finds it.
     */
    private void install(String pkg, String label) throws Exception {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        resolve.activityInfo.applicationInfo = appInfo;
        resolve.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    private void access(String what, boolean granted) {
        switch (what) {
            case "usage":
                // Revoking sets usage access to IGNORED, not to the DEFAULT mode used at launch.
                app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), app.getPackageName(),
                        granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
                break;
            case "overlay":
                ShadowSettings.setCanDrawOverlays(granted);
                break;
            case "notifications":
                if (granted) {
                    shadowApp.grantPermissions("android.permission.POST_NOTIFICATIONS");
                } else {
                    shadowApp.denyPermissions("android.permission.POST_NOTIFICATIONS");
                }
                break;
            case "battery":
                shadowOf(app.getSystemService(PowerManager.class))
                        .setIgnoringBatteryOptimizations(app.getPackageName(), granted);
                break;
            default:
                out.append("host: unknown access ").append(what).append('\n');
        }
    }

    // ----- what the app asked Android for -----

    private void settle() {
        // Keeps repeating until a whole pass changes nothing, because handling one request can
        // cause more, such as a new activity starting a service or an activity finishing.
        for (boolean changed = true; changed; ) {
            // Attaches the gate listener again on each pass once the gate channel exists, so calls
            // from the gate engine are printed from then on.
            if (GateEngine.INSTANCE.getChannel() != null) {
                listen(GateEngine.INSTANCE.get(app).getDartExecutor(), "gate");
            }
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; changed = true) {
                startActivity(intent);
            }
            for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; changed = true) {
                // Only the first start intent creates GuardService; later ones deliver another
                // startCommand to the same instance.
                if (guard == null) {
                    guard = Robolectric.buildService(GuardService.class, intent).create();
                    out.append("service: GuardService created\n");
                }
                guard.withIntent(intent).startCommand(0, 1);
            }
            // Takes at most one stop request per pass; either that request or stopSelf destroys
            // the service.
            boolean stopRequested = shadowApp.getNextStoppedService() != null;
            if (guard != null && (stopRequested || shadowOf(guard.get()).isStoppedBySelf())) {
                guard.destroy();
                guard = null;
                out.append("service: GuardService destroyed\n");
                changed = true;
            }
            // Iterates over a copy because close removes entries from activities.
            for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                if (c.get().isFinishing()) {
                    // Whether it was on top has to be read before close removes it.
                    boolean wasTop = c == top();
                    String beneath = over.remove(c);
                    close(c);
                    // If the finished top activity had come over another app, that app returns to
                    // the front; otherwise, if the app is still in front and has activities left,
                    // the next one down resumes and gets a usage event.
                    if (wasTop && outside == null && beneath != null) {
                        outsideInFront(beneath);
                    } else if (wasTop && outside == null && !activities.isEmpty()) {
                        bringBack(top());
                        usage(app.getPackageName());
                    }
                    changed = true;
                }
            }
        }
        report();
    }

    private void startActivity(Intent intent) {
        // Intents with no component or with another app's component are only printed; a home
        // intent also puts the launcher in front.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            out.append("started: ").append(describe(intent)).append('\n');
            if (intent.hasCategory(Intent.CATEGORY_HOME)) {
                outsideInFront(HOME);
            }
            return;
        }
        ActivityController<? extends Activity> existing = null;
        // If several live activities have the intent's class, the last one in stack order is used.
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                existing = c;
            }
        }
        // Remembers the app this activity comes over, so closing the activity later puts that app
        // back in front.
        String beneath = outside;
        outside = null;
        usage(app.getPackageName());
        // The current top is stopped, unless it is the activity being brought forward.
        if (!activities.isEmpty() && top() != existing) {
            stop(top());
        }
        // An existing activity is moved to the top, given the new intent and resumed, instead of
        // building a second instance.
        if (existing != null) {
            activities.remove(existing);
            activities.add(existing);
            over.put(existing, beneath);
            existing.newIntent(intent);
            bringBack(existing);
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the new activity from create through resume.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            activities.add(c);
            over.put(c, beneath);
            out.append("activity: ").append(type.getSimpleName()).append(" created\n");
            // The main engine's listener is attached once, when MainActivity is created.
            if (c.get() instanceof MainActivity) {
                listen(((FlutterActivity) c.get()).getFlutterEngine().getDartExecutor(), "main");
            }
        } catch (ClassNotFoundException e) {
            out.append("host: no activity ").append(intent.getComponent().getClassName()).append('\n');
        }
    }

    /** Another app comes to the front: the app's activities go to the background. */
    private void outsideInFront(String pkg) {
        // Setting outside makes "!back" refuse and stops a finishing activity from bringing the
        // app forward again.
        outside = pkg;
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            stop(c);
        }
        usage(pkg);
    }

    /** Records a foreground usage event for the package at the device's time. */
    private void usage(String pkg) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    private ActivityController<? extends Activity> top() {
        return activities.get(activities.size() - 1);
    }

    /**
     * Does nothing for an activity that is already stopped, so calling it twice is harmless.
     */
    private void stop(ActivityController<? extends Activity> c) {
        if (!stopped.contains(c)) {
            stopped.add(c);
            c.pause().stop();
        }
    }

    /**
     * Only acts on a stopped activity; a running one is left as it is.
     */
    private void bringBack(ActivityController<? extends Activity> c) {
        if (stopped.remove(c)) {
            c.restart().resume();
        }
    }

    /**
     * Pauses and stops the activity only if it is still running, then destroys it and prints that
     * it was destroyed.
     */
    private void close(ActivityController<? extends Activity> c) {
        if (!stopped.contains(c)) {
            c.pause().stop();
        }
        stopped.remove(c);
        activities.remove(c);
        c.destroy();
        out.append("activity: ").append(c.get().getClass().getSimpleName()).append(" destroyed\n");
    }

    private static String describe(Intent intent) {
        // Builds the action followed by any categories, data URI and extras; array extras are
        // printed with Arrays.toString.
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getCategories() != null) {
            sb.append(' ').append(intent.getCategories());
        }
        if (intent.getData() != null) {
            sb.append(' ').append(intent.getData());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                sb.append(' ').append(key).append('=')
                        .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
        }
        return sb.toString();
    }

    /**
     * Joins each notification as "title: text" with " | " between them, and prints the list only
     * when it differs from the last one printed, so repeated settles do not repeat it.
     */
    private void report() {
        StringBuilder shown = new StringBuilder();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            shown.append(shown.length() > 0 ? " | " : "").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(": ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        String text = shown.length() > 0 ? shown.toString() : "none";
        if (!text.equals(lastNotification)) {
            out.append("notification: ").append(text).append('\n');
            lastNotification = text;
        }
    }
}
