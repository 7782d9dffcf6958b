package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProcess;

import java.util.Vector;

/**
 * A shortcut in one process to a step of another process.
 */
public class StepShortcut extends Step
{
    public StepShortcut(Step step)
    {
        super(step.getWarehouse(), step.getName());
        setDirID(step.getDirID());
        program = step.program;
    }

    /**
     * The step this shortcut stands for, with the process that holds it (Process_TO_BV) as
     * parent.
     */
    public Step createParentStep(VWRC rc)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "StepShortcut", this, "createParentStep(VWRC rc)");

        Step step = new Step(warehouse, getName());
        step.setDirID(dirID);
        step.program = program;
        Vector ids = new Vector();
        Vector names = new Vector();
        rc.setCode(new DDDProcess().listIdsAndNames("Process_TO_BV", dirID, false, ids, names).getCode());
        if (ids.size() > 0)
        {
            Process process = new Process(warehouse, (String)names.elementAt(0));
            process.setDirID((DDDDIRId)ids.elementAt(0));
            step.setParentObject(process);
        }
        return (Step)CommonTrace.exit(trace, step);
    }
}
