package unnamed;

/** Listener events. */
public final class rx3 {
  /** The first frame was rendered. */
  public static final rx3 f = new rx3("renderedFirstFrame");

  public final String name;

  private rx3(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
