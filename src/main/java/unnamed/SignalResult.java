package unnamed;

import java.util.concurrent.CompletableFuture;

/** A result that completes later, on the JDK's CompletableFuture. */
public class SignalResult extends CompletableFuture<Object> {}
