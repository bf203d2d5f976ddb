/*
 * Runs /debug lines against an in-memory server of three worlds, loaded from plugin.yml, through a
 * sender that records every message and answers permission checks from a flag.
 */
package com.garrinor.debug;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.junit.Test;

public class DebugCommandTest {
	/**
	 * World "w" has 4 chunks with 2 tile entities each, giving the 8 tile entities the world test
	 * expects, while its 10 entities appear unchanged.
	 */
	private final StandInServer server = new StandInServer("w:NORMAL:4:10:2", "n:NETHER:2:3:0", "e:THE_END:1:0:5");
	private final List<String> messages = new ArrayList<>();
	private boolean permitted = true;
	public DebugCommandTest() throws Exception {
		server.load();
	}
	private void run(String line) {
		server.dispatch(new CommandSender() {
			public void sendMessage(String message) {
				messages.add(message);
			}
			public boolean hasPermission(String permission) {
				return permitted;
			}
		}, line);
	}
	@Test
	public void world() {
		run("debug world");
		assertEquals("§7(World: §9w§7) (§9World§7):|§7(Chunks: §94§7, Entities: §910§7, Tile Entities: §98§7)|"
				+ "§7(World: §9n§7) (§9Nether§7):|§7(World: §9e§7) (§9The End§7):",
				messages.get(3) + "|" + messages.get(4) + "|" + messages.get(6) + "|" + messages.get(9));
	}
	@Test
	public void clock() {
		run("debug clock");
		// After 99 ticks exactly 3 messages must exist, so the 100th tick below must add the
		// result as the fourth.
		for (int tick = 1; tick < 100; tick++) {
			server.tick();
		}
		assertEquals(3, messages.size());
		server.tick();
		// No time passed, so the clock is ahead; a scheduler warning would come first
		assertEquals("§7Clock test result: §cCLOCK AHEAD", messages.get(3));
	}
	@Test
	public void dispatch() {
		// Messages pile up across calls, so the three error lines are read at indexes 12 to 14,
		// after the twelve lines "debug WORLDS" is expected to produce.
		run("debug WORLDS");
		run("debug");
		run("debug foo");
		permitted = false;
		// The permission message is expected, so "tps" must match a subcommand; an unmatched word
		// would give the unknown-subcommand message instead.
		run("debug tps");
		assertEquals("[§cUsage: /debug <clock|world>, §cUnknown subcommand: foo, "
				+ "§cYou do not have permission to use this command.]", messages.subList(12, 15).toString());
	}
}
