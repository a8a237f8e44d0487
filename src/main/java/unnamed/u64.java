package unnamed;

/** Links to the player. */
public final class u64 {
  public final b84 a;

  public u64(b84 a) {
    this.a = a;
  }
}
