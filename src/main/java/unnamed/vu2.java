package unnamed;

/** A source of signals that answers later. */
public interface vu2 {
  SignalResult zzb();
}
