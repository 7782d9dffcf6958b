package zallatec;

import navigator.NavAction;

public class WIPLegendAction extends NavAction
{
    // PENDING wip
    public WIPLegendAction(WorkInProgress workInProgress)
    {
    }
}
