/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the answer to a sign-in or account change: a token and the account. */
package unnamed;

public class AccountResponse {
  public TokenResponse token;
  public AccountInfo account;

  /** Hands the token and account on to the callbacks. */
  public void handTo(AuthCallbacks callbacks) {
    callbacks.onSignedIn(token, account);
  }
}
