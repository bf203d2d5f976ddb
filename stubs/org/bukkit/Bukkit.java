// Bukkit API stand-in.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
	public static Server getServer() {
		return server;
	}
	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
	/**
	 * Returns the global logger, unlike Bukkit, which returns the server's logger.
	 */
	public static Logger getLogger() {
		return Logger.getGlobal();
	}
}
