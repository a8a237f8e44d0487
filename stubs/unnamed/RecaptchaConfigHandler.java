/* Stand-in for Firebase Auth's backend (its server cannot be reached here): hands on the reCAPTCHA config. */
package unnamed;

public class RecaptchaConfigHandler extends CallbackHandler {
  public RecaptchaConfigHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    super(backend, callbacks, kind);
  }

  @Override
  public void onResponse(Object response) {
    callbacks.onRecaptchaConfig(response);
  }
}
