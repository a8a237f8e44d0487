/*
 * Runs one of five Firebase Auth email/password operations, chosen by mode. Modes 0 to 3 create a
 * user, reauthenticate twice over and sign in, per the names zza() returns, and mode 4 finalizes
 * multi-factor enrollment. execute() first builds completion from this task and the
 * TaskCompletionSource, then sends a request through the AuthApiClient. deliverResult() turns the
 * returned account info into a user, passes it with the token to the listener and completes the
 * task. The callbacks field must be set before execute() runs, or checkNotNull throws.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.MultiFactorAssertion;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneMultiFactorAssertion;
import com.google.firebase.auth.TotpMultiFactorAssertion;
import com.google.firebase.auth.TotpSecret;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzk;
import com.google.firebase.auth.internal.zzy;

public final class EmailPasswordTask extends AuthApiTask {
  /**
   * Picks the branch in execute(), deliverResult() and zza(); any value other than 0 to 3 takes
   * the default path, which is the mode-4 enrollment path.
   */
  public final int mode;

  /**
   * Holds a String for modes 0 to 3, which goes into the request with the credentials, and a
   * MultiFactorAssertion for mode 4.
   */
  public final Object assertion;
  public final String email;
  public final String password;
  public final String extra;

  public EmailPasswordTask(
      String email, String password, String extra, String assertion, int mode) {
    super(2);
    this.mode = mode;
    // Every branch does the same work: email and password must be non-empty, otherwise
    // checkNotEmpty throws with the given message and no task is built.
    switch (mode) {
      case 1:
        this.assertion = assertion;
        Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        this.email = email;
        Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        this.password = password;
        this.extra = extra;
        return;
      case 2:
        this.assertion = assertion;
        Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        this.email = email;
        Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        this.password = password;
        this.extra = extra;
        return;
      case 3:
        this.assertion = assertion;
        Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        this.email = email;
        Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        this.password = password;
        this.extra = extra;
        return;
      default:
        this.assertion = assertion;
        Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        this.email = email;
        Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        this.password = password;
        this.extra = extra;
        return;
    }
  }

  /**
   * Mode 4 finalizes multi-factor enrollment. The assertion must be non-null and email non-empty.
   * Password is not checked here, so it may be null, but the TOTP path in execute() later requires it to
   * be non-empty.
   */
  public EmailPasswordTask(
      MultiFactorAssertion assertion, String email, String password, String extra) {
    super(2);
    this.mode = 4;
    this.assertion = Preconditions.checkNotNull(assertion);
    this.email = Preconditions.checkNotEmpty(email);
    this.password = password;
    this.extra = extra;
  }

  @Override
  public final void execute(TaskCompletionSource taskCompletionSource, AuthApiClient client) {
    switch (this.mode) {
      case 0:
        completion = new TaskCompletion(15, this, taskCompletionSource);
        String str = (String) this.assertion;
        // Throws NullPointerException here if client is null, before any request is built.
        client.getClass();
        String str2 = this.email;
        Preconditions.checkNotEmpty(str2);
        String str3 = this.password;
        Preconditions.checkNotEmpty(str3);
        // callbacks must be set before execute() runs, because the callback is built from it.
        Preconditions.checkNotNull(this.callbacks);
        LoggingCallbacks callback = new LoggingCallbacks(this.callbacks, AuthApiClient.logger);
        AuthBackend service = client.backend;
        // These repeat the checks made above on the same values, so they cannot fail once those
        // passed.
        Preconditions.checkNotEmpty(str2);
        Preconditions.checkNotEmpty(str3);
        Preconditions.checkNotNull(callback);
        // Holds email, password, extra and the string assertion, with null in the fifth slot; its
        // last argument is 2, while the enrollment requests below use 0 for phone and 1 for TOTP.
        u21 request = new u21(str2, str3, this.extra, str, null, 2);
        SignUpHandler listener = new SignUpHandler(service, callback, 0);
        ((IdentityToolkitClient) service.client).d(request, listener);
        return;
      case 1:
        completion = new TaskCompletion(15, this, taskCompletionSource);
        // Modes 1, 2 and 3 send the same call to client.g; they differ only in deliverResult() and
        // in the name zza() returns.
        client.g(this.email, this.password, this.extra, (String) this.assertion, this.callbacks);
        return;
      case 2:
        completion = new TaskCompletion(15, this, taskCompletionSource);
        client.g(this.email, this.password, this.extra, (String) this.assertion, this.callbacks);
        return;
      case 3:
        completion = new TaskCompletion(15, this, taskCompletionSource);
        client.g(this.email, this.password, this.extra, (String) this.assertion, this.callbacks);
        return;
      default:
        completion = new TaskCompletion(15, this, taskCompletionSource);
        MultiFactorAssertion multiFactorAssertion = (MultiFactorAssertion) this.assertion;
        client.getClass();
        Preconditions.checkNotNull(multiFactorAssertion);
        String str4 = this.email;
        // In mode 4 the email field is checked under the message cachedTokenState and is passed as
        // the first argument to withIdToken below.
        Preconditions.checkNotEmpty(str4, "cachedTokenState should not be empty.");
        // The callbacks field must be set for mode 4 too; otherwise this throws before any request
        // is built.
        Preconditions.checkNotNull(this.callbacks);
        // Only phone and TOTP assertions are accepted. Any other subtype is reported through
        // CheckFailures.reportArgument and no request is sent.
        boolean z = multiFactorAssertion instanceof PhoneMultiFactorAssertion;
        String str5 = this.password;
        String str6 = this.extra;
        u21 phoneMultiFactorEnrollmentRequest;
        if (z) {
          // The phone path needs the credential's zzg() value and SMS code to be non-null and
          // non-empty; the request then holds the email field, those two values, the password and
          // extra.
          PhoneAuthCredential credential = ((PhoneMultiFactorAssertion) multiFactorAssertion).zza();
          String str7 = Preconditions.checkNotNull(credential.zzg());
          String smsCode = Preconditions.checkNotNull(credential.getSmsCode());
          Preconditions.checkNotEmpty(smsCode);
          Preconditions.checkNotEmpty(str7);
          phoneMultiFactorEnrollmentRequest = new u21(str4, str7, smsCode, str5, str6, 0);
        } else if (multiFactorAssertion instanceof TotpMultiFactorAssertion) {
          TotpMultiFactorAssertion totpMultiFactorAssertion = (TotpMultiFactorAssertion) multiFactorAssertion;
          TotpSecret secret = Preconditions.checkNotNull(totpMultiFactorAssertion.zza());
          // Here the password is required: checkNotEmpty throws if it is null or empty. It goes
          // second, followed by the secret's session info and the assertion's zzc() value.
          String str9 = Preconditions.checkNotEmpty(str5);
          String str10 = Preconditions.checkNotEmpty(secret.getSessionInfo());
          String str11 = Preconditions.checkNotEmpty(totpMultiFactorAssertion.zzc());
          phoneMultiFactorEnrollmentRequest = new u21(str4, str9, str10, str11, str6, 1);
        } else {
          CheckFailures.reportArgument("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.");
          return;
        }
        AuthBackend service2 = client.backend;
        LoggingCallbacks callback2 = new LoggingCallbacks(this.callbacks, AuthApiClient.logger);
        Preconditions.checkNotNull(phoneMultiFactorEnrollmentRequest);
        Preconditions.checkNotNull(callback2);
        // withIdToken is given the email field as its token argument, and the finalizer is given
        // the request, the logging callback, 28 and false.
        service2.withIdToken(str4, new MfaEnrollmentFinalizer(service2, phoneMultiFactorEnrollmentRequest, callback2, 28, false));
        return;
    }
  }

  @Override
  public final void deliverResult() {
    zzae user;
    switch (this.mode) {
      case 0:
        // Mode 0 passes the new user to the listener with the token and completes with the user
        // wrapped in zzy.
        zzae createdUser = UserMapper.toUser(this.app, this.accountInfo);
        ((zzk) this.listener).zza(this.token, createdUser);
        complete(new zzy(createdUser));
        return;
      case 1:
        user = UserMapper.toUser(this.app, this.accountInfo);
        // Reauthentication must return the same account: the uids are compared ignoring case, and
        // on a mismatch the task fails with status 17024 before the listener is told.
        if (!this.user.getUid().equalsIgnoreCase(user.getUid())) {
          i(new Status(17024));
          return;
        }
        ((zzk) this.listener).zza(this.token, user);
        // Mode 1 completes with null, while mode 2 below completes with the user wrapped in zzy.
        complete(null);
        return;
      case 2:
        user = UserMapper.toUser(this.app, this.accountInfo);
        if (!this.user.getUid().equalsIgnoreCase(user.getUid())) {
          i(new Status(17024));
          return;
        }
        ((zzk) this.listener).zza(this.token, user);
        complete(new zzy(user));
        return;
      case 3:
        zzae signedInUser = UserMapper.toUser(this.app, this.accountInfo);
        ((zzk) this.listener).zza(this.token, signedInUser);
        complete(new zzy(signedInUser));
        return;
      default:
        // Mode 4 also passes the enrolled user to the listener, but it completes with null and
        // returns no result object.
        zzae enrolledUser = UserMapper.toUser(this.app, this.accountInfo);
        ((zzk) this.listener).zza(this.token, enrolledUser);
        complete(null);
        return;
    }
  }

  @Override
  public final String zza() {
    // Any mode outside 0 to 3, including a negative one, reports finalizeMfaEnrollment.
    switch (this.mode) {
      case 0:
        return "createUserWithEmailAndPassword";
      case 1:
        return "reauthenticateWithEmailPassword";
      case 2:
        return "reauthenticateWithEmailPasswordWithData";
      case 3:
        return "signInWithEmailAndPassword";
      default:
        return "finalizeMfaEnrollment";
    }
  }
}
