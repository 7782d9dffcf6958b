package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;

import java.util.Vector;

import navigator.ObjectCollection;
import navigator.ShowRelatedInterface;

/**
 * A step of a process in the navigator.
 */
public class Step extends BaseStep
{
    public Step(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    public Step(Warehouse wh, DDDBusinessView dddStep)
    {
        super(wh, dddStep, null);
    }

    public Step(Warehouse wh, DDDBusinessView dddStep, Program p)
    {
        super(wh, dddStep, p);
    }

    // PENDING processes
    public CommonContext remove()
    {
        return new VWRC();
    }

    // PENDING steps
    public void releasePopulatedValues()
    {
    }

    // PENDING modeler
    public VWRC copy(Step original, String qualifiedTarget, Target target)
    {
        return new VWRC();
    }

    // PENDING modeler
    public VWRC move(Process process, boolean notify, Vector movedObjects)
    {
        return new VWRC();
    }

    // PENDING processes
    public String getShowRelatedTypeForInfoArea()
    {
        return null;
    }

    // PENDING processes
    public String[] getRelatedObjectKeys()
    {
        return null;
    }

    // PENDING processes
    public String[] getRelatedObjectTypes()
    {
        return null;
    }

    // PENDING processes
    public ObjectCollection getRelatedObjects(String which, String folder, Retryable gui)
    {
        return null;
    }

    // PENDING processes
    public ContainerColumn[] getRelatedObjectColumns(ShowRelatedInterface model, String folder)
    {
        return null;
    }
}
