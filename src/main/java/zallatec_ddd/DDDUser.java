package zallatec_ddd;

/**
 * A warehouse user: table VWUSER. The logon checks NAME, PASSWORD and ACTIVE; the user's groups
 * are User_TO_SecGr_Rel relationships from the user to the group.
 */
public class DDDUser extends DDDDIRBase
{
   protected String getTableName()
   {
      return "VWUSER";
   }

   public String getEmail() { return getString("EMAIL"); }
   public void setEmail(String s) { setValue("EMAIL", s); }
   public String getPassword() { return getString("PASSWORD"); }
   public void setPassword(String s) { setValue("PASSWORD", s); }
   public boolean getActive() { return getBoolean("ACTIVE"); }
   public void setActive(boolean b) { setBoolean("ACTIVE", b); }
}
