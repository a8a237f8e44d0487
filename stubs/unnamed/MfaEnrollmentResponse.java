/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the start of a second-factor enrollment: its session info. */
package unnamed;

public class MfaEnrollmentResponse {
  public String sessionInfo;
}
