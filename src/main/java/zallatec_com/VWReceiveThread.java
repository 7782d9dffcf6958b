package zallatec_com;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.BitSet;

/**
 * Receives one kernel message on a server socket into a message object. Bit 0 of the status
 * tells afterwards whether a message came.
 */
public class VWReceiveThread extends java.lang.Thread
{
   private ServerSocket serverSocket;
   private VWWipMessage message;
   private BitSet status;

   public VWReceiveThread(ServerSocket serverSocket, VWWipMessage message, BitSet status)
   {
      this.serverSocket = serverSocket;
      this.message = message;
      this.status = status;
   }

   public void run()
   {
      try {
         Socket socket = serverSocket.accept();
         message.read(socket.getInputStream());
         socket.close();
         status.set(0);
      } catch (IOException e) {
         status.clear(0);
      }
   }
}
