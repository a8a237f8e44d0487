/* Stand-in for Firebase Auth's backend (its server cannot be reached here): a password reset with its code. */
package unnamed;

public class ResetPasswordRequest {
  public final String code;
  public final String newPassword;
  public final String tenantId;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public ResetPasswordRequest(String code, String newPassword, String tenantId, int kind) {
    this.code = code;
    this.newPassword = newPassword;
    this.tenantId = tenantId;
    this.kind = kind;
  }
}
