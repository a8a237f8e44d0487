/*
 * Caps how many tasks the wrapped dispatcher runs for this wrapper at once. dispatchTask queues
 * every runnable and starts a new TaskRunner only while the running-worker count is below
 * parallelism. takeNextTask hands out queued work and gives a worker's slot back once the queue is
 * empty. Timeout and resume requests go to the wrapped dispatcher if it supports delays, otherwise
 * to DefaultDelay.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public final class LimitedParallelismDispatcher extends Dispatcher implements DelaySupport {
    /**
     * The updater and the Unsafe offset both reach the same volatile field: the updater changes it
     * and the offset reads it.
     */
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(
            LimitedParallelismDispatcher.class, "runningWorkers$volatile");
    public static final long runningWorkersOffset;
    private volatile int runningWorkers$volatile;

    public final DelaySupport delegate;
    public final Dispatcher dispatcher;
    public final Object lock;
    public final int parallelism;
    public final TaskQueue taskQueue;

    static {
        try {
            runningWorkersOffset = UnsafeHolder.unsafe.objectFieldOffset(
                    LimitedParallelismDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable thrown) {
            // getDeclaredField can throw a checked exception; rethrow passes it out of the static
            // initializer unwrapped.
            throw rethrow(thrown);
        }
    }

    public LimitedParallelismDispatcher(Dispatcher dispatcher, int parallelism) {
        DelaySupport delay = dispatcher instanceof DelaySupport ? (DelaySupport) dispatcher : null;
        this.delegate = delay == null ? DefaultDelay.instance : delay;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        this.taskQueue = new TaskQueue();
        this.lock = new Object();
    }

    @Override
    public final CancelHandle invokeOnTimeout(long timeMillis, TimedBlock block, ExecutionContext context) {
        return this.delegate.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public final void scheduleResume(long timeMillis, Resumable continuation) {
        this.delegate.scheduleResume(timeMillis, continuation);
    }

    @Override
    public final void dispatchTask(ExecutionContext context, Runnable runnable) {
        this.taskQueue.add(runnable);
        Unsafe unsafe = UnsafeHolder.unsafe;
        // Cheap check first. The check is repeated under the lock so that two callers cannot both
        // take the last slot. For example, with parallelism 2 and two workers running, a new task
        // is only queued.
        if (unsafe.getIntVolatile(this, runningWorkersOffset) < this.parallelism) {
            synchronized (this.lock) {
                if (unsafe.getIntVolatile(this, runningWorkersOffset) >= this.parallelism) {
                    return;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
            // May be null if other workers drained the queue in the meantime. takeNextTask has
            // then already released the slot just taken.
            Runnable takeNextTask = takeNextTask();
            if (takeNextTask != null) {
                try {
                    DispatchUtils.safeDispatch(this.dispatcher, this, new TaskRunner(this, takeNextTask, 5, false));
                } catch (Throwable th) {
                    // Gives back the slot taken above when dispatch fails, so the count does not
                    // stay inflated.
                    runningWorkersUpdater.decrementAndGet(this);
                    throw th;
                }
            }
        }
    }

    public final Runnable takeNextTask() {
        while (true) {
            Runnable runnable = (Runnable) this.taskQueue.poll();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.lock) {
                runningWorkersUpdater.decrementAndGet(this);
                // The empty check and the decrement share the lock with dispatchTask. If a task
                // arrived in between, the slot is taken again and the loop polls once more, so a
                // queued task is not left without a worker.
                if (this.taskQueue.size() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher + ".limitedParallelism(" + this.parallelism + ')';
    }

    /** Rethrows any throwable without wrapping checked exceptions. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
