package QuateTo.EDS;

//To hold processed received message information
//Purpose: To store current handled message information
//EDS
public class HandledMessageInfo
{
    public String ResponseMessage;  //Holds response message to be send.
    public String MessageType;
    /**
     * Handled and CRCError start false until a handler sets them.
     */
    public boolean Handled = false;
    public boolean CRCError = false;
}
