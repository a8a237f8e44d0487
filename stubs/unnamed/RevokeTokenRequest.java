/* Stand-in for Firebase Auth's backend (its server cannot be reached here): revokes an access token. */
package unnamed;

public class RevokeTokenRequest {
  public final String tenantId;
  public final String token;
  public final String idToken;

  public RevokeTokenRequest(String tenantId, String token, String idToken) {
    this.tenantId = tenantId;
    this.token = token;
    this.idToken = idToken;
  }
}
