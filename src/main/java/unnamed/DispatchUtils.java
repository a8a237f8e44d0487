package unnamed;

/** Dispatch helpers. */
public final class DispatchUtils {
    private DispatchUtils() {}

    /** Hands the task to the dispatcher; a failure of the dispatcher comes back naming it. */
    public static void safeDispatch(Dispatcher dispatcher, ExecutionContext context, Runnable runnable) {
        try {
            dispatcher.dispatchTask(context, runnable);
        } catch (Throwable thrown) {
            throw new IllegalStateException(dispatcher + " threw while dispatching", thrown);
        }
    }
}
