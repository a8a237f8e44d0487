package unnamed;

/** Runs tasks somewhere: on a thread pool, a loop or another dispatcher. */
public abstract class Dispatcher implements ExecutionContext {
    public abstract void dispatchTask(ExecutionContext context, Runnable runnable);
}
