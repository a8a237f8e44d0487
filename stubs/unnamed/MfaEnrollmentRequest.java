/* Stand-in for Firebase Auth's backend (its server cannot be reached here): starts a second-factor enrollment for the user of an id token. */
package unnamed;

public class MfaEnrollmentRequest {
  public final String idToken;
  public final String displayName;

  public MfaEnrollmentRequest(String idToken, String displayName) {
    this.idToken = idToken;
    this.displayName = displayName;
  }
}
