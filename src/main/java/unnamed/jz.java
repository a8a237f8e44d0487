package unnamed;

import java.util.LinkedHashMap;

/** Map helpers. */
public final class jz {
    private jz() {}

    /** A map of the pairs, in their order; a later pair with the same key replaces the earlier value. */
    @SuppressWarnings("unchecked")
    public static <K, V> LinkedHashMap<K, V> l(i30... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(k(pairs.length));
        for (i30 pair : pairs) {
            map.put((K) pair.first, (V) pair.second);
        }
        return map;
    }

    /** Initial hash map capacity that holds expectedSize entries without rehashing. */
    public static int k(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
