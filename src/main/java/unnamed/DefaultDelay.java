/*
 * Runs delayed work on one shared daemon thread: invokeOnTimeout schedules a block and returns a
 * handle that can call it off before it starts, while scheduleResume schedules a continuation with
 * no way to cancel it.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Delays on one shared daemon scheduler thread, for dispatchers with no delay support of their own. */
public final class DefaultDelay implements DelaySupport {
    public static final DefaultDelay instance = new DefaultDelay();

    /**
     * One thread runs every delayed block in turn, so a slow block holds back the ones due after
     * it; being a daemon, it does not keep the JVM alive.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDelay");
        thread.setDaemon(true);
        return thread;
    });

    private DefaultDelay() {}

    @Override
    public CancelHandle invokeOnTimeout(long timeMillis, TimedBlock block, ExecutionContext context) {
        ScheduledFuture<?> future = scheduler.schedule(block::run, timeMillis, TimeUnit.MILLISECONDS);
        // cancel(false) does not interrupt a block that is already running, so cancelling only
        // helps before it starts.
        return () -> future.cancel(false);
    }

    @Override
    public void scheduleResume(long timeMillis, Resumable continuation) {
        scheduler.schedule(continuation::resume, timeMillis, TimeUnit.MILLISECONDS);
    }
}
