/*
 * Runs an endless receive loop. Each pass submits the receive task to the shared executor, polls
 * until it finishes, and hands any payload with its sender to the listener's receivedQueue before
 * setting eventSignal. An interrupt while waiting, or a failed task, ends the thread.
 */
package QuateTo.chunk;

import QuateTo.EndpointMessage;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ReceiveThread extends Thread
{
	private Object state;

	private ReceiveTask<QuateTo.EndpointMessage> callback;

	private java.util.concurrent.ExecutorService threadPool;

	public ReceiveThread(java.util.concurrent.ExecutorService threadpool, ReceiveTask<QuateTo.EndpointMessage> requestCallback, Object state)
	{
		this.callback = requestCallback;
		this.state = state;

		this.threadPool = threadpool;
	}

	@Override
	public void run()
	{
		Future<QuateTo.EndpointMessage> result = null;

		while (true)
		{
			// Only one task is outstanding at a time, because the next submit happens only after
			// this result is done.
			result = threadPool.submit(callback);
			
			// Polling with one-millisecond sleeps, rather than blocking in get, lets an interrupt
			// end the thread through sleep.
			while (result.isDone() == false)
			{
				try
				{
					sleep(1);
				}
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
					return;
				}
			}

			try
			{
				EndpointMessage resultData = result.get();

				byte[] dataReceived = resultData.getPayload();
				
				// A null payload is skipped without signalling, and the loop submits the task
				// again.
				if (dataReceived != null)
				{
					EndpointPacketData recvdDataInfo = new EndpointPacketData();
					recvdDataInfo.setEndpoint(resultData.getSender());
					recvdDataInfo.setData(dataReceived);

					// Offering under the queue's monitor keeps this step in line with other code
					// that locks the same queue.
					synchronized (callback.getListener().receivedQueue)
					{
						callback.getListener().receivedQueue.offer(recvdDataInfo);
					}

					callback.getListener().eventSignal.set();
				}
				continue;
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			catch (ExecutionException e)
			{
				e.printStackTrace();
			}

			//stop receiving once a receive task has failed
			return;
		}
	}
}
