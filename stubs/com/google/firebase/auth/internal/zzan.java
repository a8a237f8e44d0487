/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a multi-factor session: the id token it was opened with. */
package com.google.firebase.auth.internal;

public class zzan {
  private final String idToken;

  public zzan(String idToken) {
    this.idToken = idToken;
  }

  /** The id token. */
  public String zzd() {
    return idToken;
  }
}
