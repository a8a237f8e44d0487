package unnamed;

/** Provides signals for an ad request. */
public interface SignalProvider {
  /** The signals, when they are ready. */
  SignalResult zza();

  /** The provider's kind. */
  int zzb();
}
