package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDAgentSite;

import java.util.Vector;

import navigator.NavAction;
import navigator.NavFilterCriteria;

/**
 * An agent site: a workstation on which warehouse agents run steps.
 */
public class AgentSite extends VWObject
{
    public AgentSite(Warehouse wh, String vwName)
    {
        super(wh, vwName);
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        return retrieveByDirID(new DDDAgentSite());
    }

    /**
     * The agent sites of the warehouse, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return listChildren(new DDDAgentSite(), null, null, children);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new AgentSiteProperties(DVWStringPool.get(4))};
    }
}
