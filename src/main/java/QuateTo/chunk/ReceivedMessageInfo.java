package QuateTo.chunk;

/** 
 Class for received message info
 
*/
public class ReceivedMessageInfo
	{
		/**
		 * A null or empty response means nothing is queued for sending back.
		 */
		public String response;
		public String messageType;

		/**
		 * Resetting the queues after this flag is raised is left to the caller.
		 */
		public boolean restartRequired = false; // set when the receiving queues of the session are to be reset
		public boolean sendDefaultResponse = false; //Sending CRC error response in case of CRC failed

}
