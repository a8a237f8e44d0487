/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a signed-in user. */
package com.google.firebase.auth;

public abstract class FirebaseUser {
  public abstract String getUid();

  /** The uid, under its internal name. */
  public abstract String zzf();
}
