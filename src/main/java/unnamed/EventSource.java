/*
 * Combines the hw and er interfaces and declares no members of its own.
 */
package unnamed;

public interface EventSource extends hw, er {}
