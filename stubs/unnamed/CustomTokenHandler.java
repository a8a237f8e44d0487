/* Stand-in for Firebase Auth's backend (its server cannot be reached here): hands on the token and account of a custom token sign-in. */
package unnamed;

public class CustomTokenHandler extends CallbackHandler {
  public CustomTokenHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    super(backend, callbacks, kind);
  }

  @Override
  public void onResponse(Object response) {
    ((AccountResponse) response).handTo(callbacks);
  }
}
