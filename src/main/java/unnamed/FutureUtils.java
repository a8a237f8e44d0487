package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

/** Future helpers on the JDK's CompletableFuture. */
public final class FutureUtils {
  private FutureUtils() {}

  /**
   * Runs the task on the executor; the result completes with its value or its failure. A task whose value is itself
   * a result hands that result on, and the returned one completes like it.
   */
  public static SignalResult submit(Callable<?> task, Executor executor) {
    SignalResult result = new SignalResult();
    executor.execute(() -> {
      try {
        Object value = task.call();
        if (value instanceof SignalResult) {
          mirror((SignalResult) value, result);
        } else {
          result.complete(value);
        }
      } catch (Throwable thrown) {
        result.completeExceptionally(thrown);
      }
    });
    return result;
  }

  /** A result that is already complete with the value. */
  public static SignalResult immediate(Object value) {
    SignalResult result = new SignalResult();
    result.complete(value);
    return result;
  }

  /** Completes like the result, or fails with a TimeoutException once the time has passed. */
  public static SignalResult withTimeout(
      SignalResult result, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
    ChainedFuture timed = new ChainedFuture();
    mirror(result, timed);
    scheduler.schedule(
        () -> timed.completeExceptionally(new TimeoutException("Timed out after " + time + " " + unit)), time, unit);
    return timed;
  }

  /** Completes like the result, except that a failure of the given type is replaced by the fallback's value. */
  public static ChainedFuture catching(SignalResult result, Class<? extends Throwable> type,
      Function<Throwable, ?> fallback, Executor executor) {
    ChainedFuture caught = new ChainedFuture();
    result.whenComplete((value, thrown) -> {
      Throwable cause = unwrap(thrown);
      if (cause == null) {
        caught.complete(value);
      } else if (type.isInstance(cause)) {
        executor.execute(() -> {
          try {
            caught.complete(fallback.apply(cause));
          } catch (Throwable failed) {
            caught.completeExceptionally(failed);
          }
        });
      } else {
        caught.completeExceptionally(cause);
      }
    });
    return caught;
  }

  static void mirror(SignalResult from, SignalResult to) {
    from.whenComplete((value, thrown) -> {
      if (thrown == null) {
        to.complete(value);
      } else {
        to.completeExceptionally(unwrap(thrown));
      }
    });
  }

  /** The failure itself, not the CompletionException a dependent stage wraps it in. */
  private static Throwable unwrap(Throwable thrown) {
    return thrown instanceof CompletionException && thrown.getCause() != null ? thrown.getCause() : thrown;
  }
}
