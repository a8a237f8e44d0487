/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the answer to a custom token sign-in. */
package unnamed;

public class CustomTokenResponse extends AccountResponse {}
