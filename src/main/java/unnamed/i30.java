package unnamed;

/** A pair of values. */
public final class i30 {
    public final Object first;
    public final Object second;

    public i30(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
