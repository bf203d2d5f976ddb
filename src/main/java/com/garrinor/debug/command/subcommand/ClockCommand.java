/*
 * Measures the server tick rate by recording wall-clock time and the first world's full time, then
 * scheduling a synchronous task 100 ticks later. That task compares both deltas against 5 seconds
 * and 20 ticks/sec and messages the sender a verdict and the figures. execute returns at once, and
 * results arrive later from the scheduled task, which reads the captured start values.
 */
package com.garrinor.debug.command.subcommand;

import com.garrinor.debug.SystemManager;
import com.garrinor.debug.command.main.DebugSubCommand;
import com.garrinor.debug.exception.CommandException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class ClockCommand extends DebugSubCommand {
	/**
	 * Default constructor
	 */
	public ClockCommand() {
		/* Super */
		super("clock", "tps");
		/* Permission */
		setPermission("system.clock");
	}
	/**
	 * execute the command
	 */
	@Override
	public void execute(CommandSender sender, String label, String[] args) throws CommandException {
		/* The number of seconds to time */
		final int limit = 5;
		/* Send start message */
		sender.sendMessage("");
		sender.sendMessage("§cTiming clock for " + limit + " In-Game seconds...");
		sender.sendMessage("");
		/* Calculate the clock */
		final World world = Bukkit.getServer().getWorlds().get(0);
		final double expectedTime = limit * 1000;
		final int expectedTicks = 20 * limit;
		final long start = System.currentTimeMillis();
		final long startTicks = world.getFullTime();
		final Runnable task = new Runnable() {
			@Override
			public void run() {
				final long now = System.currentTimeMillis();
				final long nowTicks = world.getFullTime();
				final long elapsedTime = now - start;
				final double elapsedSecs = (elapsedTime / 1000D);
				final int elapsedTicks = (int) (nowTicks - startTicks);
				// A positive error means the ticks arrived early; a negative one means late, e.g.
				// elapsed 5200 ms gives (5000-5200)/5200*100 ≈ -3.85%.
				final double error = ((expectedTime - elapsedTime) / elapsedTime) * 100.0D;
				final double clockRate = (elapsedTicks / elapsedSecs);
				// The scheduler delay and the world clock can disagree, so the tick count is
				// checked separately from the rate verdict.
				if (expectedTicks != elapsedTicks) {
					sender.sendMessage("§cWarning: Bukkit scheduler inaccurate (expected " + expectedTicks + " however recieved " + elapsedTicks + ")");
				}
				// For example, 100 ticks in 5.2 s gives 19.23, which rounds to 19 rather than 20.
				// Because 5.2 s exceeds the limit and the rate is not below 19, the verdict is the
				// plain CLOCK BEHIND.
				if (Math.round(clockRate) == 20) {
					sender.sendMessage("§7Clock test result: §aEXCELLENT");
				} else if (elapsedSecs > limit) {
					if (clockRate < 19) {
						sender.sendMessage("Clock test result: §eCLOCK BEHIND");
						sender.sendMessage("§cWarning: You have potential block respawn issues.");
					} else {
						sender.sendMessage("§7Clock test result: §cCLOCK BEHIND");
					}
				} else {
					sender.sendMessage("§7Clock test result: §cCLOCK AHEAD");
				}
				sender.sendMessage("§7Expected time elapsed: §9" + expectedTime + "ms");
				sender.sendMessage("§7Time elapsed: §9" + elapsedTime + "ms");
				sender.sendMessage("§7Error: §9" + error + "%");
				sender.sendMessage("§7Actual clock rate: §9" + clockRate + " ticks/sec");
				sender.sendMessage("§7Expected clock rate: §920 ticks/sec");
			}
		};
		// The delay equals expectedTicks, so the task runs after 100 scheduler ticks, which
		// ideally take 5 seconds.
		Bukkit.getScheduler().scheduleSyncDelayedTask(SystemManager.getInstance(), task, expectedTicks);
	}
}
