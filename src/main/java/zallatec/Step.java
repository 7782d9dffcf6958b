package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;
import common.Remove;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;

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
     * Schedule, task flow and notification; Remove From Process for a shortcut and Remove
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
            null,
            removeFromProcess,
            remove};
        // a step of a publish program (named FLGNX..., as FLGNXOLN) shows its publishing parameters
        Program program = getProgram();
        if (program == null || !String.valueOf(program.getName()).startsWith("FLGNX"))
            return actions;
        NavAction[] all = new NavAction[actions.length + 1];
        all[0] = new PublishProperties(DVWStringPool.get(10123), program.getName());
        System.arraycopy(actions, 0, all, 1, actions.length);
        return all;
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
