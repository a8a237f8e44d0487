/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the answer to a token revocation, which carries nothing. */
package unnamed;

public class RevokeTokenResponse {}
