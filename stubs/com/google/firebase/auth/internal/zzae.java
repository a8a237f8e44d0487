/* Stand-in for Firebase Auth (which cannot run here and no registry serves): the user built from the backend's account info. */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzae extends FirebaseUser {
  private final String app;
  private final String uid;
  private final String email;
  private final String displayName;

  public zzae(String app, String uid, String email, String displayName) {
    this.app = app;
    this.uid = uid;
    this.email = email;
    this.displayName = displayName;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public String zzf() {
    return uid;
  }

  public String getApp() {
    return app;
  }

  public String getEmail() {
    return email;
  }

  public String getDisplayName() {
    return displayName;
  }
}
