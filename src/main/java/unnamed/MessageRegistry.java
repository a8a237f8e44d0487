/*
 * Keeps a process-wide concurrent set of message classes; registering a class twice has no further
 * effect, and isRegistered reports membership.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Remembers the registered message classes. */
public final class MessageRegistry {
  private static final Set<Class<?>> registered = ConcurrentHashMap.newKeySet();

  private MessageRegistry() {}

  public static void register(Class<?> messageClass) {
    registered.add(messageClass);
  }

  public static boolean isRegistered(Class<?> messageClass) {
    return registered.contains(messageClass);
  }
}
