/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the client tasks run on: its backend and logger. */
package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.firebase.auth.EmailAuthCredential;

public class AuthApiClient {
  public static final Logger logger = new Logger("AuthApiClient");

  public final AuthBackend backend;

  public AuthApiClient(AuthBackend backend) {
    this.backend = backend;
  }

  public void linkEmailCredential(EmailCredentialRequest request, AuthCallbacks callbacks) {
    post("/accounts:update", request, callbacks);
  }

  /** Signs in with an email and password. */
  public void g(String email, String password, String tenantId, String recaptchaToken, AuthCallbacks callbacks) {
    post("/accounts:signInWithPassword",
        new EmailCredentialRequest(new EmailAuthCredential(email, password), tenantId, recaptchaToken), callbacks);
  }

  private void post(String path, EmailCredentialRequest request, AuthCallbacks callbacks) {
    IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
    LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
    ApiRequests.post(toolkit.v1Api.buildUrl(path, toolkit.settings), request,
        response -> ((AccountResponse) response).handTo(logging),
        new AccountResponse(), toolkit.options());
  }
}
