package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a task's TaskCompletionSource with its result or its failure. */
public final class TaskCompletion {
  /** The caller's kind tag, kept as given. */
  public final int kind;
  public final AuthApiTask task;
  private final TaskCompletionSource<Object> source;

  @SuppressWarnings("unchecked")
  public TaskCompletion(int kind, AuthApiTask task, TaskCompletionSource source) {
    this.kind = kind;
    this.task = task;
    this.source = source;
  }

  public void complete(Object result) {
    source.setResult(result);
  }

  public void fail(Status status) {
    source.setException(new ApiException(status));
  }
}
