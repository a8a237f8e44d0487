/*
 * Each zzb call returns the same lv2 given at construction.
 */
package unnamed;

/** Provides one lv2. */
public final class mv2 implements p44 {
  private final lv2 source;

  public mv2(lv2 source) {
    this.source = source;
  }

  @Override
  public lv2 zzb() {
    return source;
  }
}
