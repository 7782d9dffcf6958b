package zallatec;

import java.util.Vector;

/**
 * Copy panel for steps: also offers to copy the step's target table into a chosen target.
 */
public class CopyStepPanel extends CopyVWObjectPanel
{
    // PENDING modeler
    public CopyStepPanel(VWObject obj, Vector locations, String targetLabel, String newNameLabel, String targetTableLabel)
    {
        super(obj, locations, targetLabel, newNameLabel);
    }

    // PENDING modeler
    public boolean isCopyTargetSelected()
    {
        return false;
    }

    // PENDING modeler
    public Target getSelectedTarget()
    {
        return null;
    }

    // PENDING modeler
    public void setAvailableTargets(Vector targets)
    {
    }

    // PENDING modeler
    public void setAllowTargetTableCopy(boolean allow)
    {
    }
}
