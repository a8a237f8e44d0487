package unnamed;

/** Something that counts. */
public abstract class hg1 {
  public abstract Integer y();
}
