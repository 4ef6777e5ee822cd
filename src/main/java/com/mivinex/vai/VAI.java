/*
 * Relays player chat that starts with a configured nickname to a chatterbot session and broadcasts
 * the answers. Async chat events add the text after the nickname to a shared set under its lock, a
 * polling thread drains that set through handle, and each reply goes out via a task on the
 * server's main thread. onEnable sets the static fields handle reads.
 */
package com.mivinex.vai;

import com.google.code.chatterbotapi.Session;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class VAI extends JavaPlugin implements Listener
{
	private static Session bot;
	/**
	 * A set, so identical requests arriving within one polling pass are asked only once, in no set
	 * order.
	 */
	private static final Set<String> requests = new HashSet<String>();
	private VAIThread thread;
	private static String name;
	private static String nick;
	private static VAI instance;

	@Override
	public void onDisable()
	{
		// Interrupting ends the polling loop in VAIThread.
		this.thread.interrupt();
	}

	@Override
	public void onEnable()
	{
		instance = this;
		String header = "Config:\n";
		header += "bot-id: Sets the Pandorabots bot id\n";
		header += "bot-name: The bots name, as it appears in the chat prefix\n";
		header += "bot-nick: The nickname players will be able to use to trigger the bot.\n";
		getConfig().options().header(header);
		getConfig().options().copyHeader(true);
		getConfig().addDefault("bot-id", "YOUR_BOT_ID");
		getConfig().addDefault("bot-name", "VAI");
		getConfig().addDefault("bot-nick", "vai");
		getConfig().options().copyDefaults(true);
		saveConfig();
		name = getConfig().getString("bot-name");
		// Lowercased to match the lowercased message in onPlayerChat.
		nick = getConfig().getString("bot-nick").toLowerCase();
		try
		{
			bot = new Session(getConfig().getString("bot-id"));
		}
		catch (Exception ex)
		{
			Logger.getLogger(VAI.class.getName()).log(Level.SEVERE, null, ex);
		}
		getServer().getPluginManager().registerEvents(this, this);
		thread = new VAIThread();
		thread.start();
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event)
	{
		if (!event.getPlayer().hasPermission("vai.trigger"))
		{
			return;
		}
		// \Q…\E quotes the nickname literally and (?!\w) rejects longer words: with nick "vai",
		// "vai hi" matches but "vain" does not.
		if (event.getMessage().toLowerCase().matches("\\Q" + nick + "\\E(?!\\w).*"))
		{
			String msg = event.getMessage().substring(nick.length());
			synchronized (requests)
			{
				requests.add(msg);
			}
		}
	}

	public static void handle()
	{
		String[] batch;
		synchronized (requests)
		{
			// Copy and clear under the lock so the slow bot calls run without blocking chat
			// threads.
			batch = requests.toArray(new String[0]);
			requests.clear();
		}
		if (batch.length > 0)
		{
			String responses = "";
			for (String request : batch)
			{
				try
				{
					responses += ChatColor.BLUE + "[" + name + "] " + ChatColor.YELLOW + bot.think(request) + "\n";
				}
				catch (Exception ex)
				{
					Logger.getLogger(VAI.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			// strip HTML tags from the bot replies
			final String replies = responses.replaceAll("\\<.*?>","");
			// The broadcast is handed to the main thread because handle runs on the polling
			// thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable()
			{
				@Override
				public void run() {
					Bukkit.broadcastMessage(replies);
				}
				
			});
		}
	}
}
