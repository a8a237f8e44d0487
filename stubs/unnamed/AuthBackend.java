/* Stand-in for Firebase Auth's backend (its server cannot be reached here): runs the backend calls that take more than one request. */
package unnamed;

public class AuthBackend {
  /** Does something once it has a fresh id token. */
  public interface TokenCallback {
    void withToken(TokenResponse token);
  }

  public final Object client;

  public AuthBackend(IdentityToolkitClient client) {
    this.client = client;
  }

  public void startMfaEnrollment(MfaEnrollmentRequest request, LoggingCallbacks callbacks) {
    IdentityToolkitClient toolkit = (IdentityToolkitClient) client;
    ApiRequests.post(toolkit.v2Api.buildUrl("/accounts/mfaEnrollment:start", toolkit.settings), request,
        response -> callbacks.onEnrollment(response), new MfaEnrollmentResponse(), toolkit.options());
  }

  /** Gets a fresh id token for the key (a uid or a cached token state), then runs the callback with it. */
  public void withIdToken(String key, TokenCallback callback) {
    IdentityToolkitClient toolkit = (IdentityToolkitClient) client;
    ApiRequests.post(toolkit.v1Api.buildUrl("/token", toolkit.settings), key,
        response -> callback.withToken((TokenResponse) response), new TokenResponse(), toolkit.options());
  }
}
