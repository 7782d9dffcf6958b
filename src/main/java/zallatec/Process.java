package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProcess;

import java.util.Vector;

import navigator.NavAction;
import navigator.NavFilterCriteria;

/**
 * A process of a subject area: a set of steps and the data resources they link. Its steps are
 * Process_TO_BV relationships, the steps of other processes it shows (shortcuts)
 * Process_TO_BVShortcut, its tables Process_TO_DR.
 */
public class Process extends VWObject
{
    /** the shortcuts given by setUnlinkedObjects, stored by update */
    private Vector unlinkedObjects = null;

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
        return retrieveByDirID(new DDDProcess());
    }

    /**
     * The prototype of a subject area's folder lists the processes of the subject area (its
     * parent); a process lists its steps and shortcuts, then its tables.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Process", this,
                                       "getChildren(Vector children, NavFilterCriteria filterCriteria, Retryable guiContext)");

        if (isNewObject())
            return (CommonContext)CommonTrace.exit(trace, listChildren(new DDDProcess(), "Subject_TO_Process", parent, children));
        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDBusinessView().listIdsAndNames("Process_TO_BV", dirID, true, ids, names);
        for (int i = 0; i < ids.size(); i++)
            children.addElement(new ProgramProcessStep((Step)child(new Step(warehouse, (String)names.elementAt(i)), ids, i, this), this));

        ids.removeAllElements();
        names.removeAllElements();
        if (!rc.hasError())
            rc = new DDDBusinessView().listIdsAndNames("Process_TO_BVShortcut", dirID, true, ids, names);
        for (int i = 0; i < ids.size(); i++)
            children.addElement(new ProgramProcessStep((Step)child(new StepShortcut(new Step(warehouse, (String)names.elementAt(i))), ids, i, this), this));

        Vector drs = new Vector();
        if (!rc.hasError())
            rc = DataResource.getDRsForProcess(this, drs);
        for (int i = 0; i < drs.size(); i++)
            children.addElement(new TableProcessStep((DataResource)drs.elementAt(i), this));
        return (CommonContext)CommonTrace.exit(trace, rc);
    }

    /** obj with the i-th id and the parent */
    private static VWObject child(VWObject obj, Vector ids, int i, VWObject parent)
    {
        obj.setDirID((DDDDIRId)ids.elementAt(i));
        obj.setParentObject(parent);
        return obj;
    }

    /** a process shows the columns of its steps (those of its first child) */
    public ContainerColumn[] getDetailColumns()
    {
        return isNewObject() ? super.getDetailColumns() : null;
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {
            new ProcessPropertiesAction(DVWStringPool.get(4)),
            new EditProcessAction(DVWStringPool.get(9700)),
            null,
            new ScheduleNotebook(DVWStringPool.get(9601), ScheduleNotebook.actionTypeSchedule),
            new ScheduleNotebook(DVWStringPool.get(9602), ScheduleNotebook.actionTypeProcessTaskFlow),
            new ScheduleNotebook(DVWStringPool.get(9603), ScheduleNotebook.actionTypeNotification)};
    }

    /**
     * The directory ids of the steps of other processes that this process shows as shortcuts
     * (Process_TO_BVShortcut).
     */
    public Vector getUnlinkedObjects(VWRC rc)
    {
        Vector ids = new Vector();
        VWRC listRC = new DDDBusinessView().listIdsAndNames("Process_TO_BVShortcut", dirID, true, ids, new Vector());
        if (listRC.hasError())
            rc.addContext(listRC);
        return ids;
    }

    /** the shortcuts that the next update stores */
    public void setUnlinkedObjects(Vector unlinkedObjects)
    {
        this.unlinkedObjects = unlinkedObjects;
    }

    /**
     * Stores the process and, after setUnlinkedObjects, its shortcuts.
     */
    public VWRC update()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Process", this, "update()");

        VWRC rc = getDDDObject().update();
        if (!rc.hasError() && unlinkedObjects != null)
        {
            Vector stored = getUnlinkedObjects(rc);
            Vector gone = vectorSubtract(stored, unlinkedObjects);
            Vector added = vectorSubtract(unlinkedObjects, stored);
            for (int i = 0; i < gone.size() && !rc.hasError(); i++)
                rc = DDDDIRBase.removeRelationship("Process_TO_BVShortcut", dirID, (DDDDIRId)gone.elementAt(i));
            for (int i = 0; i < added.size() && !rc.hasError(); i++)
                rc = DDDDIRBase.addRelationship("Process_TO_BVShortcut", dirID, (DDDDIRId)added.elementAt(i));
            unlinkedObjects = null;
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /** takes the table out of the process; the table stays in the warehouse */
    public VWRC removeDataResource(DataResource dr)
    {
        return DDDDIRBase.removeRelationship("Process_TO_DR", dirID, dr.getDirID());
    }

    /** adds the shortcuts the process shows (Process_TO_BVShortcut), with the process as parent */
    public VWRC getLinkedShortcuts(Vector shortcuts)
    {
        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDBusinessView().listIdsAndNames("Process_TO_BVShortcut", dirID, true, ids, names);
        for (int i = 0; i < ids.size(); i++)
            shortcuts.addElement(child(new StepShortcut(new Step(warehouse, (String)names.elementAt(i))), ids, i, this));
        return rc;
    }

    /** the DDD object of the process, as the business view it is */
    public DDDDIRBase getDDDObjectOpen()
    {
        return getDDDObject();
    }
}
