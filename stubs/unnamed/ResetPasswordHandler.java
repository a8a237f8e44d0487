/* Stand-in for Firebase Auth's backend (its server cannot be reached here): reports a finished password reset. */
package unnamed;

public class ResetPasswordHandler extends CallbackHandler {
  public ResetPasswordHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    super(backend, callbacks, kind);
  }
}
