/* Stand-in for Firebase Auth's backend (its server cannot be reached here): changes the profile with a fresh id token, then hands on the token and account. */
package unnamed;

import com.google.firebase.auth.UserProfileChangeRequest;

public class ProfileUpdateTask implements AuthBackend.TokenCallback {
  /** The caller's kind tag, kept as given. */
  public final int kind;
  private final AuthBackend backend;
  private final UserProfileChangeRequest request;
  private final LoggingCallbacks callbacks;

  public ProfileUpdateTask(int kind, AuthBackend backend, UserProfileChangeRequest request, LoggingCallbacks callbacks) {
    this.kind = kind;
    this.backend = backend;
    this.request = request;
    this.callbacks = callbacks;
  }

  @Override
  public void withToken(TokenResponse token) {
    IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
    ApiRequests.post(toolkit.v1Api.buildUrl("/accounts:update", toolkit.settings),
        new AccountUpdateRequest(token.idToken, request.getDisplayName()),
        response -> callbacks.onSignedIn(token, ((AccountResponse) response).account), new AccountResponse(),
        toolkit.options());
  }
}
