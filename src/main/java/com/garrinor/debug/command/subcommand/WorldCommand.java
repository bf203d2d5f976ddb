/*
 * Reports, for each loaded server world, its environment label, loaded chunk count, entity count
 * and a tile entity count summed over loaded chunks. Output goes to the sender as one header and
 * then three lines per world.
 */
package com.garrinor.debug.command.subcommand;

import com.garrinor.debug.command.main.DebugSubCommand;
import com.garrinor.debug.exception.CommandException;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class WorldCommand extends DebugSubCommand {
	/**
	 * Default constructor
	 */
	public WorldCommand() {
		/* Super */
		super("world", "worlds");
		/* Permission */
		setPermission("system.world");
	}
	/**
	 * execute the command
	 */
	@Override
	public void execute(CommandSender sender, String label, String[] args) throws CommandException {
		/* Get the list of worlds */
		final List<World> worlds = Bukkit.getServer().getWorlds();
		/* Send result message */
		sender.sendMessage("");
		sender.sendMessage("§7World Information (Worlds: §9" + worlds.size() + "§7)");
		sender.sendMessage("");
		/* Loop through and print information */
		for (World world : worlds) {
			String worldType = "World";
			// Only NETHER and THE_END get their own label, and every other environment keeps the
			// default "World".
			switch (world.getEnvironment()) {
			case NETHER:
				worldType = "Nether";
				break;
			case THE_END:
				worldType = "The End";
				break;
			default:
				break;
			}
			int tileEntities = 0;
			// A ClassCastException while reading any chunk stops the summing for that world and is
			// logged at SEVERE. The partial count gathered so far is still reported below.
			try {
				for (Chunk chunk : world.getLoadedChunks()) {
					tileEntities += chunk.getTileEntities().length;
				}
			} catch (ClassCastException ex) {
				Bukkit.getLogger().log(Level.SEVERE, "Corrupted chunk data on world " + world, ex);
			}
			sender.sendMessage("§7(World: §9" + world.getName() + "§7) (§9" + worldType + "§7):");
			sender.sendMessage("§7(Chunks: §9" + world.getLoadedChunks().length + "§7, Entities: §9" +
					world.getEntities().size() + "§7, Tile Entities: §9" + tileEntities + "§7)");
			sender.sendMessage("");
		}
	}
}
