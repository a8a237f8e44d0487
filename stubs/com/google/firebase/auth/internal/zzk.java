/* Stand-in for Firebase Auth (which cannot run here and no registry serves): told of the token and user after a sign-in. */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

import unnamed.TokenResponse;

public interface zzk {
  void zza(TokenResponse token, FirebaseUser user);
}
