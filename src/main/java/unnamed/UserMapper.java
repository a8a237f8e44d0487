package unnamed;

import com.google.firebase.auth.internal.zzae;

/** Builds the app's user from the backend's account info. */
public final class UserMapper {
  private UserMapper() {}

  public static zzae toUser(String app, AccountInfo account) {
    return new zzae(app, account.uid, account.email, account.displayName);
  }
}
