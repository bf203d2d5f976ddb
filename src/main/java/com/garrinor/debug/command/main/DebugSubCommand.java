/*
 * Base for /debug subcommands: each holds a name, optional aliases and a permission, which the
 * handler checks before calling execute with the arguments after the subcommand word.
 */
package com.garrinor.debug.command.main;

import com.garrinor.debug.exception.CommandException;

import java.util.Arrays;

import org.bukkit.command.CommandSender;

public abstract class DebugSubCommand {
	private final String name;
	private final String[] aliases;
	private String permission;
	/**
	 * A name, then aliases
	 */
	public DebugSubCommand(String name, String... aliases) {
		this.name = name;
		this.aliases = aliases;
	}
	public boolean matches(String given) {
		// With no aliases the stream is empty, so only the name can match.
		return name.equalsIgnoreCase(given) || Arrays.stream(aliases).anyMatch(given::equalsIgnoreCase);
	}
	public String getPermission() {
		return permission;
	}
	public void setPermission(String permission) {
		this.permission = permission;
	}
	/**
	 * execute the command
	 */
	public abstract void execute(CommandSender sender, String label, String[] args) throws CommandException;
}
