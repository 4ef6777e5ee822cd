// Stand-in for Bukkit's plugin base and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import org.bukkit.Bukkit;

public abstract class JavaPlugin
{
	public File dataFolder;
	private Config config;

	public abstract void onEnable();

	public abstract void onDisable();

	public Bukkit getServer()
	{
		return new Bukkit();
	}

	public Config getConfig()
	{
		if (config == null)
		{
			config = new Config();
			try (FileReader in = new FileReader(new File(dataFolder, "config.yml")))
			{
				// Parses config.yml as Java properties, so only flat "key: value" lines load,
				// unlike Bukkit's YAML parser.
				config.load(in);
			}
			catch (IOException ex)
			{
			}
		}
		return config;
	}

	public void saveConfig()
	{
		dataFolder.mkdirs();
		try (FileWriter out = new FileWriter(new File(dataFolder, "config.yml")))
		{
			if (config.copyHeader)
			{
				out.write("# " + config.header.trim().replace("\n", "\n# ") + "\n");
			}
			for (String key : config.stringPropertyNames())
			{
				out.write(key + ": " + config.getProperty(key) + "\n");
			}
		}
		catch (IOException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public static class Config extends Properties
	{
		private final Properties defaults = new Properties();
		private String header;
		private boolean copyHeader;

		public Config options()
		{
			return this;
		}

		public void header(String header)
		{
			this.header = header;
		}

		public void copyHeader(boolean copyHeader)
		{
			this.copyHeader = copyHeader;
		}

		public void addDefault(String key, String value)
		{
			defaults.put(key, value);
		}

		public void copyDefaults(boolean copy)
		{
			if (copy)
			{
				// Copies only defaults added before this call, unlike Bukkit's lasting option.
				defaults.forEach(this::putIfAbsent);
			}
		}

		public String getString(String key)
		{
			return getProperty(key);
		}
	}
}
