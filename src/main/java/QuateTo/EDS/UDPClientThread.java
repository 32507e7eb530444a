/*
 * Drives repeated receives for UdpClient. Each pass submits the receive callback to the shared
 * executor, polls every millisecond until it finishes, and hands any received bytes to the
 * callback's listener. Data is queued with its sender endpoint, and the listener's
 * receiveSocketEvent is raised so its processing side picks it up. The loop runs until an
 * interrupt or a failed callback ends the thread.
 */
package QuateTo.EDS;

import QuateTo.AsyncResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class UDPClientThread extends Thread
{
	private AsyncCallback<AsyncResult> requestCallback;
	private Object state;
	
	private ExecutorService threadpool;
	
	public UDPClientThread(ExecutorService threadpool, AsyncCallback<AsyncResult> requestCallback, Object state)
	{
		this.requestCallback = 	requestCallback;
		this.state = state;
		this.threadpool = threadpool;
		
	}

	@Override
	public void run()
	{
		Future<AsyncResult> result = null;
		
		AsyncResult resultData = null;
		
		byte[] dataReceived = null;
		
		while(true)
		{
			result = threadpool.submit(requestCallback);
			
			while(result.isDone() == false)
			{
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
			
			try {
				resultData = result.get();
				
				dataReceived = resultData.getData();
				
				// A null payload is dropped and the next receive is submitted straight away.
				if(dataReceived != null)
				{
					// Let the main thread to process this
					ReceivedDataInfo recvdDataInfo = new ReceivedDataInfo();
        			
        			recvdDataInfo.setSenderEndPoint(resultData.getEpSender());
        			
        			recvdDataInfo.setReceivedBytes(dataReceived);
        			
        			// Adds under the queue's own lock, so code draining the queue must hold the
        			// same lock.
        			synchronized (requestCallback.getListener().queueReceivedDataInfo) {
            			
        				requestCallback.getListener().queueReceivedDataInfo.offer(recvdDataInfo);
            		}
        			
        			requestCallback.getListener().receiveSocketEvent.Set();
				}
				
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			} catch (ExecutionException e) {
				e.printStackTrace();
				break;
			}
			
		}
	}

}
