/* Stand-in for Firebase Auth's backend (its server cannot be reached here): the UI library version to report. */
package unnamed;

public class UiVersionRequest {
  public final String version;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public UiVersionRequest(String version, int kind) {
    this.version = version;
    this.kind = kind;
  }
}
