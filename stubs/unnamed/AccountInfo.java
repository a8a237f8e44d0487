/* Stand-in for Firebase Auth's backend (its server cannot be reached here): a user's account as the server returns it. */
package unnamed;

public class AccountInfo {
  public final String uid;
  public final String email;
  public final String displayName;

  public AccountInfo(String uid, String email, String displayName) {
    this.uid = uid;
    this.email = email;
    this.displayName = displayName;
  }
}
