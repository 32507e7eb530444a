/*
 * Runs a FileLogger's FileLoggerThreadFunction, passing the logger itself, on this thread; a null
 * logger makes run do nothing.
 */
package QuateTo.Log;

import GARDETEC.Core.ExtendableThread;

public class FileLoggerThread extends ExtendableThread
{
	private FileLogger mFileLogger;
	public FileLoggerThread(FileLogger mFileLogger)
	{
		super(null);
		this.mFileLogger = mFileLogger;
	}

	@Override
	public void run()
	{
		if (mFileLogger == null)
		{
			return;
		}
		mFileLogger.FileLoggerThreadFunction(mFileLogger);
	}
}
