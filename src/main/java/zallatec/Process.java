package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDProcess;

import java.util.Vector;

/**
 * A process of a subject area: a set of steps and the data resources they link.
 */
public class Process extends VWObject
{
    public Process(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    /**
     * A second navigator object for the same process, as the modeler works on.
     */
    public Process(Process original)
    {
        super(original.getWarehouse(), original.getName());
        dirID = original.getDirID();
        parent = original.getParentObject();
        custom = original.getCustom();
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDProcess dddObject = new DDDProcess();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    // PENDING processes
    public Vector getUnlinkedObjects(VWRC rc)
    {
        return null;
    }

    // PENDING processes
    public void setUnlinkedObjects(Vector unlinkedObjects)
    {
    }

    // PENDING processes
    public VWRC update()
    {
        return new VWRC();
    }

    // PENDING processes
    public VWRC removeDataResource(DataResource dr)
    {
        return new VWRC();
    }

    // PENDING modeler
    public VWRC getLinkedShortcuts(Vector shortcuts)
    {
        return new VWRC();
    }

    // PENDING modeler
    public DDDDIRBase getDDDObjectOpen()
    {
        return null;
    }
}
