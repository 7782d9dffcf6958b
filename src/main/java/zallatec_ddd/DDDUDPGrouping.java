package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * A program group (UDP grouping): table UDPGROUP. Its programs are UDP_TO_Grouping
 * relationships from the program to the group.
 */
public class DDDUDPGrouping extends DDDDIRBase
{
   protected String getTableName()
   {
      return "UDPGROUP";
   }

   /** 0 when the group holds no program */
   // PENDING mdelete
   public VWRC isInUse()
   {
      return new VWRC();
   }
}
