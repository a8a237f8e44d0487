package unnamed;

/** A parameters variant, known by its name. */
public final class cv2 {
  /** The variant whose output carries no prefix. */
  public static final cv2 C = new cv2("NO_PREFIX");

  public final String b;

  public cv2(String name) {
    this.b = name;
  }

  @Override
  public String toString() {
    return b;
  }
}
