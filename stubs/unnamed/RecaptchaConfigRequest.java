/* Stand-in for Firebase Auth's backend (its server cannot be reached here): asks for a tenant's reCAPTCHA config. */
package unnamed;

public class RecaptchaConfigRequest {
  public final String tenantId;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public RecaptchaConfigRequest(String tenantId, int kind) {
    this.tenantId = tenantId;
    this.kind = kind;
  }
}
