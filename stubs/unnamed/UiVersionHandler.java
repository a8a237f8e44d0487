/* Stand-in for Firebase Auth's backend (its server cannot be reached here): reports a finished UI version update. */
package unnamed;

public class UiVersionHandler implements ApiRequests.Handler {
  public final AuthBackend backend;
  private final LoggingCallbacks callbacks;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public UiVersionHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    this.backend = backend;
    this.callbacks = callbacks;
    this.kind = kind;
  }

  @Override
  public void onResponse(Object response) {
    callbacks.zzp();
  }
}
