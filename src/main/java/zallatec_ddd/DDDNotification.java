package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * Who (NAME, an address) is told of an outcome (0 success, 1 failure, 2 completion) of a step or
 * process (OBJECTID): table NOTIFICATION.
 */
public class DDDNotification extends DDDDIRBase
{
   protected String getTableName()
   {
      return "NOTIFICATION";
   }

   /** the notifications of a step or process */
   public VWRC listFirstByObject(DDDDIRId objectId)
   {
      return listFirstWhere("OBJECTID = ?", new Object[]{objectId});
   }

   public void setObjectId(DDDDIRId objectId)
   {
      setValue("OBJECTID", objectId.toString());
   }

   public int getOutcome()
   {
      return getInt("OUTCOME");
   }

   public void setOutcome(int outcome)
   {
      setValue("OUTCOME", new Integer(outcome));
   }
}
