// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor
{
	BLUE, YELLOW;

	@Override
	public String toString()
	{
		return "\u00a7" + "9e".charAt(ordinal());
	}
}
