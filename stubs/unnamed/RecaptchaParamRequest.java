/* Stand-in for Firebase Auth's backend (its server cannot be reached here): asks for the reCAPTCHA parameters. */
package unnamed;

public class RecaptchaParamRequest {
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public RecaptchaParamRequest(int kind) {
    this.kind = kind;
  }
}
