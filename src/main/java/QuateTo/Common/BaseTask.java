package QuateTo.Common;

import QuateTo.AsyncTaskRunner;

import java.util.concurrent.ExecutorService;

public abstract class BaseTask implements Runnable
{
	protected Object payload;
	private ExecutorService executor;

	public BaseTask(Object parameter)
	{
		payload = parameter;
	}

	/**
	 * The executor that start() ran this task on, or null before start().
	 */
	public ExecutorService getExecutor()
	{
		return executor;
	}

	public final Object start()
	{
		executor = AsyncTaskRunner.executeAsync(this);
		return executor;
	}

	/**
	 * Runs synchronously on the caller's thread; param is not used.
	 */
	public final void execute(Object param)
	{
		run();
	}

	@Override
	public abstract void run();

}
