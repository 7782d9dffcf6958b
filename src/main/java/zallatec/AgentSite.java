package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import java.util.Vector;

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

    // PENDING admin
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return super.getChildren(children, filterCriteria, guiContext);
    }
}
