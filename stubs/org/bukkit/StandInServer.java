// Stand-in for the Minecraft server that hosts the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final List<World> worlds = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	/**
	 * Tasks are keyed by the Runnable itself, so scheduling the same instance twice keeps only the
	 * later due tick, unlike Bukkit, which schedules both.
	 */
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long ticks;
	private int taskIds;
	/* Worlds as name:ENVIRONMENT:chunks:entities:tileEntitiesPerChunk */
	public StandInServer(String... specs) {
		for (String spec : specs) {
			final String[] part = spec.split(":");
			final Chunk[] chunks = new Chunk[Integer.parseInt(part[2])];
			Arrays.fill(chunks, (Chunk) () -> new BlockState[Integer.parseInt(part[4])]);
			worlds.add(new World() {
				public String getName() {
					return part[0];
				}
				public Environment getEnvironment() {
					return Environment.valueOf(part[1]);
				}
				public Chunk[] getLoadedChunks() {
					return chunks;
				}
				public List<?> getEntities() {
					return Collections.nCopies(Integer.parseInt(part[3]), new Object());
				}
				public long getFullTime() {
					return ticks;
				}
			});
		}
		Bukkit.setServer(this);
	}
	public void load() throws Exception {
		final Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand());
		}
		((JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}
	public void dispatch(CommandSender sender, String line) {
		final String[] words = line.split(" ");
		// The lookup here is case-sensitive, unlike Bukkit's command map, which ignores case.
		final PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
	public void tick() {
		ticks++;
		final List<Runnable> due = new ArrayList<>();
		tasks.entrySet().removeIf(task -> task.getValue() <= ticks && due.add(task.getKey()));
		due.forEach(Runnable::run);
	}
	public List<World> getWorlds() {
		return worlds;
	}
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
	public BukkitScheduler getScheduler() {
		return (plugin, task, delay) -> {
			tasks.put(task, ticks + delay);
			return ++taskIds;
		};
	}
	/* Ticks at -Dtps and runs typed commands on the tick thread until "stop" */
	public static void main(String[] args) throws Exception {
		final StandInServer server = new StandInServer(args);
		server.load();
		final CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}
			public boolean hasPermission(String permission) {
				return true;
			}
		};
		final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		thread.scheduleAtFixedRate(server::tick, 0, 1000000 / Integer.getInteger("tps", 20), TimeUnit.MICROSECONDS);
		final Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			final String line = input.nextLine();
			if (line.equals("stop")) {
				thread.shutdown();
				return;
			}
			thread.execute(() -> server.dispatch(console, line));
		}
	}
}
