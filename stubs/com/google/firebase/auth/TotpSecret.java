/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a TOTP secret's session. */
package com.google.firebase.auth;

public class TotpSecret {
  private final String sessionInfo;

  public TotpSecret(String sessionInfo) {
    this.sessionInfo = sessionInfo;
  }

  public String getSessionInfo() {
    return sessionInfo;
  }
}
