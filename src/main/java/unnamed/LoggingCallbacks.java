/*
 * Wraps another AuthCallbacks: each of the six reports is logged first and then forwarded
 * unchanged to the delegate, so the log shows a report before the delegate acts on it.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

/** Logs each report, then hands it on. */
public final class LoggingCallbacks implements AuthCallbacks {
  private final AuthCallbacks delegate;
  private final Logger logger;

  public LoggingCallbacks(AuthCallbacks delegate, Logger logger) {
    this.delegate = delegate;
    this.logger = logger;
  }

  @Override
  public void zzp() {
    logger.d("done");
    delegate.zzp();
  }

  @Override
  public void onSignedIn(TokenResponse token, AccountInfo account) {
    // The account's uid is read before forwarding, so a null account throws here and the delegate
    // never hears of the sign-in.
    logger.d("signed in %s", account.uid);
    delegate.onSignedIn(token, account);
  }

  @Override
  public void onRecaptchaParams(String params) {
    logger.d("reCAPTCHA params");
    delegate.onRecaptchaParams(params);
  }

  @Override
  public void onRecaptchaConfig(Object config) {
    logger.d("reCAPTCHA config");
    delegate.onRecaptchaConfig(config);
  }

  @Override
  public void onEnrollment(Object enrollmentResponse) {
    logger.d("enrollment started");
    delegate.onEnrollment(enrollmentResponse);
  }

  @Override
  public void onFailure(Status status) {
    // Failures are the only reports logged at warning level; every other report is logged at debug
    // level.
    logger.w("failed: %s", status);
    delegate.onFailure(status);
  }
}
