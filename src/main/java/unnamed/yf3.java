package unnamed;

/** A predicate over objects. */
public interface yf3 {
  boolean zza(Object obj);
}
