/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the answer to a password reset, which carries nothing the task uses. */
package unnamed;

public class ResetPasswordResponse {}
