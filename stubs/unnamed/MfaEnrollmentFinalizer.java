/* Stand-in for Firebase Auth's backend (its server cannot be reached here): finalizes a second-factor enrollment once it has a fresh id token. */
package unnamed;

public class MfaEnrollmentFinalizer implements AuthBackend.TokenCallback {
  private final AuthBackend backend;
  private final u21 request;
  private final LoggingCallbacks callbacks;
  /** The caller's tags, kept as given. */
  public final int kind;
  public final boolean flag;

  public MfaEnrollmentFinalizer(AuthBackend backend, u21 request, LoggingCallbacks callbacks, int kind, boolean flag) {
    this.backend = backend;
    this.request = request;
    this.callbacks = callbacks;
    this.kind = kind;
    this.flag = flag;
  }

  @Override
  public void withToken(TokenResponse token) {
    IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
    ApiRequests.post(toolkit.v2Api.buildUrl("/accounts/mfaEnrollment:finalize", toolkit.settings), request,
        response -> ((AccountResponse) response).handTo(callbacks),
        new AccountResponse(), toolkit.options());
  }
}
