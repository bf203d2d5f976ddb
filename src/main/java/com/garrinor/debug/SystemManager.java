package com.garrinor.debug;

import com.garrinor.debug.command.main.DebugCommandHandler;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class SystemManager extends JavaPlugin {
	/**
	 * Plugin instance
	 */
	public static Plugin instance = null;
	/**
	 * On plugin enable
	 */
	@Override
	public void onEnable() {
		/* Register the instance */
		SystemManager.instance = this;
		/* Register commands */
		getCommand("debug").setExecutor(new DebugCommandHandler());
	}
	/**
	 * Get the plugin instance
	 */
	public static Plugin getInstance() {
		// Stays null until onEnable has run; ClockCommand schedules its delayed task against this
		// instance.
		return SystemManager.instance;
	}
}
