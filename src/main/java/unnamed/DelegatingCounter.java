package unnamed;

/** An {@link hg1} whose {@code y()} delegates to a {@link jx3}. */
public abstract class DelegatingCounter extends hg1 {
  @Override
  public final Integer y() {
    // There is no null check, so getDelegate() must return a non-null jx3.
    return getDelegate().y();
  }

  public abstract jx3 getDelegate();
}
