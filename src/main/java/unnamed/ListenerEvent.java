package unnamed;

/** Listener events. */
public final class ListenerEvent {
  /** The first frame was rendered. */
  public static final ListenerEvent RENDERED_FIRST_FRAME = new ListenerEvent("renderedFirstFrame");

  public final String name;

  private ListenerEvent(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
