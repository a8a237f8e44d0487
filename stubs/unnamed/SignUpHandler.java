/* Stand-in for Firebase Auth's backend (its server cannot be reached here): hands on the token and account of a new user, as a custom token sign-in does. */
package unnamed;

public class SignUpHandler extends CustomTokenHandler {
  public SignUpHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    super(backend, callbacks, kind);
  }
}
