/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the id token the server hands out. */
package unnamed;

public class TokenResponse {
  public String idToken;
}
