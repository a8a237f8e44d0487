package unnamed;

/** The alternate signal source: answers its value at once. */
public final class bw2 implements lv2, jv2 {
  private final Object value;

  public bw2(Object value) {
    this.value = value;
  }

  @Override
  public SignalResult zzb() {
    return FutureUtils.immediate(value);
  }
}
