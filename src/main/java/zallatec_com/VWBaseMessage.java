package zallatec_com;

/**
 * A message between the warehouse kernel and a client.
 */
public class VWBaseMessage
{
   // PENDING wip
   public String getBVName()
   {
      return null;
   }

   // PENDING wip
   public int getBENumber()
   {
      return 0;
   }
}
