package unnamed;

/**
 * A worker of a LimitedParallelismDispatcher: runs its first task, then the dispatcher's next ones
 * until none is left, when takeNextTask has given the worker slot back.
 */
public final class TaskRunner implements Runnable {
    public final LimitedParallelismDispatcher dispatcher;
    public final int kind;
    public final boolean flag;
    private Runnable task;

    /** kind and flag are the caller's tags, kept as given. */
    public TaskRunner(LimitedParallelismDispatcher dispatcher, Runnable firstTask, int kind, boolean flag) {
        this.dispatcher = dispatcher;
        this.task = firstTask;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        while (task != null) {
            try {
                task.run();
            } catch (Throwable thrown) {
                // One failing task does not end the worker, which still owns a slot.
                Thread current = Thread.currentThread();
                current.getUncaughtExceptionHandler().uncaughtException(current, thrown);
            }
            task = dispatcher.takeNextTask();
        }
    }
}
