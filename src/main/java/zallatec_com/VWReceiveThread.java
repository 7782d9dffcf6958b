package zallatec_com;

import java.net.ServerSocket;
import java.util.BitSet;

/**
 * Receives one kernel message on a server socket into a message object.
 */
public class VWReceiveThread extends java.lang.Thread
{
   // PENDING wip
   public VWReceiveThread(ServerSocket serverSocket, VWWipMessage message, BitSet status)
   {
   }
}
