package unnamed;

/** A metadata entry named within a domain, such as an iTunes comment. */
public final class i21 {
  public final String b;
  public final String c;

  public i21(String domain, String name) {
    this.b = domain;
    this.c = name;
  }
}
