package zallatec_ddd;

import zallatec_com.VWRC;

/**
 * An agent site: table AGENTSITE. The steps that run on it are AgentSite_TO_BV relationships.
 */
public class DDDAgentSite extends DDDDIRBase
{
   protected String getTableName()
   {
      return "AGENTSITE";
   }

   public String getHostName() { return getString("HOSTNAME"); }
   public void setHostName(String s) { setValue("HOSTNAME", s); }
   /** the index of the operating system in the agent site dialog's list */
   public int getOpSys() { return getInt("OPSYS"); }
   public void setOpSys(int i) { setValue("OPSYS", new Integer(i)); }
   public String getUserId() { return getString("USERID"); }
   public void setUserId(String s) { setValue("USERID", s); }
   public String getPassword() { return getString("PASSWORD"); }
   public void setPassword(String s) { setValue("PASSWORD", s); }

   /** 0 when no step uses the agent site; 7001 when one does */
   public VWRC isInUse()
   {
      VWRC rc = new DDDBusinessView().listFirstTargetOf("AgentSite_TO_BV", getDIRId());
      if (rc.getCode() == 0)
         rc.setCode(7001);
      rc.resetIfEndOfList();
      return rc;
   }
}
