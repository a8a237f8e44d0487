/*
 * Checks the channel methods MainActivity answers, each test on a freshly launched host. It covers
 * unknown names, rule storage with pending rules promoted once due, unlock lengths, the daily
 * emergency unlock, permission flags, settings screens and their fallbacks, installed apps and
 * labels, and when syncService starts or stops the guard. Replies are compared as the exact text
 * the host prints.
 */
package com.solrilix.scrollpass;

import static com.solrilix.scrollpass.Hosts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The method channel as MainActivity wires it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuardChannelTest {
    /**
     * Enabled rules blocking com.a and com.b, with the active value as JSON escaped inside a
     * string.
     */
    private static final String RULES_ON =
            "saveRules {\"active\":\"{\\\"enabled\\\":true,\\\"blocked\\\":[\\\"com.a\\\",\\\"com.b\\\"]}\"}";
    private AppHost host;

    @Before
    public void launch() throws Exception {
        host = Hosts.launched();
    }

    @Test
    public void launchAnswersTheChannelAndResyncsOnResume() {
        // An unknown method answers notImplemented rather than a reply line.
        assertEquals("notImplemented\n", host.line("noSuchMethod"));
        String out = run(host, "!grant usage", RULES_ON, "previewGate", "gate finishGate");
        // Finishing the preview gate brings the main screen back, and the guard starts right after
        // it with no syncService call.
        assertTrue(out, out.contains("GateActivity destroyed\nservice: GuardService created"));
    }

    @Test
    public void rulesAreSavedAndPendingOnesPromotedWhenDue() {
        // pendingAt is 1000 ms ahead, so the pending rules are not yet due when first read back.
        long due = Hosts.now() + 1000;
        host.line("saveRules {\"active\":\"a1\",\"pending\":\"p1\",\"pendingAt\":" + due + "}");
        assertEquals("reply: {\"active\": \"a1\", \"pending\": \"p1\", \"pendingAt\": " + due + "}\n",
                host.line("getRules"));
        host.line("!wait 1000");
        // After 1000 ms pendingAt has been reached, so pending has moved into active and been
        // cleared to null and 0.
        assertEquals("reply: {\"active\": \"p1\", \"pending\": null, \"pendingAt\": 0}\n", host.line("getRules"));
        host.line("saveRules {\"pending\":\"p2\",\"pendingAt\":0}");
        // A save with no active leaves active empty, and a pending rule with pendingAt 0 is not
        // kept.
        assertEquals("reply: {\"active\": \"\", \"pending\": null, \"pendingAt\": 0}\n", host.line("getRules"));
    }

    @Test
    public void unlockIsClampedAndDefaultsToTenMinutes() {
        // Pairs of requested and expected minutes: 0 is raised to 1, 500 is capped at 120, and -1
        // stands for a call with no arguments, which gets 10. So 500 expects now + 120 × 60000 =
        // now + 7200000.
        long[][] cases = {{2, 2}, {0, 1}, {500, 120}, {-1, 10}};
        for (long[] c : cases) {
            long now = Hosts.now();
            host.line(c[0] < 0 ? "grantUnlock" : "grantUnlock {\"minutes\":" + c[0] + "}");
            assertEquals("reply: " + (now + c[1] * 60_000) + "\n", host.line("unlockedUntil"));
        }
    }

    @Test
    public void emergencyUnlockWorksOnceADay() {
        assertEquals("reply: true\n", host.line("emergencyAvailable"));
        long now = Hosts.now();
        // The first emergency use succeeds and sets the unlock end to now + 5 × 60000 = now +
        // 300000.
        assertEquals("reply: true\n", host.line("useEmergency {\"minutes\":5}"));
        assertEquals("reply: " + (now + 300_000) + "\n", host.line("unlockedUntil"));
        // A second use fails even with no minutes given, and availability then reads false.
        assertEquals("reply: false\n", host.line("useEmergency"));
        assertEquals("reply: false\n", host.line("emergencyAvailable"));
    }

    @Test
    public void permissionsFollowTheGrants() {
        assertEquals("reply: {\"usageAccess\": false, \"overlay\": false, \"notifications\": false, \"battery\": false}\n",
                host.line("permissions"));
        String out = run(host, "!grant usage", "!grant overlay", "!grant notifications", "!grant battery", "permissions");
        assertEquals("reply: {\"usageAccess\": true, \"overlay\": true, \"notifications\": true, \"battery\": true}\n", out);
    }

    @Test
    public void settingsScreensOpenWithTheirFallbacks() {
        String pkg = "package:com.solrilix.scrollpass";
        // Each opener replies null and then starts its settings screen; the usage and overlay
        // screens carry the package URI, and the battery screen does not.
        assertEquals("reply: null\nstarted: android.settings.USAGE_ACCESS_SETTINGS " + pkg + "\n", host.line("openUsageAccess"));
        assertEquals("reply: null\nstarted: android.settings.action.MANAGE_OVERLAY_PERMISSION " + pkg + "\n",
                host.line("openOverlay"));
        assertEquals("reply: null\nstarted: android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS\n", host.line("openBattery"));
        assertTrue(host.line("requestNotifications").contains("REQUEST_PERMISSIONS_NAMES=[android.permission.POST_NOTIFICATIONS]"));
        // With no live gate the gate's engine has no activity: the notification settings open instead.
        assertTrue(host.line("gate requestNotifications").startsWith(
                "reply: null\nstarted: android.settings.APP_NOTIFICATION_SETTINGS android.provider.extra.APP_PACKAGE=com.solrilix.scrollpass"));

        // Only the fallbacks resolve: each opener starts its second screen.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric now fails any start whose intent resolves to no activity, so only the
        // intents registered below can open.
        shadowOf(app).checkActivities(true);
        for (String action : new String[] {"android.settings.USAGE_ACCESS_SETTINGS",
                "android.settings.action.MANAGE_OVERLAY_PERMISSION", "android.settings.APPLICATION_DETAILS_SETTINGS"}) {
            Intent fallback = new Intent(action);
            // Only the details intent gets the package URI, so the usage and overlay intents that
            // carry it no longer resolve and their openers fall back to the bare action.
            if (action.endsWith("DETAILS_SETTINGS")) {
                fallback.setData(android.net.Uri.parse(pkg));
            }
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = action;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(fallback, info);
        }
        assertEquals("reply: null\nstarted: android.settings.USAGE_ACCESS_SETTINGS\n", host.line("openUsageAccess"));
        assertEquals("reply: null\nstarted: android.settings.action.MANAGE_OVERLAY_PERMISSION\n", host.line("openOverlay"));
        // The battery optimisation screen does not resolve, so openBattery falls back to this
        // package's app details.
        assertEquals("reply: null\nstarted: android.settings.APPLICATION_DETAILS_SETTINGS " + pkg + "\n", host.line("openBattery"));
    }

    @Test
    public void installedAppsListsLaunchableAppsWithPngIconsAndLabels() {
        run(host, "!install com.a Alpha", "!install com.b Beta");
        String apps = host.line("installedApps");
        // A regex is used because icon PNG sizes vary; each app entry has its package, label and
        // icon.
        assertTrue(apps, apps.matches("reply: \\[\\{\"package\": \"com.a\", \"label\": \"Alpha\", \"icon\": <PNG \\d+ bytes>}, "
                + "\\{\"package\": \"com.b\", \"label\": \"Beta\", \"icon\": <PNG \\d+ bytes>}]\n"));
        // An unknown package maps to the text unknown rather than being left out.
        assertEquals("reply: {\"com.a\": \"Alpha\", \"com.x.unknown\": \"unknown\"}\n",
                host.line("appLabels {\"packages\":[\"com.a\",\"com.x.unknown\"]}"));
        assertEquals("reply: {}\n", host.line("appLabels"));
        // A non-string entry in the list fails the whole call with native_error.
        assertTrue(host.line("appLabels {\"packages\":[\"com.a\",7]}").startsWith("error: native_error"));
    }

    @Test
    public void syncServiceStartsTheGuardOnlyWhenRulesAndUsageAccessAllowIt() {
        // Without usage access, syncService does not start the guard, even with enabled rules.
        assertEquals("reply: null\nreply: null\nreply: false\n", run(host, RULES_ON, "syncService", "serviceRunning"));
        host.line("!grant usage");
        // With access but an empty blocked list, the sync prints only its replies and no service
        // starts.
        assertEquals("reply: null\nreply: null\n", run(host,
                "saveRules {\"active\":\"{\\\"enabled\\\":true,\\\"blocked\\\":[]}\"}", "syncService"));
        String out = run(host, RULES_ON, "syncService", "serviceRunning");
        assertTrue(out, out.contains("service: GuardService created") && out.endsWith("reply: true\n"));
        out = run(host, "saveRules {\"active\":\"{\\\"enabled\\\":false,\\\"blocked\\\":[\\\"com.a\\\"]}\"}",
                "syncService", "serviceRunning");
        // Disabling the rules stops the running guard and clears its running flag.
        assertTrue(out, out.contains("service: GuardService destroyed") && out.endsWith("reply: false\n"));
        assertFalse(GuardService.Companion.getRunning());
    }
}
