package unnamed;

/** A metadata entry with a description. */
public final class b21 {
  public final String c;

  public b21(String description) {
    this.c = description;
  }
}
