package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseUser;

/**
 * An auth operation: execute starts it on a client, the callbacks store what the backend reports,
 * and deliverResult completes the task's TaskCompletionSource from it.
 */
public abstract class AuthApiTask {
  /** The int the task is built with, kept as given. */
  public final int kind;
  public final TaskCallbacks callbacks = new TaskCallbacks(this);
  public TaskCompletion completion;
  /** The signed-in user the operation acts for, set by the caller. */
  public FirebaseUser user;
  /** The app's name, set by the caller. */
  public String app;
  /** Told of the token and user after a sign-in, set by the caller. */
  public Object listener;
  public AccountInfo accountInfo;
  public TokenResponse token;
  public String recaptchaParams;
  public Object recaptchaConfig;
  public Object enrollmentResponse;

  protected AuthApiTask(int kind) {
    this.kind = kind;
  }

  public abstract void execute(TaskCompletionSource source, AuthApiClient client);

  public abstract void deliverResult();

  /** The operation's name. */
  public abstract String zza();

  public final void complete(Object result) {
    completion.complete(result);
  }

  /** Fails the task with the status. */
  public final void i(Status status) {
    completion.fail(status);
  }
}
