/*
 * The guard rules as the Dart UI stores them: JSON {"enabled": true, "blocked": ["com.a", "com.b"]}.
 * null, "" or bad JSON decode to disabled with nothing blocked; blocked keeps its order.
 */
package com.solrilix.scrollpass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable guard rules; instances come from the constructor or from decode, which builds a new
 * list it no longer touches.
 */
public final class GuardRules {
    /**
     * The single Companion instance, through which callers reach decode as
     * GuardRules.Companion.decode.
     */
    public static final Companion Companion = new Companion();

    private final boolean enabled;
    private final List<String> blocked;

    public GuardRules(boolean enabled, List<String> blocked) {
        this.enabled = enabled;
        // The wrapper is a read-only view, so getBlocked cannot change the list, but later changes
        // to the list the caller passed would show through.
        this.blocked = Collections.unmodifiableList(blocked);
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final List<String> getBlocked() {
        return blocked;
    }

    public static final class Companion {
        private Companion() {}

        public final GuardRules decode(String encoded) {
            List<String> blocked = new ArrayList<>();
            if (encoded == null || encoded.isEmpty()) {
                return new GuardRules(false, blocked);
            }
            try {
                JSONObject json = new JSONObject(encoded);
                // optJSONArray gives null when "blocked" is missing or is not an array, and the
                // loop's null check then leaves the list empty, so {"enabled": true} decodes as
                // enabled with nothing blocked.
                JSONArray list = json.optJSONArray("blocked");
                for (int i = 0; list != null && i < list.length(); i++) {
                    blocked.add(list.getString(i));
                }
                // A missing "enabled" falls back to false, so rules with only a blocked list stay
                // disabled.
                return new GuardRules(json.optBoolean("enabled", false), blocked);
            } catch (JSONException e) {
                // A fresh list is used here, so entries added before the parse failed are dropped
                // rather than returned.
                return new GuardRules(false, new ArrayList<>());
            }
        }
    }
}
