package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;
import common.Remove;

import zallatec_com.VWRC;

import zallatec_ddd.DDDAttribute;
import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProcess;
import zallatec_ddd.DDDProgFunc;

import java.util.Vector;

import navigator.NavAction;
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

    /**
     * Deletes the step from the warehouse, with its links, and tells its observers "DELETE".
     */
    public CommonContext remove()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Step", this, "remove()");

        VWRC rc = DDDBusinessView.destroyId(dirID, true);
        if (!rc.hasError())
        {
            setChanged();
            notifyObservers("DELETE");
        }
        return (CommonContext)CommonTrace.exit(trace, rc);
    }

    /**
     * Schedule, task flow, notification and properties; Remove From Process for a shortcut and Remove
     * (delete) for a step, each enabled only where it applies.
     */
    public NavAction[] getPopupActions()
    {
        NavAction removeFromProcess = new RemoveFromProcess(DVWStringPool.get(105));
        NavAction remove = new Remove(DVWStringPool.get(9604));
        removeFromProcess.setEnabled(this instanceof StepShortcut);
        remove.setEnabled(!(this instanceof StepShortcut));
        NavAction[] actions = {
            new ScheduleNotebook(DVWStringPool.get(9601), ScheduleNotebook.actionTypeSchedule),
            new ScheduleNotebook(DVWStringPool.get(9602), ScheduleNotebook.actionTypeTaskFlow),
            new ScheduleNotebook(DVWStringPool.get(9603), ScheduleNotebook.actionTypeNotification),
            new StepPropertiesNotebook.PropertiesAction(DVWStringPool.get(4)),
            mode(9812, 2),
            mode(9813, 4),
            mode(9814, 1),
            null,
            new StepCopyAction(DVWStringPool.get(9701)),
            new StepMoveAction(DVWStringPool.get(9702)),
            new StepChangeTarget(DVWStringPool.get(9703)),
            null,
            removeFromProcess,
            remove};
        // a step of a publish program (its executable FLGNX..., as FLGNXOLN) shows its publishing parameters
        Program program = getProgram();
        String exe = program == null ? null : ((DDDProgFunc)program.getDDDObject()).getExecutable();
        if (!String.valueOf(exe).startsWith("FLGNX"))
            return actions;
        NavAction[] all = new NavAction[actions.length + 1];
        all[0] = new PublishProperties(DVWStringPool.get(10123), exe);
        System.arraycopy(actions, 0, all, 1, actions.length);
        return all;
    }

    /** the action that changes the step's mode to status; off in that mode and on a shortcut */
    private NavAction mode(int text, int status)
    {
        NavAction action = new StepModeAction(DVWStringPool.get(text), status);
        action.setEnabled(!(this instanceof StepShortcut) && getStatus() != status);
        return action;
    }

    /** drops the bean, so that the step's values are read again */
    public void releasePopulatedValues()
    {
        bean = null;
    }

    /**
     * Makes this new step a copy of the original with its parameters, sources and targets. Given a
     * qualified table name, the target is a copy of the original's first target table, made in
     * the given warehouse target.
     */
    public VWRC copy(Step original, String qualifiedTarget, Target target)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Step", this, "copy(Step original, String qualifiedTarget, Target target)",
                                       new Object[] {original, qualifiedTarget, target});

        ((DDDBusinessView)getDDDObject()).copyFrom((DDDBusinessView)original.getDDDObject());
        program = original.getProgram();
        VWRC rc = createStep();
        if (!rc.hasError() && program != null)
            rc = program.saveParms(this, program.fetchParmValues(original, rc));
        Vector sources = new Vector();
        Vector targets = new Vector();
        if (!rc.hasError())
            rc = original.getLinks(3, sources);
        if (!rc.hasError())
            rc = original.getLinks(4, targets);
        if (!rc.hasError() && qualifiedTarget != null && targets.size() > 0)
        {
            BaseDataResource from = (BaseDataResource)targets.elementAt(0);
            Table table = new Table(warehouse, "");
            table.setParentObject(target);
            int dot = qualifiedTarget.indexOf('.');
            table.ddd().setSchemaName(qualifiedTarget.substring(0, dot));
            table.ddd().setName(qualifiedTarget.substring(dot + 1));
            table.ddd().setDesc(from.getComments());
            Vector columns = new Vector();
            for (int i = 0; i < from.getColumnList().size(); i++)
            {
                Attribute column = new Attribute(warehouse, (DDDAttribute)((VWObject)from.getColumnList().elementAt(i)).getDDDObject());
                column.setDirID(null);
                columns.addElement(column);
            }
            table.setColumnList(columns);
            rc = table.save();
            targets.removeAllElements();
            targets.addElement(table);
        }
        if (!rc.hasError())
            rc = setLinks(3, sources, null);
        if (!rc.hasError())
            rc = setLinks(4, targets, null);
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /**
     * Puts the step into the process. A step that leaves another process stays there as a
     * shortcut; the process gets the tables the step links to. The step and the tables the
     * process gets are added to movedObjects; with notify, the navigator drops the step from
     * where it was.
     */
    public VWRC move(Process process, boolean notify, Vector movedObjects)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Step", this, "move(Process process, boolean notify, Vector movedObjects)",
                                       new Object[] {process, new Boolean(notify)});

        Vector ids = new Vector();
        VWRC rc = new DDDProcess().listIdsAndNames("Process_TO_BV", dirID, false, ids, new Vector());
        if (rc.hasError() || ids.contains(process.getDirID()))
            return (VWRC)CommonTrace.exit(trace, rc);
        for (int i = 0; i < ids.size() && !rc.hasError(); i++)
        {
            rc = DDDDIRBase.removeRelationship("Process_TO_BV", (DDDDIRId)ids.elementAt(i), dirID);
            if (!rc.hasError())
                rc = DDDDIRBase.addRelationship("Process_TO_BVShortcut", (DDDDIRId)ids.elementAt(i), dirID);
        }
        // a shortcut the process had to the step gives way to the step
        DDDDIRBase.removeRelationship("Process_TO_BVShortcut", process.getDirID(), dirID);
        if (!rc.hasError())
            rc = DDDDIRBase.addRelationship("Process_TO_BV", process.getDirID(), dirID);
        if (rc.hasError())
            return (VWRC)CommonTrace.exit(trace, rc);
        movedObjects.addElement(this);

        Vector drs = new Vector();
        Vector inProcess = new Vector();
        getLinks(3, drs);
        getLinks(4, drs);
        rc = DataResource.getDRsForProcess(process, inProcess);
        drs = vectorSubtract(drs, inProcess);
        for (int i = 0; i < drs.size() && !rc.hasError(); i++)
        {
            rc = DDDDIRBase.addRelationship("Process_TO_DR", process.getDirID(), ((VWObject)drs.elementAt(i)).getDirID());
            movedObjects.addElement(drs.elementAt(i));
        }
        setParentObject(process);
        if (notify)
        {
            setChanged();
            notifyObservers("DELETE");
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    // A step shows no related objects in the information area (null, as ProcessStep).

    public String getShowRelatedTypeForInfoArea()
    {
        return null;
    }

    public String[] getRelatedObjectKeys()
    {
        return null;
    }

    public String[] getRelatedObjectTypes()
    {
        return null;
    }

    public ObjectCollection getRelatedObjects(String which, String folder, Retryable gui)
    {
        return null;
    }

    public ContainerColumn[] getRelatedObjectColumns(ShowRelatedInterface model, String folder)
    {
        return null;
    }
}
