/*
 * Declares no members of its own; it only extends ListenerBase as a separate type.
 */
package unnamed;

public interface NaviEventListener extends ListenerBase {}
