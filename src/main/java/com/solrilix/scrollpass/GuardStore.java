/*
 * Stores guard state in one SharedPreferences file: the encoded active rules, the encoded pending
 * rules with the epoch-ms time they take effect, the end of the unlock window, and the day the
 * emergency unlock was last used. Every rules read goes through rawState. It first replaces the
 * active rules with the pending ones once their time has passed, so callers never see overdue
 * pending rules. Rule strings are stored as given and are decoded by GuardRules only in
 * effectiveRules.
 */
package com.solrilix.scrollpass;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import unnamed.ValueTriple;

/**
 * Persisted state of the study guard: active rules, pending rules with their
 * activation time, unlock timer and the daily emergency unlock.
 */
public final class GuardStore {

    private static final String PREFS = "scrollpass_guard";

    private static final String K_ACTIVE = "active_rules";
    private static final String K_PENDING = "pending_rules";
    private static final String K_PENDING_AT = "pending_at";
    private static final String K_UNLOCK_UNTIL = "unlock_until";
    private static final String K_EMERGENCY_DAY = "emergency_day";

    public static final GuardStore INSTANCE = new GuardStore();

    private GuardStore() {}

    private final SharedPreferences prefs(Context ctx) {
        // The application context makes every caller reach the same preferences file, whatever
        // context it passes.
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private final String today() {
        // The fixed US-locale pattern keeps stored day strings comparable; the date uses the
        // default time zone, so the day changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Active rules, after promoting pending rules that have become due. */
    public final GuardRules effectiveRules(Context ctx) {
        return GuardRules.Companion.decode((String) rawState(ctx).first);
    }

    /** Raw persisted (active, pending, pendingAt); promotes due pending rules to active first. */
    public final synchronized ValueTriple rawState(Context ctx) {
        SharedPreferences sp = prefs(ctx);
        String active = sp.getString(K_ACTIVE, null);
        String pending = sp.getString(K_PENDING, null);
        long pendingAt = sp.getLong(K_PENDING_AT, 0L);
        // Example: with pendingAt 5000, a read at 4999 returns the rules still pending, while a
        // read at 5000 makes them active and clears the pending keys. A pendingAt of 0 means
        // nothing is scheduled.
        if (pending != null && pendingAt > 0 && System.currentTimeMillis() >= pendingAt) {
            active = pending;
            pending = null;
            pendingAt = 0;
            // apply writes in the background, while the returned triple already reflects the
            // promotion.
            sp.edit().putString(K_ACTIVE, active).remove(K_PENDING).putLong(K_PENDING_AT, 0L).apply();
        }
        return new ValueTriple(active, pending, pendingAt);
    }

    /** Persist active rules plus optional pending rules with their activation time. */
    public final synchronized void save(Context ctx, String activeEncoded, String pendingEncoded, long pendingAt) {
        SharedPreferences.Editor edit = prefs(ctx).edit().putString(K_ACTIVE, activeEncoded);
        // Pending rules are kept only with a positive activation time; otherwise earlier pending
        // rules are removed, so saving without pending rules cancels a scheduled change.
        if (pendingEncoded != null && pendingAt > 0) {
            edit.putString(K_PENDING, pendingEncoded).putLong(K_PENDING_AT, pendingAt);
        } else {
            edit.remove(K_PENDING).putLong(K_PENDING_AT, 0L);
        }
        edit.commit();
    }

    /** Unlocks blocked apps for the given minutes, clamped to 1..120. */
    public final void grantUnlock(Context ctx, int minutes) {
        long now = System.currentTimeMillis();
        if (minutes < 1) {
            minutes = 1;
        } else if (minutes > 120) {
            minutes = 120;
        }
        // Example: 30 minutes gives now + 1800000; the new end replaces any earlier window instead
        // of extending it.
        long until = now + ((long) minutes) * 60 * 1000;
        prefs(ctx).edit().putLong(K_UNLOCK_UNTIL, until).commit();
    }

    public final boolean isUnlocked(Context ctx) {
        return unlockedUntil(ctx) > System.currentTimeMillis();
    }

    /** Epoch-ms end of the last granted unlock window, 0 if none. */
    public final long unlockedUntil(Context ctx) {
        return prefs(ctx).getLong(K_UNLOCK_UNTIL, 0L);
    }

    /** One emergency unlock per calendar day. Returns false when already used today. */
    public final boolean useEmergency(Context ctx, int minutes) {
        if (!emergencyAvailable(ctx)) {
            return false;
        }
        // Marks today as used before granting; the grant clamps minutes to 1..120 like a normal
        // unlock.
        prefs(ctx).edit().putString(K_EMERGENCY_DAY, today()).commit();
        grantUnlock(ctx, minutes);
        return true;
    }

    public final boolean emergencyAvailable(Context ctx) {
        // True when no day is stored or the stored day is not today, so the emergency unlock
        // returns after local midnight.
        return !Objects.equals(prefs(ctx).getString(K_EMERGENCY_DAY, null), today());
    }
}
