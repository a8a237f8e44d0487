/*
 * Tests LimitedParallelismDispatcher wrapped around another Dispatcher. It checks three things:
 * the limiter never runs more of its tasks at once than its parallelism; delays go to the wrapped
 * dispatcher when that implements DelaySupport and to DefaultDelay.instance when it does not; and
 * the worker count in runningWorkersUpdater and the taskQueue stay in step when another thread
 * takes a queued task. PoolDispatcher runs tasks on a four-thread pool, so the cap of 2 is what
 * limits concurrency, not the pool. The last test instead collects the runnables and runs them by
 * hand, which lets it control exactly when a worker runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LimitedParallelismDispatcherTest {
    /** A dispatcher on an executor. */
    static class PoolDispatcher extends Dispatcher {
        /**
         * Four threads is more than the cap of 2, so a peak of exactly 2 shows that the limiter
         * set the bound.
         */
        final ExecutorService pool = Executors.newFixedThreadPool(4);

        @Override
        public void dispatchTask(ExecutionContext context, Runnable runnable) {
            pool.execute(runnable);
        }

        @Override
        public String toString() {
            // The limiter builds its own name from this, giving "Pool.limitedParallelism(2)".
            return "Pool";
        }
    }

    /** A pool dispatcher with delays of its own, which it records. */
    static class DelayingDispatcher extends PoolDispatcher implements DelaySupport {
        /**
         * Every delay passed to either method, in call order.
         */
        final List<Long> delays = new ArrayList<>();

        @Override
        public CancelHandle invokeOnTimeout(long timeMillis, TimedBlock block, ExecutionContext context) {
            delays.add(timeMillis);
            // The returned cancel handle does nothing.
            return () -> {};
        }

        @Override
        public void scheduleResume(long timeMillis, Resumable continuation) {
            delays.add(timeMillis);
        }
    }

    @Test
    public void runsEveryTaskWithAtMostParallelismAtOnce() throws Exception {
        LimitedParallelismDispatcher limited = new LimitedParallelismDispatcher(new PoolDispatcher(), 2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        for (int round = 0; round < 2; round++) {
            // The second round comes after the queue has drained and every worker gave its slot back.
            CountDownLatch done = new CountDownLatch(20);
            for (int i = 0; i < 20; i++) {
                limited.dispatchTask(limited, () -> {
                    // Raises most to the highest number of tasks seen running at one time, across
                    // both rounds.
                    most.accumulateAndGet(running.incrementAndGet(), Math::max);
                    try {
                        // The 5 ms sleep keeps tasks overlapping, so the peak reaches the cap
                        // instead of staying at 1.
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    running.decrementAndGet();
                    done.countDown();
                });
            }
            // The 10-second bound makes a lost task fail the test instead of hanging it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        // Exactly 2: the cap was never passed, and enough overlap happened to reach it.
        assertEquals(2, most.get());
        assertEquals("Pool.limitedParallelism(2)", limited.toString());
    }

    @Test
    public void delaysGoToTheWrappedDispatcherOrTheDefault() throws Exception {
        DelayingDispatcher delaying = new DelayingDispatcher();
        LimitedParallelismDispatcher own = new LimitedParallelismDispatcher(delaying, 2);
        // The wrapped dispatcher implements DelaySupport, so both calls reach it and it records 30
        // then 40.
        own.invokeOnTimeout(30, () -> {}, own);
        own.scheduleResume(40, () -> {});
        assertEquals(List.of(30L, 40L), delaying.delays);

        LimitedParallelismDispatcher plain = new LimitedParallelismDispatcher(new PoolDispatcher(), 2);
        // Without DelaySupport the limiter's delegate is DefaultDelay.instance.
        assertSame(DefaultDelay.instance, plain.delegate);
        CountDownLatch ran = new CountDownLatch(2);
        AtomicInteger cancelledRuns = new AtomicInteger();
        long start = System.nanoTime();
        plain.invokeOnTimeout(50, ran::countDown, plain);
        plain.scheduleResume(50, ran::countDown);
        // Cancelled before its 20 ms pass, so its block must never run; this is checked only after
        // both 50 ms callbacks have run.
        plain.invokeOnTimeout(20, cancelledRuns::incrementAndGet, plain).cancel();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Both 50 ms callbacks ran no earlier than 50 ms after start.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(50));
        assertEquals(0, cancelledRuns.get());
    }

    @Test
    public void aTaskDrainedByAnotherWorkerGivesTheSlotBack() throws Exception {
        List<Runnable> dispatched = new ArrayList<>();
        // Only collects worker runnables, so a worker runs only when the test calls it.
        Dispatcher manual = new Dispatcher() {
            @Override
            public void dispatchTask(ExecutionContext context, Runnable runnable) {
                dispatched.add(runnable);
            }
        };
        LimitedParallelismDispatcher limited = new LimitedParallelismDispatcher(manual, 2);
        Thread caller = Thread.currentThread();
        // Another worker holds the lock and, once the caller waits for it, takes the queued task.
        CountDownLatch locked = new CountDownLatch(1);
        // Holds limited.lock until the caller is BLOCKED on it inside dispatchTask, then takes the
        // task the caller has already queued.
        Thread worker = new Thread(() -> {
            synchronized (limited.lock) {
                locked.countDown();
                // Spinning until the caller is BLOCKED ensures the poll happens while dispatchTask
                // is waiting for the lock, after it has added its task.
                while (caller.getState() != Thread.State.BLOCKED) {
                    Thread.onSpinWait();
                }
                limited.taskQueue.poll();
            }
        });
        worker.start();
        locked.await();
        limited.dispatchTask(limited, () -> {});
        worker.join();
        // The worker found the queue empty, so no worker was dispatched and the running count went
        // back to 0.
        assertTrue(dispatched.isEmpty());
        assertEquals(0, LimitedParallelismDispatcher.runningWorkersUpdater.get(limited));

        AtomicInteger ran = new AtomicInteger();
        // Three tasks with a cap of 2 give two dispatched workers, with the third task left queued
        // for one of them to run.
        limited.dispatchTask(limited, ran::incrementAndGet);
        limited.dispatchTask(limited, ran::incrementAndGet);
        limited.dispatchTask(limited, ran::incrementAndGet);
        assertEquals(2, dispatched.size());
        // Running the two workers by hand drains all three tasks, after which both slots are free
        // again and the queue is empty.
        dispatched.forEach(Runnable::run);
        assertEquals(3, ran.get());
        assertEquals(0, LimitedParallelismDispatcher.runningWorkersUpdater.get(limited));
        assertFalse(limited.taskQueue.size() > 0);
    }
}
