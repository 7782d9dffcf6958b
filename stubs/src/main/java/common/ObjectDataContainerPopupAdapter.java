/* Stand-in for the Control Center's popup adapter of a container: shows the selected rows' popup menu. */
package common;

import javax.swing.JFrame;

public class ObjectDataContainerPopupAdapter
{
    // PENDING wip
    public ObjectDataContainerPopupAdapter(JFrame frame)
    {
    }

    // PENDING wip
    public void setCheckAllObjects(boolean checkAll)
    {
    }
}
