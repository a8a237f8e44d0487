/* Stand-in for Firebase Auth's backend (its server cannot be reached here): hands on the token and account of a custom token sign-in. */
package unnamed;

public class CustomTokenHandler implements ApiRequests.Handler {
  public final AuthBackend backend;
  private final LoggingCallbacks callbacks;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public CustomTokenHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    this.backend = backend;
    this.callbacks = callbacks;
    this.kind = kind;
  }

  @Override
  public void onResponse(Object response) {
    callbacks.onSignedIn(((AccountResponse) response).token, ((AccountResponse) response).account);
  }
}
