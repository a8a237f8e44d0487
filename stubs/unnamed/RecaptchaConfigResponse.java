/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the tenant's reCAPTCHA config, for the client type, version and tenant asked for. */
package unnamed;

public class RecaptchaConfigResponse {
  public String clientType;
  public String version;
  /** Null when the request named no tenant. */
  public String tenantId;
  public String siteKey;
}
