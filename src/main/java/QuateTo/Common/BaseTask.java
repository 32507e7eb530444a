package QuateTo.Common;

import QuateTo.AsyncTaskRunner;

import java.util.concurrent.ExecutorService;

public abstract class BaseTask implements Runnable
{
	protected Object payload;

	public BaseTask(Object parameter)
	{
		payload = parameter;
	}

	/**
	 * Both getters pass this task to AsyncTaskRunner.executeAsync.
	 */
	public ExecutorService getExecutor()
	{
		return AsyncTaskRunner.executeAsync(this);
	}

	public final Object start()
	{
		return AsyncTaskRunner.executeAsync(this);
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
