// Stand-in for the Bukkit server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Properties;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit
{
	private static Object listener;

	public static void main(String[] args) throws Exception
	{
		Properties yml = new Properties();
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugin.dataFolder = new File("plugins", yml.getProperty("name"));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine()).equals("stop"))
		{
			String[] chat = line.split(": ", 2);
			chat(permission -> Arrays.asList(args).contains(chat[0]), chat[1]);
		}
		plugin.onDisable();
	}

	public static void chat(Player player, String message) throws Exception
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class))
			{
				method.invoke(listener, new AsyncPlayerChatEvent(player, message));
			}
		}
	}

	public static Bukkit getScheduler()
	{
		return new Bukkit();
	}

	public void scheduleSyncDelayedTask(Object plugin, Runnable task)
	{
		// Runs the task at once on the calling thread, whereas Bukkit queues it for the main
		// server thread.
		task.run();
	}

	public static void broadcastMessage(String message)
	{
		System.out.print(message);
	}

	public Bukkit getPluginManager()
	{
		return this;
	}

	public void registerEvents(Object listener, Object plugin)
	{
		// Keeps only the last listener; Bukkit keeps every registered one.
		Bukkit.listener = listener;
	}
}
