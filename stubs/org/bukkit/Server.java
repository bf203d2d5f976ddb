// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	List<World> getWorlds();
	PluginCommand getPluginCommand(String name);
	BukkitScheduler getScheduler();
}
