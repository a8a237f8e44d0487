/*
 * Runs one of nine identity operations, chosen by an integer code that each constructor fixes
 * along with a request object built from its arguments. The constructors validate their input up
 * front and pass a base value to the superclass. execute switches on the code: it installs a fresh
 * TaskCompletion, wraps the callbacks with the shared logger, and starts the matching backend or
 * HTTP call. deliverResult switches on the same code to complete with the result field for that
 * operation. zza names the operation. The code and the request object must stay paired, because
 * each branch casts the request back to the type its constructor stored.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzan;
import com.google.firebase.auth.internal.zzk;
import com.google.firebase.auth.internal.zzy;

public final class IdentityRequestTask
    extends AuthApiTask {

  /**
   * Codes: 0 reset password, 1 reCAPTCHA params, 2 reCAPTCHA config, 3 link email credential, 4
   * revoke token, 5 UI version, 6 custom token, 7 MFA enrollment. Any other value, including 8
   * from the profile constructor, takes the default branch in every switch.
   */
  public final int operation;
  public final Object request;

  /**
   * Code 4 builds a revocation request from both strings, which must be non-null. Any other code
   * builds a password-reset request, which needs both strings non-empty. The third string goes
   * into either request without a check.
   */
  public IdentityRequestTask(String tokenOrCode, String idTokenOrPassword, String extra, int operation)
  {
    super(operation == 4 ? 15 : 4);
    this.operation = operation;
    if (operation == 4)
    {
      if (tokenOrCode == null)
      {
        Nulls.report("Null token");
        // `throw null` raises a NullPointerException once the message has been reported.
        throw null;
      }
      if (idTokenOrPassword == null)
      {
        Nulls.report("Null idToken");
        throw null;
      }
      request = new RevokeTokenRequest(extra, tokenOrCode, idTokenOrPassword);
      return;
    }
    // Unlike the revoke branch, this branch rejects empty strings as well as null.
    Preconditions.checkNotEmpty(tokenOrCode, "code cannot be null or empty");
    Preconditions.checkNotEmpty(idTokenOrPassword, "new password cannot be null or empty");
    request = new ResetPasswordRequest(tokenOrCode, idTokenOrPassword, extra, 0);
  }

  public IdentityRequestTask(EmailAuthCredential credential)
  {
    super(2);
    operation = 3;
    // checkNotNull returns its argument, so a null credential fails here instead of later in
    // execute.
    request = (EmailAuthCredential) Preconditions.checkNotNull(credential, "credential cannot be null");
  }

  public IdentityRequestTask(UserProfileChangeRequest profileRequest)
  {
    super(2);
    operation = 8;
    request = (UserProfileChangeRequest) Preconditions.checkNotNull(profileRequest, "request cannot be null");
  }

  public IdentityRequestTask(zzan multiFactorSession, String displayName)
  {
    super(12);
    operation = 7;
    Preconditions.checkNotNull(multiFactorSession);
    // The string from zzd must be non-empty and becomes the first field of the enrollment request.
    // The display name is not checked.
    String idToken = Preconditions.checkNotEmpty(multiFactorSession.zzd());
    request = new MfaEnrollmentRequest(idToken, displayName);
  }

  /**
   * Code 5 stores a UI version request. Any other code stores a reCAPTCHA config request built
   * from the same string.
   */
  public IdentityRequestTask(String value, int operation)
  {
    super(operation == 5 ? 9 : 10);
    this.operation = operation;
    if (operation == 5)
    {
      request = new UiVersionRequest(value, 7);
      return;
    } else
    {
      Preconditions.checkNotEmpty("RECAPTCHA_ENTERPRISE");
      request = new RecaptchaConfigRequest(value, 11);
      return;
    }
  }

  public IdentityRequestTask(String token, String tenantId)
  {
    super(2);
    operation = 6;
    // Only the token is checked; the tenant id goes into the request unchecked.
    Preconditions.checkNotEmpty(token, "token cannot be null or empty");
    request = new CustomTokenRequest(0, token, tenantId);
  }

  public IdentityRequestTask()
  {
    super(11);
    operation = 1;
    request = new RecaptchaParamRequest(7);
  }

  /**
   * Every branch replaces completion before it starts work. Apart from code 5, which changes local
   * options and calls zzp directly, each branch ends by handing a request and a logging-wrapped
   * handler to the backend or to ApiRequests.
   */
  @Override
  public final void execute(TaskCompletionSource source, AuthApiClient client)
  {
    int operation = this.operation;
    TaskCallbacks callbacks = this.callbacks;
    Object request = this.request;
    switch (operation) {
      case 0:
      {
        completion = new TaskCompletion(15, this, source);
        ResetPasswordRequest resetRequest = (ResetPasswordRequest) request;
        Preconditions.checkNotNull(resetRequest);
        Preconditions.checkNotEmpty(resetRequest.code);
        Preconditions.checkNotNull(callbacks);
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
        AuthBackend backend = client.backend;
        Preconditions.checkNotEmpty(resetRequest.code);
        Preconditions.checkNotNull(logging);
        ResetPasswordHandler handler = new ResetPasswordHandler(backend, logging, 0);
        IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
        Preconditions.checkNotNull(resetRequest);
        Preconditions.checkNotNull(handler);
        ApiEndpoint endpoint = toolkit.v1Api;
        // Sends a POST with the reset request as its body to the v1 endpoint, using that
        // endpoint's own options.
        ApiRequests.post(endpoint.buildUrl("/resetPassword", toolkit.settings), resetRequest, handler,
            new ResetPasswordResponse(), (RequestOptions) endpoint.options);
        return;
      }
      case 1:
      {
        completion = new TaskCompletion(15, this, source);
        RecaptchaParamRequest paramRequest = (RecaptchaParamRequest) request;
        Preconditions.checkNotNull(paramRequest);
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
        AuthBackend backend = client.backend;
        Preconditions.checkNotNull(paramRequest);
        Preconditions.checkNotNull(logging);
        RecaptchaParamHandler handler = new RecaptchaParamHandler(backend, logging, 1);
        IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
        Preconditions.checkNotNull(paramRequest);
        Preconditions.checkNotNull(handler);
        ApiEndpoint endpoint = toolkit.v1Api;
        // Sends a GET with no body; the request object is only null-checked.
        ApiRequests.get(endpoint.buildUrl("/getRecaptchaParam", toolkit.settings), handler,
            new RecaptchaParamResponse(), (RequestOptions) endpoint.options);
        return;
      }
      case 2:
      {
        completion = new TaskCompletion(15, this, source);
        RecaptchaConfigRequest configRequest = (RecaptchaConfigRequest) request;
        Preconditions.checkNotNull(configRequest);
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
        AuthBackend backend = client.backend;
        Preconditions.checkNotNull(configRequest);
        Preconditions.checkNotNull(logging);
        RecaptchaConfigHandler handler = new RecaptchaConfigHandler(backend, logging, 1);
        IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
        Preconditions.checkNotNull(configRequest);
        Preconditions.checkNotNull(handler);
        ApiEndpoint endpoint = toolkit.v2Api;
        String url = endpoint.buildUrl("/recaptchaConfig", toolkit.settings);
        // The fixed parameters are always appended. A non-empty tenant id adds one more: tenant t1
        // gives fullUrl followed by "&tenantId=t1". With no tenant id, fullUrl is sent unchanged.
        String fullUrl = url.concat("&clientType=CLIENT_TYPE_ANDROID&version=RECAPTCHA_ENTERPRISE");
        String tenantId = configRequest.tenantId;
        ApiRequests.get(!TextChecks.isEmpty(tenantId) ? TextJoin.join(fullUrl, "&tenantId=", tenantId) : fullUrl,
            handler, new RecaptchaConfigResponse(), (RequestOptions) endpoint.options);
        return;
      }
      case 3:
      {
        completion = new TaskCompletion(15, this, source);
        EmailAuthCredential credential = (EmailAuthCredential) request;
        // this.user is passed to the credential's zzb before the link request is built from it.
        credential.zzb(this.user);
        client.linkEmailCredential(new EmailCredentialRequest(credential, null, null), callbacks);
        return;
      }
      case 4:
      {
        completion = new TaskCompletion(15, this, source);
        RevokeTokenRequest revokeRequest = (RevokeTokenRequest) request;
        Preconditions.checkNotNull(revokeRequest);
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
        AuthBackend backend = client.backend;
        RevokeTokenHandler handler = new RevokeTokenHandler(11, backend, logging);
        IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
        Preconditions.checkNotNull(revokeRequest);
        Preconditions.checkNotNull(handler);
        ApiEndpoint endpoint = toolkit.v2Api;
        // Revocation uses the v2 endpoint, unlike reset password and custom token, which use v1.
        ApiRequests.post(endpoint.buildUrl("/accounts:revokeToken", toolkit.settings), revokeRequest, handler,
            new RevokeTokenResponse(), (RequestOptions) endpoint.options);
        return;
      }
      case 5:
      {
        completion = new TaskCompletion(15, this, source);
        UiVersionRequest versionRequest = (UiVersionRequest) request;
        Preconditions.checkNotNull(versionRequest);
        Preconditions.checkNotNull(callbacks);
        String version = versionRequest.version;
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
        AuthBackend backend = client.backend;
        Preconditions.checkNotNull(logging);
        UiVersionHandler handler = new UiVersionHandler(backend, logging, 1);
        IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
        Preconditions.checkNotNull(handler);
        RequestOptions options = toolkit.options();
        // No request is sent here. The flag on the toolkit's options is set true for a non-empty
        // version and false otherwise, and then zzp is called on the logging callbacks.
        options.firebaseUiEnabled = !TextUtils.isEmpty(version);
        logging.zzp();
        return;
      }
      case 6:
      {
        completion = new TaskCompletion(15, this, source);
        CustomTokenRequest tokenRequest = (CustomTokenRequest) request;
        Preconditions.checkNotNull(tokenRequest);
        Preconditions.checkNotNull(callbacks);
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
        AuthBackend backend = client.backend;
        Preconditions.checkNotNull(tokenRequest);
        Preconditions.checkNotNull(logging);
        CustomTokenHandler handler = new CustomTokenHandler(backend, logging, 3);
        IdentityToolkitClient toolkit = (IdentityToolkitClient) backend.client;
        Preconditions.checkNotNull(tokenRequest);
        Preconditions.checkNotNull(handler);
        ApiEndpoint endpoint = toolkit.v1Api;
        // Posts the custom token request to the v1 verifyCustomToken path.
        ApiRequests.post(endpoint.buildUrl("/verifyCustomToken", toolkit.settings), tokenRequest, handler,
            new CustomTokenResponse(), (RequestOptions) endpoint.options);
        return;
      }
      case 7:
      {
        completion = new TaskCompletion(15, this, source);
        MfaEnrollmentRequest enrollmentRequest = (MfaEnrollmentRequest) request;
        AuthCallbacks checkedCallbacks = Preconditions.checkNotNull(callbacks);
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(checkedCallbacks, logger);
        // Enrollment goes straight to the backend, which receives the request and the logging
        // callbacks.
        client.backend.startMfaEnrollment(enrollmentRequest, logging);
        return;
      }
      default:
      {
        completion = new TaskCompletion(15, this, source);
        // The string from the user's zzf must be non-empty. It goes to withIdToken together with a
        // ProfileUpdateTask that carries the profile request.
        String uid = this.user.zzf();
        UserProfileChangeRequest profileRequest = (UserProfileChangeRequest) request;
        Preconditions.checkNotEmpty(uid);
        Preconditions.checkNotNull(profileRequest);
        Preconditions.checkNotNull(callbacks);
        Logger logger = AuthApiClient.logger;
        LoggingCallbacks logging = new LoggingCallbacks(callbacks, logger);
        AuthBackend backend = client.backend;
        Preconditions.checkNotEmpty(uid);
        Preconditions.checkNotNull(profileRequest);
        Preconditions.checkNotNull(logging);
        backend.withIdToken(uid, new ProfileUpdateTask(0, backend, profileRequest, logging));
        return;
      }
    }
  }

  /**
   * Codes 0, 4 and 5 complete with null. Codes 1, 2 and 7 complete with the field for their
   * result. The sign-in codes 3 and 6 also inform the listener.
   */
  @Override
  public final void deliverResult()
  {
    switch (operation) {
      case 0:
        complete(null);
        return;
      case 1:
        complete(recaptchaParams);
        return;
      case 2:
        complete(recaptchaConfig);
        return;
      case 3:
      {
        // Converts the account info into a user record, gives it with the token to the listener,
        // and completes with the record wrapped in zzy.
        zzae userRecord = UserMapper.toUser(app, accountInfo);
        ((zzk) listener).zza(token, userRecord);
        complete(new zzy(userRecord));
        return;
      }
      case 4:
        complete(null);
        return;
      case 5:
        complete(null);
        return;
      case 6:
      {
        zzae userRecord = UserMapper.toUser(app, accountInfo);
        ((zzk) listener).zza(token, userRecord);
        complete(new zzy(userRecord));
        return;
      }
      case 7:
        complete(enrollmentResponse);
        return;
      default:
        ((zzk) listener).zza(token, UserMapper.toUser(app, accountInfo));
        complete(null);
        return;
    }
  }

  @Override
  public final String zza()
  {
    // Maps each code to the name of its operation; any code without a case reports updateProfile.
    switch (this.operation) {
      case 0:
        return "confirmPasswordReset";
      case 1:
        return "getRecaptchaParam";
      case 2:
        return "getRecaptchaConfig";
      case 3:
        return "linkEmailAuthCredential";
      case 4:
        return "revokeAccessToken";
      case 5:
        return "setFirebaseUIVersion";
      case 6:
        return "signInWithCustomToken";
      case 7:
        return "startMfaEnrollment";
      default:
        return "updateProfile";
    }
  }
}
