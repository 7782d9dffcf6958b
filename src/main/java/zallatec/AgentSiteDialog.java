package zallatec;

public class AgentSiteDialog extends com.ibm.db2.tools.common.CommonDialog
{
}
