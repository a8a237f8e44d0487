/* Stand-in for Firebase Auth (which cannot run here and no registry serves): a profile change. */
package com.google.firebase.auth;

public class UserProfileChangeRequest {
  private final String displayName;

  public UserProfileChangeRequest(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }
}
