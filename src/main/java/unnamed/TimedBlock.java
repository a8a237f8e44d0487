package unnamed;

/** Code to run once a timeout has passed. */
@FunctionalInterface
public interface TimedBlock {
    void run();
}
