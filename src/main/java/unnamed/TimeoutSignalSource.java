/*
 * Wraps another signal source. Each zzb call asks the delegate for a fresh answer and passes it to
 * FutureUtils.withTimeout, with timeoutMillis read as milliseconds. The given scheduler runs the
 * timeout's timer.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** A signal source whose answers fail with a TimeoutException once timeoutMillis has passed. */
public final class TimeoutSignalSource implements vu2 {
  public final vu2 delegate;
  public final int timeoutMillis;
  public final ScheduledExecutorService scheduler;

  public TimeoutSignalSource(vu2 delegate, int timeoutMillis, ScheduledExecutorService scheduler) {
    this.delegate = delegate;
    this.timeoutMillis = timeoutMillis;
    this.scheduler = scheduler;
  }

  @Override
  public SignalResult zzb() {
    return FutureUtils.withTimeout(delegate.zzb(), timeoutMillis, TimeUnit.MILLISECONDS, scheduler);
  }
}
