package zallatec;

import common.ErrorHandler;

import zallatec_com.VWRC;

/**
 * A modeler action whose work runs only after the diagram's model has been saved.
 */
public class ModelerForceSaveAction extends ModelerNeedModelAction
{
    public ModelerForceSaveAction(String name)
    {
        super(name);
    }

    /** needDiagram: the action needs the saved diagram (every such action saves it first) */
    public ModelerForceSaveAction(String name, int needDiagram)
    {
        super(name);
    }

    /** saves the open model when it has changes, then runs the work; a failed save stops it */
    public void runWhenModelSaved(Runnable work)
    {
        ProcessNetworkModel model = (ProcessNetworkModel)getModel();
        if (model != null && model.changed)
        {
            VWRC rc = model.save();
            if (rc.hasError())
            {
                ErrorHandler.handleError(frame, rc);
                return;
            }
        }
        work.run();
    }
}
