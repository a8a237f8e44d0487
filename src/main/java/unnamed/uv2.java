/*
 * Each zzb call returns the same jv2 given at construction.
 */
package unnamed;

/** Provides one jv2. */
public final class uv2 implements p44 {
  private final jv2 source;

  public uv2(jv2 source) {
    this.source = source;
  }

  @Override
  public jv2 zzb() {
    return source;
  }
}
