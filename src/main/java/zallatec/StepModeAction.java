/*
 * Switches a step to the mode given at construction when the user picks the action. It prepares
 * the step's bean, lets the bean validate the change, and only then sets the status. Each step
 * runs only if the one before had no error, so the frame shows the first failure.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.ErrorHandler;

import zallatec_com.VWRC;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
 * Changes the mode of a step to development (1), test (2) or production (4) once its bean has
 * checked the change.
 */
public class StepModeAction extends NavAction
{
    private int toStatus;

    public StepModeAction(String name, int toStatus)
    {
        super(name);
        this.toStatus = toStatus;
    }

    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "StepModeAction", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {evt, obj, selectedObjs, frame});

        // A ProgramProcessStep wraps its step, so the action takes that step; any other object
        // must be a Step, or the cast fails.
        Step step = obj instanceof ProgramProcessStep ? ((ProgramProcessStep)obj).getStep() : (Step)obj;
        VWRC rc = step.prepareStepForDisplay(3);
        if (!rc.hasError())
            rc = step.getBean().validateStatusChangeTo(toStatus);
        if (!rc.hasError())
            rc = step.setStatus(toStatus);
        if (rc.hasError())
            ErrorHandler.handleError(frame, rc);
        CommonTrace.exit(trace);
    }
}
