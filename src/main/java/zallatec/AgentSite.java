package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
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
        DDDAgentSite dddObject = new DDDAgentSite();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    /**
     * The agent sites of the warehouse, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "AgentSite", this, "getChildren(Vector children, NavFilterCriteria filterCriteria, Retryable guiContext)");

        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDAgentSite().listIdsAndNames(null, null, false, ids, names);
        for (int i = 0; i < ids.size(); i++)
        {
            AgentSite child = new AgentSite(warehouse, (String)names.elementAt(i));
            child.setDirID((DDDDIRId)ids.elementAt(i));
            children.addElement(child);
        }
        return (CommonContext)CommonTrace.exit(trace, rc);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new AgentSiteProperties(DVWStringPool.get(4))};
    }
}
