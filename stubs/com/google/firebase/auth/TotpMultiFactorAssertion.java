/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a TOTP second factor: its secret and one-time code. */
package com.google.firebase.auth;

public class TotpMultiFactorAssertion extends MultiFactorAssertion {
  private final TotpSecret secret;
  private final String code;

  public TotpMultiFactorAssertion(TotpSecret secret, String code) {
    this.secret = secret;
    this.code = code;
  }

  public TotpSecret zza() {
    return secret;
  }

  /** The one-time code. */
  public String zzc() {
    return code;
  }
}
