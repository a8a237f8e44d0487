/*
 * Drives the app through AppHost lines: those starting with "!" act out device events such as
 * grants, installs, opening an app, waiting or the screen, and the rest call the app's methods.
 * Each line returns what it printed. The setup arms the guard with two of three installed apps
 * blocked. Each test then reads from that output when the gate opens, when it stays away, and what
 * closes it or stops the guard.
 */
package com.solrilix.scrollpass;

import static com.solrilix.scrollpass.Hosts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The guard loop and the gate, from the start's lines. */
@RunWith(RobolectricTestRunner.class)
public class GuardAndGateTest {
    /**
     * What the gate's Dart side receives when com.a is gated; preview false marks a real gate,
     * unlike previewGate's.
     */
    private static final String GATE_A = "newGateTarget {\"package\": \"com.a\", \"label\": \"Alpha\", \"preview\": false}";
    private AppHost host;

    @Before
    public void armGuard() throws Exception {
        // Starts from reset statics, so no engine, gate or running flag survives from an earlier
        // test.
        host = Hosts.launched();
        String out = run(host, "!grant usage", "!grant notifications", "!install com.a Alpha", "!install com.b Beta",
                "!install com.c Gamma", rules(true, "com.a", "com.b"), "syncService");
        // The exact text proves that the service started and that its notification lists only the
        // blocked labels, in rule order, with Gamma absent.
        assertTrue(out, out.contains("service: GuardService created\nnotification: ScrollPass is on: Quiz before Alpha, Beta\n"));
    }

    /**
     * Builds a saveRules line whose active value is itself a JSON string, hence the escaped
     * quotes; rules(true, "com.a") stores the active text {"enabled":true,"blocked":["com.a"]}.
     */
    private static String rules(boolean enabled, String... blocked) {
        return "saveRules {\"active\":\"{\\\"enabled\\\":" + enabled + ",\\\"blocked\\\":[\\\""
                + String.join("\\\",\\\"", blocked) + "\\\"]}\"}";
    }

    @Test
    public void guardGatesABlockedAppInFront() {
        String out = run(host, "!open com.a", "!wait 800");
        // The gate activity starts, and its Dart side gets com.a's target, within 800 ms of the
        // app coming to the front.
        assertTrue(out, out.contains("activity: GateActivity created\ndart(gate) <- " + GATE_A));
        // The gate engine runs gateMain, and asking it for gateTarget returns the same JSON it was
        // sent.
        assertEquals("gateMain", GateEngine.INSTANCE.get(null).getDartExecutor().getEntrypoint().dartEntrypointFunctionName);
        assertEquals("reply: {\"package\": \"com.a\", \"label\": \"Alpha\", \"preview\": false}\n", host.line("gate gateTarget"));
    }

    @Test
    public void gateOpensOnlyForBlockedAppsSpacedAndNotOverItself() {
        assertFalse(run(host, "!open com.c", "!wait 1600").contains("Gate"));
        assertTrue(run(host, "!open com.a", "!wait 800").contains("GateActivity created"));
        // While the gate shows, no new gate; once closed over com.a, the next waits 1.5 s from the last launch.
        assertFalse(host.line("!wait 1600").contains(GATE_A));
        host.line("gate finishGate");
        // With com.a still in front, no gate has opened 700 ms after finishing; one opens 1000 ms
        // later.
        String out = run(host, "!wait 700");
        assertFalse(out, out.contains("Gate"));
        assertTrue(host.line("!wait 1000").contains("GateActivity created"));
        // Nor over the app's own screen.
        out = run(host, "gate openMainApp", "!wait 2000");
        // A 2 s wait outlasts that spacing, so the absent gate comes from the app's own screen
        // being in front.
        assertFalse(out, out.contains("GateActivity created"));
    }

    @Test
    public void unlockSuspendsGatingUntilItEnds() {
        // During a 2 minute unlock the notification shows the time left, and com.a opens with no
        // gate.
        String out = run(host, "gate grantUnlock {\"minutes\":2}", "!open com.a", "!wait 1000");
        assertTrue(out, out.contains("notification: ScrollPass is on: Unlocked: 2 min left") && !out.contains("Gate"));
        // Waiting the full 120000 ms passes through the 1 min left update, and once the unlock
        // ends the gate opens.
        out = host.line("!wait 120000");
        assertTrue(out, out.contains("Unlocked: 1 min left") && out.contains("GateActivity created"));
    }

    @Test
    public void screenOffStopsGatingAndSlowsPolling() {
        String out = run(host, "!screen off", "!open com.a", "!wait 5000");
        assertFalse(out, out.contains("Gate"));
        // The poll before was 3 s off: 800 ms later none has come yet, the next gates.
        out = run(host, "!screen on", "!wait 800");
        assertFalse(out, out.contains("Gate"));
        // A gate has opened by 800 + 1800 = 2.6 s after the screen comes on.
        assertTrue(host.line("!wait 1800").contains("GateActivity created"));
    }

    @Test
    public void guardStopsItselfWhenRulesOrUsageAccessGo() {
        // Revoking usage access makes the guard stop itself within 800 ms and clear its
        // notification.
        String out = run(host, "!revoke usage", "!wait 800", "serviceRunning");
        assertTrue(out, out.endsWith("service: GuardService destroyed\nnotification: none\nreply: false\n"));
        // Restored access plus syncService restart the guard; saving disabled rules then stops it
        // with no further sync.
        out = run(host, "!grant usage", "syncService", rules(false, "com.a"), "!wait 800", "serviceRunning");
        assertTrue(out, out.endsWith("service: GuardService destroyed\nnotification: none\nreply: false\n"));
    }

    @Test
    public void notificationNamesThreeBlockedAppsThenACount() {
        // With six blocked packages, the first three are named by label and "+3" counts the rest,
        // including packages that are not installed.
        String out = run(host, rules(true, "com.a", "com.b", "com.c", "com.d", "e", "x.f"), "!wait 800");
        assertTrue(out, out.contains("Quiz before Alpha, Beta, Gamma +3"));
    }

    @Test
    public void gateClosesOnBackHomeFinishMainAppAndStop() {
        run(host, "!open com.a", "!wait 800");
        assertTrue(host.line("!back").startsWith(
                "started: android.intent.action.MAIN {android.intent.category.HOME}\nactivity: GateActivity destroyed\n"));
        // previewGate opens the gate on the app's own package with preview true.
        String out = host.line("previewGate");
        assertTrue(out, out.contains("newGateTarget {\"package\": \"com.solrilix.scrollpass\", \"label\": \"ScrollPass\", \"preview\": true}"));
        assertTrue(host.line("gate goHome").contains("category.HOME}\nactivity: GateActivity destroyed"));
        host.line("previewGate");
        assertTrue(host.line("gate finishGate").contains("GateActivity destroyed"));
        host.line("previewGate");
        out = host.line("gate openMainApp");
        // openMainApp closes the gate without going home; afterwards no current gate is held and
        // the showing flag is off.
        assertTrue(out, out.contains("GateActivity destroyed") && !out.contains("HOME"));
        assertTrue(GateActivity.Companion.getCurrent() == null && !GateActivity.Companion.isShowing());

        ActivityController<GateActivity> gate = Robolectric.buildActivity(GateActivity.class).setup();
        assertTrue(GateActivity.Companion.isShowing());
        // A newer gate is on screen before the older one stops: the flag stays.
        Robolectric.buildActivity(GateActivity.class).setup();
        gate.pause().stop();
        // The older gate is finishing, yet isShowing stays true because the newer one still shows.
        assertTrue(gate.get().isFinishing() && GateActivity.Companion.isShowing());
    }
}
