package unnamed;

/** Supplies a value on demand, here the live activity or null. */
@FunctionalInterface
public interface cr {
    Object invoke();
}
