package zallatec;

import java.util.Vector;

/**
 * Panel that picks the location and the new name of the objects being copied.
 */
public class CopyVWObjectPanel extends MoveVWObjectPanel
{
    // PENDING modeler
    public CopyVWObjectPanel(VWObject obj, Vector locations, String targetLabel, String newNameLabel)
    {
        super(obj, locations, targetLabel, newNameLabel);
    }

    // PENDING modeler
    public String getNewName()
    {
        return null;
    }

    // PENDING modeler
    public void setNewName(String name)
    {
    }
}
