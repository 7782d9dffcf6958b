package zallatec_ddd;

/**
 * A timestamp as the kernel sends it.
 */
public class DDDTimeStamp
{
   // PENDING wip
   public int get_year()
   {
      return 0;
   }

   // PENDING wip
   public int get_month()
   {
      return 0;
   }

   // PENDING wip
   public int get_day()
   {
      return 0;
   }

   // PENDING wip
   public int get_hours()
   {
      return 0;
   }

   // PENDING wip
   public int get_minutes()
   {
      return 0;
   }

   // PENDING wip
   public int get_seconds()
   {
      return 0;
   }
}
