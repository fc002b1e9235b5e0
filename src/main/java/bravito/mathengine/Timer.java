package bravito.mathengine;

// A stopwatch: resetStopwatch() marks now, and stopwatch(ms) tells whether ms milliseconds have
// passed since that mark.

public class Timer
{
	private long p_start;

	public Timer()
	{
		p_start = System.nanoTime();
	}

	public void resetStopwatch()
	{
		p_start = System.nanoTime();
	}

	public boolean stopwatch(long ms)
	{
		return System.nanoTime() - p_start >= ms * 1000000L;
	}
}
