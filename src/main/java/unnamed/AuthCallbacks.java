package unnamed;

import com.google.android.gms.common.api.Status;

/** What the backend reports for an auth operation. */
public interface AuthCallbacks {
  /** Done, with nothing to hand back. */
  void zzp();

  void onSignedIn(TokenResponse token, AccountInfo account);

  void onRecaptchaParams(String params);

  void onRecaptchaConfig(Object config);

  void onEnrollment(Object enrollmentResponse);

  void onFailure(Status status);
}
