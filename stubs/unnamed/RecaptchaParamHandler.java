/* Stand-in for Firebase Auth's backend (its server cannot be reached here): hands on the reCAPTCHA site key. */
package unnamed;

public class RecaptchaParamHandler extends CallbackHandler {
  public RecaptchaParamHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    super(backend, callbacks, kind);
  }

  @Override
  public void onResponse(Object response) {
    callbacks.onRecaptchaParams(((RecaptchaParamResponse) response).siteKey);
  }
}
