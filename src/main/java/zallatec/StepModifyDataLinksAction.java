package zallatec;

import common.ErrorHandler;

import zallatec_com.VWRC;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
 * Makes the step's targets the data resources given, and shows its new data links in the
 * modeler's model when there is one.
 */
public class StepModifyDataLinksAction extends NavAction
{
    private ProcessNetworkModel model;
    private Vector targets;

    public StepModifyDataLinksAction(ProcessNetworkModel model)
    {
        super("");
        this.model = model;
    }

    public void setTargetDataLinks(Vector dataResources)
    {
        targets = dataResources;
    }

    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
    {
        VWRC rc = ((BaseStep)obj).setLinks(4, targets, null);
        if (rc.hasError())
            ErrorHandler.handleError(frame, rc);
        else if (model != null)
        {
            model.removeLinks(model.nodeFor((VWObject)obj), 3);
            model.linkStep(model.nodeFor((VWObject)obj), 3);
        }
    }
}
