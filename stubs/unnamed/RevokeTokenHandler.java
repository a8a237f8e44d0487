/* Stand-in for Firebase Auth's backend (its server cannot be reached here): reports a finished token revocation. */
package unnamed;

public class RevokeTokenHandler extends CallbackHandler {
  public RevokeTokenHandler(int kind, AuthBackend backend, LoggingCallbacks callbacks) {
    super(backend, callbacks, kind);
  }
}
