/* Stand-in for the Control Center's navigator object: a node of the navigator tree, observable so that the tree follows its changes; subclasses override the node members. */
package navigator;

import java.util.Vector;

import javax.swing.Icon;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;

public class NavObject extends java.util.Observable
{
    private String name;

    public NavObject()
    {
    }

    public NavObject(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return getName();
    }

    /** Fills children with the child objects; a null or error-free context means success. */
    public CommonContext getChildren(Vector children, NavFilterCriteria filterCriteria, Retryable guiContext)
    {
        return null;
    }

    public boolean isLeaf()
    {
        return true;
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[0];
    }

    /** Fills one value per detail column; the first is the object itself. */
    public void getDisplayData(Object[] columnData)
    {
        columnData[0] = this;
    }

    public ContainerColumn[] getDetailColumns()
    {
        return new ContainerColumn[0];
    }

    /** The object's icon of the given size; null lets the tree use its own. */
    public Icon getIcon(int size)
    {
        return null;
    }
}
