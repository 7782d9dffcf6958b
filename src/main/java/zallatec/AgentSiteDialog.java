package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class AgentSiteDialog extends CommonDialog
{
    // PENDING admin
    public AgentSiteDialog(JFrame frame, String title, AgentSite agentSite)
    {
        super(frame, title, false, 14L);
    }

    // PENDING admin
    public void startPopulation()
    {
    }
}
