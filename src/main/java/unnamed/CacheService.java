/*
 * Android IInterface with four lookups by string key: two return objects, two booleans.
 */
package unnamed;

import android.os.IInterface;

public interface CacheService extends IInterface {
        tx1 getRecord(String key);
        kw1 getSettings(String key);
        boolean hasFlag(String key);
        boolean isRegistered(String key);
}
