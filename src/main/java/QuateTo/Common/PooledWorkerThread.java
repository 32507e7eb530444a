package QuateTo.Common;

import app.threads.TaskSubmitter;

/**
 * Base thread that can hand itself to a task pool by calling execute().
 */
public abstract class PooledWorkerThread extends Thread {
	private TaskSubmitter pool;

	/**
	 * @param smartThreadPool The pool this thread is handed to; may be null.
	 */
	public PooledWorkerThread(TaskSubmitter smartThreadPool) {
		this.pool = smartThreadPool;
	}

	/**
	 * Hands this thread to the pool, if there is one.
	 */
	public final void execute() {
		if (this.pool != null) {
			this.pool.submit(this);
		}
	}

	@Override
	public abstract void run();
}
