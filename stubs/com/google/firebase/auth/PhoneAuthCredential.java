/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a phone credential: its session info and SMS code. */
package com.google.firebase.auth;

public class PhoneAuthCredential {
  private final String sessionInfo;
  private final String smsCode;

  public PhoneAuthCredential(String sessionInfo, String smsCode) {
    this.sessionInfo = sessionInfo;
    this.smsCode = smsCode;
  }

  /** The session info. */
  public String zzg() {
    return sessionInfo;
  }

  public String getSmsCode() {
    return smsCode;
  }
}
