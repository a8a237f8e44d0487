package unnamed;

/** Key parameters. */
public abstract class lr3 {
  /** Whether keys with these parameters need an id. */
  public abstract boolean a();
}
