package zallatec;

import zallatec_com.VWRC;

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

    // PENDING processes
    public Step createParentStep(VWRC rc)
    {
        return null;
    }
}
