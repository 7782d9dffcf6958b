package zallatec;

import java.util.Vector;

public class TableSelectionPanel
{
    // PENDING modeler
    public Vector getSelectedItems()
    {
        return null;
    }

    // PENDING modeler
    public void setRHSTreeObjects(Vector objects)
    {
    }

    // PENDING modeler
    public SloshBucket getSlosh()
    {
        return null;
    }

    /** The two-sided chooser of the panel: available objects on the left, chosen on the right. */
    public static class SloshBucket
    {
        // PENDING modeler
        public Object getRightPanel(int index)
        {
            return null;
        }
    }
}
