/* Stand-in for Firebase Auth (which cannot run here and no registry serves): an email and password credential, with the user it is linked to. */
package com.google.firebase.auth;

public class EmailAuthCredential {
  private final String email;
  private final String password;
  private FirebaseUser user;

  public EmailAuthCredential(String email, String password) {
    this.email = email;
    this.password = password;
  }

  public String getEmail() {
    return email;
  }

  public String getPassword() {
    return password;
  }

  /** Links the credential to the user. */
  public void zzb(FirebaseUser user) {
    this.user = user;
  }

  public FirebaseUser getUser() {
    return user;
  }
}
