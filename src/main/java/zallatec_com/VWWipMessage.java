package zallatec_com;

/**
 * The kernel's message to a registered client about a run (edition) of a step or process.
 */
public class VWWipMessage extends VWBaseMessage
{
   // PENDING wip
   public VWRC getRCFromReply()
   {
      return new VWRC();
   }

   // PENDING wip
   public int getBVType()
   {
      return 0;
   }

   // PENDING wip
   public String getProcessName()
   {
      return null;
   }

   // PENDING wip
   public int getBEStatus()
   {
      return 0;
   }

   // PENDING wip
   public int getRetryCount()
   {
      return 0;
   }

   // PENDING wip
   public int getStepGroupType()
   {
      return 0;
   }

   // PENDING wip
   public Object getScheduledTime()
   {
      return null;
   }

   // PENDING wip
   public Object getCompletedTime()
   {
      return null;
   }
}
