package unnamed;

/** Provides a value. */
public interface t44 {
  Object zzb();
}
