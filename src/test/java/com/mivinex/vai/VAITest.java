/*
 * Runs the plugin against the stub server. It enables the plugin with a config naming the bot and
 * its trigger nick, sends four chats, then checks that stdout holds exactly one broadcast line.
 */
package com.mivinex.vai;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

public class VAITest
{
	@Test
	public void answersTriggeredChat() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		VAI vai = new VAI();
		vai.dataFolder = Files.createTempDirectory("vai").toFile();
		Files.write(vai.dataFolder.toPath().resolve("config.yml"), "bot-name: Ann\nbot-nick: Hey\n".getBytes());
		vai.onEnable();
		Bukkit.chat(permission -> true, "hEy hi");
		Bukkit.chat(permission -> false, "hey no");
		Bukkit.chat(permission -> true, "hi");
		Thread.sleep(300);
		vai.onDisable();
		Bukkit.chat(permission -> true, "hey late");
		Thread.sleep(300);
		// Only the permitted chat starting with the nick in mixed case may be answered; the others
		// lack permission, lack the nick, or come after disabling.
		assertEquals("\u00a79[Ann] \u00a7eYOUR_BOT_ID: hi\n", out.toString());
	}
}
