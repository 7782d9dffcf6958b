package zallatec;

import java.util.Vector;

public class ProcessNetworkModel
{
    // PENDING modeler
    public void getStepAndDataNodes(Vector stepNodes, Vector dataNodes)
    {
    }

    // PENDING modeler
    public void setIgnoreUpdates(boolean ignore)
    {
    }

    // PENDING modeler
    public void insertStep(Step step)
    {
    }

    // PENDING modeler
    public void validateShortcuts(Step[] steps)
    {
    }
}
