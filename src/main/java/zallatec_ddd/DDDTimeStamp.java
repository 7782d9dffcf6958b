package zallatec_ddd;

/**
 * A timestamp as the kernel sends it: year, month (1-12), day, hours, minutes, seconds.
 */
public class DDDTimeStamp
{
   private int[] parts = new int[6];

   /** text as yyyy-mm-dd hh:mm:ss (more is ignored); an empty text gives zeros */
   public DDDTimeStamp(String text)
   {
      String[] values = text.split("[- :.]");
      for (int i = 0; i < parts.length && i < values.length && values[i].length() > 0; i++)
         parts[i] = Integer.parseInt(values[i]);
   }

   public int get_year()
   {
      return parts[0];
   }

   public int get_month()
   {
      return parts[1];
   }

   public int get_day()
   {
      return parts[2];
   }

   public int get_hours()
   {
      return parts[3];
   }

   public int get_minutes()
   {
      return parts[4];
   }

   public int get_seconds()
   {
      return parts[5];
   }
}
