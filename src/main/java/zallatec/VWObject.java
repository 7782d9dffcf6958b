package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import navigator.NavAction;
import navigator.NavCatalogColumn;
import navigator.NavFilterCriteria;
import navigator.NavObject;
import navigator.ObjectCollection;

/**
 * Base of every navigator object of the warehouse. It wraps one DDD object, which the subclass
 * makes in createDDDObject, and knows its directory id, its parent and its warehouse. A
 * "DELETE" notification to the observers tells the navigator to drop the node.
 */
public class VWObject extends NavObject implements common.LockObjectInterface, VWObservable
{
    protected Warehouse warehouse = null;
    protected DDDDIRId dirID = null;
    protected VWObject parent = null;
    protected int custom = 0;
    protected boolean disconnected = false;
    protected int numberOfColumns = 1;
    protected boolean isContainer = true;

    private DDDDIRBase dddObject = null;
    /** children given by setChildren; when set, getChildren returns them */
    protected Vector presetChildren = null;
    private ObjectCollection lastRetrievedCollection = null;

    private static ImageIcon blankIcon = null;

    private static NavCatalogColumn detailColumns[] =
    {
        new NavCatalogColumn(DVWStringPool.get(15), NavObject.class, 30)
    };

    public VWObject()
    {
    }

    public VWObject(String vwName)
    {
        super(vwName);
    }

    public VWObject(Warehouse wh, String vwName)
    {
        super(vwName);
        warehouse = wh;
    }

    /**
     * Takes name and directory id from the DDD object. The DDD object itself is not kept, since
     * callers pass list cursors that move on; getDDDObject retrieves it again by id.
     */
    public VWObject(Warehouse wh, DDDDIRBase ddd)
    {
        warehouse = wh;
        if (ddd != null)
        {
            setName(ddd.getName());
            dirID = ddd.getDIRId();
        }
    }

    /**
     * Makes the DDD object of this navigator object; subclasses retrieve it by dirID.
     */
    protected DDDDIRBase createDDDObject()
    {
        return null;
    }

    /**
     * dddObject, retrieved by dirID when this object has one; for createDDDObject.
     */
    protected DDDDIRBase retrieveByDirID(DDDDIRBase dddObject)
    {
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    public DDDDIRBase getDDDObject()
    {
        if (dddObject == null)
            dddObject = createDDDObject();
        return dddObject;
    }

    public Warehouse getWarehouse()
    {
        return warehouse;
    }

    public DDDDIRId getDirID()
    {
        return dirID;
    }

    public void setDirID(DDDDIRId id)
    {
        dirID = id;
    }

    public boolean isNewObject()
    {
        return dirID == null;
    }

    public String getNameForInfoArea()
    {
        return getName();
    }

    public String getFullName()
    {
        return getName();
    }

    public VWObject getParentObject()
    {
        return parent;
    }

    public void setParentObject(VWObject p)
    {
        parent = p;
    }

    public int getCustom()
    {
        return custom;
    }

    public void setCustom(int customId)
    {
        custom = customId;
    }

    public boolean isDisconnected()
    {
        return disconnected;
    }

    public void setDisconnected(boolean b)
    {
        disconnected = b;
    }

    /**
     * Objects of the same class with the same directory id are equal; objects without an id
     * are equal only to themselves.
     */
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (o == null || o.getClass() != getClass())
            return false;
        DDDDIRId id = getDirID();
        return id != null && id.equals(((VWObject)o).getDirID());
    }

    public int hashCode()
    {
        DDDDIRId id = getDirID();
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    // ------------------------------------------------------------- navigator tree members

    /**
     * Fixes the children this object shows, for folders and for the trees of the dialogs.
     */
    public void setChildren(Vector children)
    {
        presetChildren = children;
    }

    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        if (presetChildren != null)
        {
            for (int i = 0; i < presetChildren.size(); i++)
                children.addElement(presetChildren.elementAt(i));
        }
        return new VWRC();
    }

    /**
     * Adds to children one object of this object's class, with parentObject as parent, for each
     * row that dddObject lists: the targets of relationName from parentObject, or all rows when
     * relationName is null.
     */
    protected VWRC listChildren(DDDDIRBase dddObject, String relationName, VWObject parentObject, Vector children)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "VWObject", this,
                                       "listChildren(DDDDIRBase dddObject, String relationName, VWObject parentObject, Vector children)");

        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = dddObject.listIdsAndNames(relationName, relationName == null ? null : parentObject.getDirID(), true, ids, names);
        for (int i = 0; i < ids.size(); i++)
        {
            VWObject child = ObjectCollection_VW.newObject(getClass().getName(), warehouse);
            child.setName((String)names.elementAt(i));
            child.setDirID((DDDDIRId)ids.elementAt(i));
            child.setParentObject(parentObject);
            children.addElement(child);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    public boolean isLeaf()
    {
        return !isContainer;
    }

    /**
     * The popup of a folder of objects of this class (asked of the folder's prototype).
     */
    public NavAction[] getFolderPopupActions()
    {
        return new NavAction[0];
    }

    public ContainerColumn[] getDetailColumns()
    {
        return detailColumns;
    }

    public Icon getIcon(int option)
    {
        return getIcon("");
    }

    public Icon getIcon()
    {
        return getIcon(2);
    }

    /**
     * The collection the navigator last showed this object's children in.
     */
    public ObjectCollection getLastRetrievedCollection()
    {
        return lastRetrievedCollection;
    }

    public void setLastRetrievedCollection(ObjectCollection c)
    {
        lastRetrievedCollection = c;
    }

    /** tells the observers, the navigator among them, "UPDATE": the object (its name, say) changed */
    public void notifyUpdate()
    {
        setChanged();
        notifyObservers("UPDATE");
    }

    // ------------------------------------------------------------- static helpers

    /**
     * Images are not shipped: every image name gives the same blank icon of the usual size.
     */
    public static ImageIcon getIcon(String imageName)
    {
        if (blankIcon == null)
            blankIcon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        return blankIcon;
    }

    /**
     * Line breaks become blanks, so a text fits on one line of the details list.
     */
    public static String removeCRLF(String str)
    {
        if (str == null)
            return str;
        return str.replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ');
    }

    /**
     * Returns the elements of a that are not in b.
     */
    public static Vector vectorSubtract(Vector a, Vector b)
    {
        Vector result = new Vector();
        for (int i = 0; i < a.size(); i++)
        {
            if (!b.contains(a.elementAt(i)))
                result.addElement(a.elementAt(i));
        }
        return result;
    }

    /**
     * Removes from a every element that is in b.
     */
    public static void vectorSubtractMutate(Vector a, Vector b)
    {
        for (int i = a.size() - 1; i >= 0; i--)
        {
            if (b.contains(a.elementAt(i)))
                a.removeElementAt(i);
        }
    }

    /**
     * Finds in the collection an object of the given class (such as a process step wrapping a
     * step or table) that has the directory id of obj; null when there is none.
     */
    public static Object searchFor(VWObject obj, Class cls, ObjectCollection c)
    {
        Vector children = c.getChildObjects();
        for (int i = 0; i < children.size(); i++)
        {
            Object child = children.elementAt(i);
            if (cls.isInstance(child) && obj.getDirID() != null &&
                obj.getDirID().equals(((VWObject)child).getDirID()))
                return child;
        }
        return null;
    }
}
