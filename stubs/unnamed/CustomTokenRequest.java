/* Stand-in for Firebase Auth's backend (its server cannot be reached here): signs in with a custom token, which names the user. */
package unnamed;

public class CustomTokenRequest {
  /** The caller's kind tag, kept as given. */
  public final int kind;
  public final String token;
  public final String tenantId;

  public CustomTokenRequest(int kind, String token, String tenantId) {
    this.kind = kind;
    this.token = token;
    this.tenantId = tenantId;
  }
}
