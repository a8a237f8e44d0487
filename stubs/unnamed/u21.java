/* Stand-in for Firebase Auth's backend (its server cannot be reached here):
 * an email request in three forms: 2 creates a user (email, password, tenant, reCAPTCHA token),
 * 0 finalizes a phone enrollment (token state, session info, SMS code, display name, tenant),
 * 1 finalizes a TOTP enrollment (token state, display name, session info, code, tenant).
 */
package unnamed;

public class u21 {
  public final String a;
  public final String b;
  public final String c;
  public final String d;
  public final String e;
  public final int form;

  public u21(String a, String b, String c, String d, String e, int form) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.form = form;
  }
}
