/*
 * Each zzb call returns the same vu2 given at construction.
 */
package unnamed;

/** Provides one vu2. */
public final class kx2 implements p44 {
  private final vu2 source;

  public kx2(vu2 source) {
    this.source = source;
  }

  @Override
  public vu2 zzb() {
    return source;
  }
}
