/* Stand-in for the Control Center's folder object: a named folder whose children, listed by a prototype object of their class, it keeps and notifies about. */
package navigator;

import java.util.Vector;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;

public class ObjectCollection extends NavObject
{
    protected NavObject prototype;
    protected NavObject parentObject;
    protected Vector children = new Vector();

    public ObjectCollection(String name)
    {
        super(name);
    }

    public ObjectCollection(String name, NavObject prototype)
    {
        super(name);
        this.prototype = prototype;
    }

    public NavObject getPrototype()
    {
        return prototype;
    }

    public void setParentObject(NavObject parent)
    {
        parentObject = parent;
    }

    public NavObject getParentObject()
    {
        return parentObject;
    }

    /** The children as last listed, added and removed. */
    public Vector getChildObjects()
    {
        return children;
    }

    /** The prototype lists the children; the folder keeps them. */
    public CommonContext getChildren(Vector childrenOut, NavFilterCriteria filterCriteria, Retryable guiContext)
    {
        if (prototype == null)
            return null;
        CommonContext rc = prototype.getChildren(childrenOut, filterCriteria, guiContext);
        children = (Vector)childrenOut.clone();
        return rc;
    }

    public boolean isLeaf()
    {
        return false;
    }

    public ContainerColumn[] getDetailColumns()
    {
        return prototype == null ? super.getDetailColumns() : prototype.getDetailColumns();
    }

    /** Adds the object and notifies the observers with it. */
    public void add(NavObject obj)
    {
        children.addElement(obj);
        setChanged();
        notifyObservers(obj);
    }

    /** Removes the object equal to the given one and notifies the observers with it. */
    public void remove(NavObject obj)
    {
        if (children.removeElement(obj))
        {
            setChanged();
            notifyObservers(obj);
        }
    }
}
