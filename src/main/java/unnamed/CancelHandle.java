package unnamed;

/** Cancels a scheduled block that has not yet run. */
@FunctionalInterface
public interface CancelHandle {
    void cancel();
}
