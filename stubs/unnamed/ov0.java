/* Stand-in for Firebase Auth's backend (its server cannot be reached here): hands on the token and account of a new user. */
package unnamed;

public class ov0 extends CallbackHandler {
  public ov0(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    super(backend, callbacks, kind);
  }

  @Override
  public void onResponse(Object response) {
    ((AccountResponse) response).handTo(callbacks);
  }
}
