package zallatec_com;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Makes the sockets of the kernel messages.
 */
public class VWSocketFactory
{
   // PENDING wip
   public static ServerSocket giveMeAServerSocket(int port) throws IOException
   {
      return null;
   }
}
