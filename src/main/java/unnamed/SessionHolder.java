package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Holds an {@link hv2} and a flag telling whether it is closed. */
public final class SessionHolder {
  public hv2 owner;
  /**
   * Starts false; being atomic, it can be read and set from several threads without a lock.
   */
  public final AtomicBoolean closed = new AtomicBoolean(false);

  public SessionHolder() {}
}
