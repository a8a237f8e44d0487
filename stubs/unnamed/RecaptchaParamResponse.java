/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the reCAPTCHA parameters: the site key for the API key asked with. */
package unnamed;

public class RecaptchaParamResponse {
  public String siteKey;
}
