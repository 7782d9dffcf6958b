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

   /** all program groups, by name */
   public VWRC listFirst()
   {
      return listFirstWhere("1 = 1 ORDER BY NAME", null);
   }

   /** 3 for the DB2 programs, 11 for user-defined programs */
   public int getGroupType() { return getInt("GROUPTYPE"); }
   public void setGroupType(int type) { setValue("GROUPTYPE", new Integer(type)); }

   /** 0 when the group holds no program; 7001 when it still does */
   public VWRC isInUse()
   {
      VWRC rc = new DDDProgFunc().listFirstByGrp(getDIRId());
      if (rc.getCode() == 0)
         rc.setCode(7001);
      rc.resetIfEndOfList();
      return rc;
   }
}
