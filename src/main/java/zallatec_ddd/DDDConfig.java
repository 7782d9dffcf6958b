package zallatec_ddd;

/**
 * A configuration value of the warehouse: table CONFIG, one row per value NAME.
 */
public class DDDConfig extends DDDDIRBase
{
   protected String getTableName()
   {
      return "CONFIG";
   }

   public String getConfigValue() { return getString("CONFIGVALUE"); }
   public void setConfigValue(String s) { setValue("CONFIGVALUE", s); }
}
