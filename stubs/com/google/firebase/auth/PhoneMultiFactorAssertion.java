/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a phone second factor. */
package com.google.firebase.auth;

public class PhoneMultiFactorAssertion extends MultiFactorAssertion {
  private final PhoneAuthCredential credential;

  public PhoneMultiFactorAssertion(PhoneAuthCredential credential) {
    this.credential = credential;
  }

  public PhoneAuthCredential zza() {
    return credential;
  }
}
