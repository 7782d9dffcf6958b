package zallatec_com;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Makes the sockets of the kernel messages.
 */
public class VWSocketFactory
{
   /** a server socket on the port; 0 takes any free port */
   public static ServerSocket giveMeAServerSocket(int port) throws IOException
   {
      return new ServerSocket(port);
   }
}
