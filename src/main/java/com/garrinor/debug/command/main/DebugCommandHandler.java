/*
 * Handles /debug by picking a subcommand from the first argument, checking the sender's permission
 * for it and running it with the remaining arguments. Every branch returns true, so each problem
 * shows only as a red (§c) message, including the text of any CommandException a subcommand
 * throws.
 */
package com.garrinor.debug.command.main;

import com.garrinor.debug.command.subcommand.ClockCommand;
import com.garrinor.debug.command.subcommand.WorldCommand;
import com.garrinor.debug.exception.CommandException;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DebugCommandHandler implements CommandExecutor {
	/**
	 * The subcommands
	 */
	private final DebugSubCommand[] subCommands = { new ClockCommand(), new WorldCommand() };
	/**
	 * On /debug
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			sender.sendMessage("§cUsage: /" + label + " <clock|world>");
			return true;
		}
		for (DebugSubCommand subCommand : subCommands) {
			if (!subCommand.matches(args[0])) {
				continue;
			}
			if (!sender.hasPermission(subCommand.getPermission())) {
				sender.sendMessage("§cYou do not have permission to use this command.");
				return true;
			}
			try {
				// Drops the subcommand word: "/debug world x" passes {"x"}, and "/debug world"
				// passes an empty array.
				subCommand.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
			} catch (CommandException ex) {
				sender.sendMessage("§c" + ex.getMessage());
			}
			return true;
		}
		sender.sendMessage("§cUnknown subcommand: " + args[0]);
		return true;
	}
}
