/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a sign-in result holding its user. */
package com.google.firebase.auth.internal;

public class zzy {
  private final zzae user;

  public zzy(zzae user) {
    this.user = user;
  }

  public zzae getUser() {
    return user;
  }
}
