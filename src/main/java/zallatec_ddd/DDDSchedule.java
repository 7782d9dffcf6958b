package zallatec_ddd;

import zallatec_com.VWRC;

import java.sql.Timestamp;

/**
 * A schedule of a step or process (OBJECTID): table SCHEDULE, with its start and its frequency
 * (0 once, 1 hourly, 2 daily, 3 weekly, 4 monthly).
 */
public class DDDSchedule extends DDDDIRBase
{
   protected String getTableName()
   {
      return "SCHEDULE";
   }

   /** the schedules of a step or process */
   public VWRC listFirstByObject(DDDDIRId objectId)
   {
      return listFirstWhere("OBJECTID = ?", new Object[]{objectId});
   }

   public void setObjectId(DDDDIRId objectId)
   {
      setValue("OBJECTID", objectId.toString());
   }

   public Timestamp getStart()
   {
      return (Timestamp)row.get("STARTTS");
   }

   public void setStart(Timestamp start)
   {
      setValue("STARTTS", start);
   }

   public int getFrequency()
   {
      return getInt("FREQUENCY");
   }

   public void setFrequency(int frequency)
   {
      setValue("FREQUENCY", new Integer(frequency));
   }
}
