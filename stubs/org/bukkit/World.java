// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

public interface World {
	enum Environment {
		NORMAL, NETHER, THE_END
	}
	String getName();
	Environment getEnvironment();
	Chunk[] getLoadedChunks();
	List<?> getEntities();
	long getFullTime();
}
