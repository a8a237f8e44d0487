/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the identity toolkit's client: its two API versions, the API key and the shared options. */
package unnamed;

public class IdentityToolkitClient {
  public final ApiEndpoint v1Api;
  public final ApiEndpoint v2Api;
  /** The API key. */
  public final String settings;
  private final RequestOptions options = new RequestOptions();

  public IdentityToolkitClient(String apiKey, String v1Base, String v2Base) {
    this.settings = apiKey;
    this.v1Api = new ApiEndpoint(v1Base, options);
    this.v2Api = new ApiEndpoint(v2Base, options);
  }

  public RequestOptions options() {
    return options;
  }

  /** Creates a user. */
  public void d(u21 request, SignUpHandler handler) {
    ApiRequests.post(v1Api.buildUrl("/accounts:signUp", settings), request, handler, new AccountResponse(), options);
  }
}
