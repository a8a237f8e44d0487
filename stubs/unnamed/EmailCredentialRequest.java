/* Stand-in for Firebase Auth's backend (its server cannot be reached here): signs in with, or links, an email credential. */
package unnamed;

import com.google.firebase.auth.EmailAuthCredential;

public class EmailCredentialRequest {
  public final EmailAuthCredential credential;
  public final String tenantId;
  public final String recaptchaToken;

  public EmailCredentialRequest(EmailAuthCredential credential, String tenantId, String recaptchaToken) {
    this.credential = credential;
    this.tenantId = tenantId;
    this.recaptchaToken = recaptchaToken;
  }
}
