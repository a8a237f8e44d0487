/* Stand-in for Firebase Auth's backend (its server cannot be reached here): reports a finished UI version update. */
package unnamed;

public class UiVersionHandler extends CallbackHandler {
  public UiVersionHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    super(backend, callbacks, kind);
  }
}
