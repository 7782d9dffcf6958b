package zallatec;

import java.util.Vector;

import navigator.NavAction;

public class StepModifyDataLinksAction extends NavAction
{
    // PENDING modeler
    public StepModifyDataLinksAction(ProcessNetworkModel model)
    {
    }

    // PENDING modeler
    public void setTargetDataLinks(Vector dataResources)
    {
    }
}
