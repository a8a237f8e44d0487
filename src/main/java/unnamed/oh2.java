package unnamed;

/** Owns the player link a DispatchTask of kind 0 reads. */
public final class oh2 {
  public final Object c;

  public oh2(Object c) {
    this.c = c;
  }
}
