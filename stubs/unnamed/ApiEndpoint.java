/* Stand-in for Firebase Auth's backend (its server cannot be reached here): one API version's base URL and the client's request options. */
package unnamed;

public class ApiEndpoint {
  private final String base;
  public final Object options;

  public ApiEndpoint(String base, Object options) {
    this.base = base;
    this.options = options;
  }

  /** The method's URL with the API key as its query. */
  public String buildUrl(String path, String apiKey) {
    return base + path + "?key=" + apiKey;
  }
}
