/* Stand-in for the Control Center's container: a details list of ObjectDataInterface rows. */
package common;

import javax.swing.JFrame;
import javax.swing.event.ListSelectionListener;

public class CommonContainer extends javax.swing.JPanel
{
    // PENDING wip
    public CommonContainer(JFrame frame, GenericObjectVector objects, boolean multipleSelection, boolean showDetails, String profileKey, String title)
    {
    }

    // PENDING wip
    public void setRequired(boolean required)
    {
    }

    // PENDING wip
    public void createContainer()
    {
    }

    // PENDING wip
    public void addListSelectionListenerToContainer(ListSelectionListener l)
    {
    }

    // PENDING wip
    public void addMouseListenerToContainer(ObjectDataContainerPopupAdapter adapter)
    {
    }

    // PENDING wip
    public void replaceObjectList(GenericObjectVector objects)
    {
    }

    // PENDING wip
    public void replaceObjectList(GenericObjectVector objects, Object selection)
    {
    }

    // PENDING wip
    public void setAutoResort(boolean autoResort)
    {
    }

    // PENDING wip
    public void deselectAll()
    {
    }

    // PENDING wip
    public void insertRow(Object row)
    {
    }

    // PENDING wip
    public void removeRow(Object row)
    {
    }

    // PENDING wip
    public void objectUpdated(Object row)
    {
    }

    // PENDING wip
    public ObjectDataInterface[] getSelectedObjects()
    {
        return null;
    }
}
