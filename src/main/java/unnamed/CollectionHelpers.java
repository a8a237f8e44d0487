package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** List and text helpers. */
public final class CollectionHelpers {
    private CollectionHelpers() {}

    /** The first n items, or all of them when there are fewer. */
    public static <T> List<T> take(int n, List<T> items) {
        return new ArrayList<>(items.subList(0, Math.min(Math.max(n, 0), items.size())));
    }

    /**
     * Joins the transformed items with the separator between prefix and postfix. Bit 1 of
     * defaults leaves the prefix empty, bit 2 the postfix, whatever was passed for them.
     */
    public static <T> String joinToString(Iterable<T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function<? super T, ? extends CharSequence> transform, int defaults) {
        StringBuilder sb = new StringBuilder((defaults & 2) != 0 || prefix == null ? "" : prefix);
        String sep = "";
        for (T item : items) {
            sb.append(sep).append(transform != null ? transform.apply(item) : String.valueOf(item));
            sep = separator.toString();
        }
        return sb.append((defaults & 4) != 0 || postfix == null ? "" : postfix).toString();
    }
}
