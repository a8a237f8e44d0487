/*
 * Passes an AuthApiTask's callback reports into that task. Each success callback first stores its
 * payload in the task's matching field and then calls deliverResult, so the delivery sees the
 * stored value. zzp delivers with nothing stored, and onFailure hands the status to the task's i.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/** A task's callbacks: each report is stored on the task, which then delivers its result. */
public final class TaskCallbacks implements AuthCallbacks {
  private final AuthApiTask task;

  public TaskCallbacks(AuthApiTask task) {
    this.task = task;
  }

  @Override
  public void zzp() {
    task.deliverResult();
  }

  @Override
  public void onSignedIn(TokenResponse token, AccountInfo account) {
    task.token = token;
    task.accountInfo = account;
    task.deliverResult();
  }

  @Override
  public void onRecaptchaParams(String params) {
    task.recaptchaParams = params;
    task.deliverResult();
  }

  @Override
  public void onRecaptchaConfig(Object config) {
    task.recaptchaConfig = config;
    task.deliverResult();
  }

  @Override
  public void onEnrollment(Object enrollmentResponse) {
    task.enrollmentResponse = enrollmentResponse;
    task.deliverResult();
  }

  @Override
  public void onFailure(Status status) {
    task.i(status);
  }
}
