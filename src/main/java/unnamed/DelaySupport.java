package unnamed;

/** A dispatcher's support for delays. */
public interface DelaySupport {
    /** Runs the block after timeMillis unless the returned handle cancels it first. */
    CancelHandle invokeOnTimeout(long timeMillis, TimedBlock block, ExecutionContext context);

    /** Resumes the continuation after timeMillis. */
    void scheduleResume(long timeMillis, Resumable continuation);
}
