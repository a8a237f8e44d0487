package unnamed;

/** Hands a renderer's events to its listener, which a DispatchTask of kind 0 reads. */
public final class EventDispatcher {
  public final Object listener;

  public EventDispatcher(Object listener) {
    this.listener = listener;
  }
}
