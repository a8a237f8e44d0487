/* Stand-in for Firebase Auth's backend (its server cannot be reached here):
 * a handler that hands the server's answer to the callbacks. By default the answer ends the
 * operation with nothing to hand back.
 */
package unnamed;

public class CallbackHandler implements ApiRequests.Handler {
  public final AuthBackend backend;
  protected final LoggingCallbacks callbacks;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public CallbackHandler(AuthBackend backend, LoggingCallbacks callbacks, int kind) {
    this.backend = backend;
    this.callbacks = callbacks;
    this.kind = kind;
  }

  @Override
  public void onResponse(Object response) {
    callbacks.zzp();
  }
}
