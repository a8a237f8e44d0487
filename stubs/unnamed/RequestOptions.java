/* Stand-in for Firebase Auth's backend (its server cannot be reached here): options shared by the client's requests. */
package unnamed;

public class RequestOptions {
  /** Whether requests say they come from the Firebase UI library. */
  public boolean firebaseUiEnabled;
}
