package zallatec;

import java.util.Vector;

public class TableSelectionTreeModifier
{
    // PENDING modeler
    public TableSelectionTreeModifier(int objectTypes)
    {
    }

    // PENDING modeler
    public void setShowObjects(Vector objects)
    {
    }
}
