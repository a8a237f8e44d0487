package unnamed;

import android.content.pm.PackageManager;

/** PackageManager flags for API 33 and later. */
public final class q0 {
    private q0() {}

    /** No resolve flags. */
    public static PackageManager.ResolveInfoFlags e() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
