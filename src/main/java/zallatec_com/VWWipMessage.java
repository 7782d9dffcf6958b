package zallatec_com;

import zallatec_ddd.DDDTimeStamp;

/**
 * The kernel's message to a registered client about a run (edition) of a step or process. Its
 * fields: code, text, step name, edition number, step type (6 = process), process name, status,
 * retries, step group type, scheduled and completed time (yyyy-mm-dd hh:mm:ss, empty if none).
 */
public class VWWipMessage extends VWBaseMessage
{
   public int getBVType()
   {
      return getIntField(4);
   }

   public String getProcessName()
   {
      return getField(5);
   }

   public int getBEStatus()
   {
      return getIntField(6);
   }

   public int getRetryCount()
   {
      return getIntField(7);
   }

   public int getStepGroupType()
   {
      return getIntField(8);
   }

   public Object getScheduledTime()
   {
      return new DDDTimeStamp(getField(9));
   }

   public Object getCompletedTime()
   {
      return new DDDTimeStamp(getField(10));
   }
}
