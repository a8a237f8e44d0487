/* Stand-in for Firebase Auth's backend (its server cannot be reached here): changes the profile of the user of an id token. */
package unnamed;

public class AccountUpdateRequest {
  public final String idToken;
  public final String displayName;

  public AccountUpdateRequest(String idToken, String displayName) {
    this.idToken = idToken;
    this.displayName = displayName;
  }
}
