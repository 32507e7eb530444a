/*
 * Routes decoded device messages to handler objects, one kind per message type. Each handle method
 * builds the matching handler from the device number and payload and calls execute on it.
 * initialize must run first. It stores the receiver, which is shared by the dispatcher and
 * ThreadedListenerBase, and it sizes the worker pool from the configured connection limit.
 * isEnabled reads one bit of the public flags field.
 */
package QuateTo;

import GARDETEC.Core.JSONParser;
import GARDETEC.Core.Parser;
import GARDETEC.Model.DeviceInfo;
import GARDETEC.Model.NamedEvent;
import GARDETEC.Model.PatientData;
import GARDETEC.Model.Vitals;

import QuateTo.Log.ILog;
import QuateTo.Log.TempusLogger;

/// <summary>
    /// Message dispatcher.
    /// </summary>
    public class MessageDispatcher
    {

        /**
         * This is a bit field, and only bit 0 is read, by isEnabled.
         */
        public int flags;

        private ILog logger = TempusLogger.GetInstance().GetLogger();

        /// <summary>
        /// The receiver.
        /// </summary>
        public static IMessageReceiver receiver;


        private Parser parser = new JSONParser();

        public final void startConnection(DeviceInfo connectionStart)
        {

            TempusConnectionHandler tempusConnectionThread = new TempusConnectionHandler(connectionStart);
            tempusConnectionThread.execute();

        }


        public final void handlePatientData(int deviceNumber, PatientData patientData, String encryption)
        {
        	
            // Only the patient data handler is given the encryption argument. The display spec,
            // waveform and events handlers take just the device number and the message.
            PatientDataHandler patientDataHandlerThread = new PatientDataHandler(deviceNumber, patientData, encryption);
            patientDataHandlerThread.execute();
            
        }

        public final void handleRTDisplaySpec(int deviceNumber, String strMessage, String encryption)
        {

            RTDisplaySpecHandler rtDisplaySpecHandlerThread = new RTDisplaySpecHandler(deviceNumber, strMessage);
            rtDisplaySpecHandlerThread.execute();

        }


        public final void handleRTWaveform(int deviceNumber, String strMessage, String encryption)
        {

            RTWaveformHandler rtWaveformHandlerThread = new RTWaveformHandler(deviceNumber, strMessage);
            rtWaveformHandlerThread.execute();

        }
        
        public final void handleEvents(int deviceNumber, String strMessage, String encryption)
        {

            EventsHandler eventsHandlerThread = new EventsHandler(deviceNumber, strMessage);
            eventsHandlerThread.execute();

        }

        public final void handleVitals(Vitals vitals)
        {

            // Vitals are the only kind dropped when no receiver has been set. The other handle
            // methods build their handler regardless.
            if(MessageDispatcher.receiver != null)
            {

                VitalDataHandler vitalDataHandlerThread = new VitalDataHandler(vitals);
                vitalDataHandlerThread.execute();

            }

        }

        public final void handleDisconnection(int deviceNumber, NamedEvent disconnect)
        {

        	TempusDisconnectionHandler tempusDisconnectionThread = new TempusDisconnectionHandler(deviceNumber, disconnect);
            tempusDisconnectionThread.execute();

        }


        /// <summary>
        /// Initializes this instance.
        /// </summary>
        /// <param name="iMessageReceiver">Receiver.</param>
        /// <param name="Config">Config.</param>
        public static void initialize(IMessageReceiver iMessageReceiver, FileConfig Config)
        {

            receiver = iMessageReceiver;
            // A MaxConcurrentConnections of 10 gives 20 maximum and 2 minimum threads. Integer
            // division makes the minimum 0 for limits below 4.
            int maxThreadConncetion = 2 * Config.MaxConcurrentConnections;
            int minThreadConnection = Config.MaxConcurrentConnections / 4;

            // Also copies the receiver into ThreadedListenerBase, whose static pool is created on
            // the first call only.
            ThreadedListenerBase.configure(iMessageReceiver, minThreadConnection, maxThreadConncetion);
     
        }


        public final boolean isEnabled()
        {

            // flags values of 1 or 3 enable the dispatcher, while 0 or 2 do not.
            if ((this.flags & 1) != 0)
            {
                return true;
            }
            return false;
        }

    }
