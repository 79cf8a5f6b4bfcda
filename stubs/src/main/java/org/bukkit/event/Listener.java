// Stand-in for the server's API, written for this plug-in: only what it calls.
package org.bukkit.event;

public interface Listener {
}
