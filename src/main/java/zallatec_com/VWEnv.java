package zallatec_com;

/**
 * Environment values of the warehouse programs (e.g. VWS_LOGGING).
 */
public class VWEnv
{
   /** the environment variable name, else the system property of that name; null when neither */
   public static String getenv(String name)
   {
      String value = System.getenv(name);
      if (value == null)
         value = System.getProperty(name);
      return value;
   }
}
