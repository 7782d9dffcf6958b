package zallatec_ddd;

/**
 * A warehouse user group: table SECURITYGROUP. Its users are User_TO_SecGr_Rel relationships
 * from the user to the group, the processes it may work on Process_TO_SG relationships from the
 * process to the group.
 */
public class DDDSecurityGroup extends DDDDIRBase
{
   protected String getTableName()
   {
      return "SECURITYGROUP";
   }
}
