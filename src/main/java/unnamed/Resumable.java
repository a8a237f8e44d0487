package unnamed;

/** A suspended computation that is resumed once its delay has passed. */
@FunctionalInterface
public interface Resumable {
    void resume();
}
