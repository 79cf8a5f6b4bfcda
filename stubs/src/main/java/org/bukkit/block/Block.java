// Stand-in for the server's API, written for this plug-in: only what it calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    void setType(Material type);
}
