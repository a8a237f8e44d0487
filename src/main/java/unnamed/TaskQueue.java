package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** A thread-safe first-in first-out queue of tasks. */
public final class TaskQueue {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final AtomicInteger size = new AtomicInteger();

    public void add(Runnable task) {
        tasks.add(task);
        size.incrementAndGet();
    }

    /** The oldest task, or null when there is none. */
    public Object poll() {
        Runnable task = tasks.poll();
        if (task != null) {
            size.decrementAndGet();
        }
        return task;
    }

    public int size() {
        return size.get();
    }
}
