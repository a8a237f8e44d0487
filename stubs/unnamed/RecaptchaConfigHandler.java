/* Stand-in for Firebase Auth's backend (its server cannot be reached here): hands on the reCAPTCHA config. */
package unnamed;

public class RecaptchaConfigHandler implements ApiRequests.Handler {
  public final AuthBackend backend;
  private final LoggingCallbacks callbacks;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public RecaptchaConfigHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    this.backend = backend;
    this.callbacks = callbacks;
    this.kind = kind;
  }

  @Override
  public void onResponse(Object response) {
    callbacks.onRecaptchaConfig(response);
  }
}
