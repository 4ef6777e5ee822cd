package com.mivinex.vai;

public class VAIThread extends Thread
{
	@Override
	public void run()
	{
		// Polls every 100 ms, so messages arriving between polls share one broadcast.
		while (!isInterrupted())
		{
			VAI.handle();
			try
			{
				sleep(100L);
			}
			catch (InterruptedException ex)
			{
				// restore the flag so the loop ends
				interrupt();
			}
		}
	}
}
