package com.solrilix.scrollpass;

import java.lang.reflect.Field;

/** A launched host with the app's process-wide statics cleared, as in a new process. */
final class Hosts {
    private Hosts() {}

    static AppHost launched() throws Exception {
        clear(GateEngine.class, "engine", null);
        clear(GateEngine.class, "channel", null);
        clear(GuardService.class, "running", false);
        clear(GateActivity.class, "current", null);
        clear(GateActivity.class, "target", null);
        clear(GateActivity.class, "isShowing", false);
        AppHost host = new AppHost();
        host.launch();
        return host;
    }

    private static void clear(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The device's wall clock, which the app reads too. */
    static long now() {
        return System.currentTimeMillis();
    }

    /** Runs the lines and returns all they printed. */
    static String run(AppHost host, String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(host.line(line));
        }
        return out.toString();
    }
}
