package unnamed;

/** Something that counts, to delegate to. */
public interface jx3 {
  Integer y();
}
