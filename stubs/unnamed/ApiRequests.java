/* Stand-in for Firebase Auth's backend (its server cannot be reached here):
 * requests never leave the process. post and get answer in place of the server, from what each
 * request and its URL carry: the response object passed in is filled, then given to the handler.
 * A user's uid comes from its email ("uid:" + email), a custom token names the uid, and an id
 * token is "idtoken:" + uid.
 */
package unnamed;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ApiRequests {
  /** Takes the server's answer. */
  public interface Handler {
    void onResponse(Object response);
  }

  private ApiRequests() {}

  public static void post(String url, Object request, Handler handler, Object response, RequestOptions options) {
    answer(url, request, response);
    handler.onResponse(response);
  }

  public static void get(String url, Handler handler, Object response, RequestOptions options) {
    post(url, null, handler, response, options);
  }

  private static void answer(String url, Object request, Object response) {
    Map<String, String> query = new HashMap<>();
    for (String pair : URI.create(url).getRawQuery().split("&")) {
      String[] kv = pair.split("=", 2);
      query.put(kv[0], kv.length > 1 ? kv[1] : "");
    }
    if (response instanceof RecaptchaParamResponse) {
      ((RecaptchaParamResponse) response).siteKey = "site-key-for-" + query.get("key");
    } else if (response instanceof RecaptchaConfigResponse) {
      RecaptchaConfigResponse config = (RecaptchaConfigResponse) response;
      config.clientType = query.get("clientType");
      config.version = query.get("version");
      config.tenantId = query.get("tenantId");
      config.siteKey = "site-key-for-" + (config.tenantId != null ? config.tenantId : query.get("key"));
    } else if (response instanceof TokenResponse) {
      ((TokenResponse) response).idToken = "idtoken:" + request;
    } else if (response instanceof MfaEnrollmentResponse) {
      MfaEnrollmentRequest start = (MfaEnrollmentRequest) request;
      ((MfaEnrollmentResponse) response).sessionInfo = "session:" + uidOf(start.idToken) + ":" + start.displayName;
    } else if (response instanceof AccountResponse) {
      AccountResponse account = (AccountResponse) response;
      account.account = accountFor(request);
      account.token = new TokenResponse();
      account.token.idToken = "idtoken:" + account.account.uid;
    }
  }

  private static AccountInfo accountFor(Object request) {
    if (request instanceof CustomTokenRequest) {
      return new AccountInfo(((CustomTokenRequest) request).token, null, null);
    }
    if (request instanceof AccountUpdateRequest) {
      AccountUpdateRequest update = (AccountUpdateRequest) request;
      return new AccountInfo(uidOf(update.idToken), null, update.displayName);
    }
    if (request instanceof EmailCredentialRequest) {
      EmailCredentialRequest email = (EmailCredentialRequest) request;
      String uid = email.credential.getUser() != null ? email.credential.getUser().getUid() : uidFor(email.credential.getEmail());
      return new AccountInfo(uid, email.credential.getEmail(), null);
    }
    u21 form = (u21) request;
    // Creating a user names it by email; finalizing an enrollment acts for the user of the token state.
    return form.form == 2 ? new AccountInfo(uidFor(form.a), form.a, null) : new AccountInfo(form.a, null, null);
  }

  private static String uidFor(String email) {
    return "uid:" + email.toLowerCase(Locale.ROOT);
  }

  private static String uidOf(String idToken) {
    if (!idToken.startsWith("idtoken:")) {
      throw new IllegalArgumentException("Not an id token: " + idToken);
    }
    return idToken.substring("idtoken:".length());
  }
}
