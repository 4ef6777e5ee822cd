// Stand-in for the Pandorabots bot session; that bot can't be reached here.
package com.google.code.chatterbotapi;

public class Session
{
	private String botid;

	public Session(String botid)
	{
		this.botid = botid;
	}

	public String think(String text)
	{
		return "<b>" + botid + "</b>:" + text;
	}
}
