package unnamed;

import java.util.Collection;

/** Iterable helpers. */
public final class v8 {
    private v8() {}

    /** The size of a collection, or 10 for another iterable whose size is unknown. */
    public static int K(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
