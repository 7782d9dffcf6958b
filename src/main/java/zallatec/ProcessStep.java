package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;
import common.Remove;

import zallatec_com.VWRC;

import java.text.DateFormat;
import java.util.Vector;

import javax.swing.ImageIcon;

import navigator.NavAction;
import navigator.NavCatalogColumn;
import navigator.NavFilterCriteria;
import navigator.NavObject;

/**
 * Navigator object for a step of a process: a leaf with no children, related objects or find
 * support.
 */
public class ProcessStep extends VWObject
{
    Warehouse  warehouse;
    Process    process;
    ProcessNetworkModel model = null;
    /**
     * Seven detail columns. The constructor sets numberOfColumns from this length, but
     * getDisplayData fills only the first.
     */
    private static NavCatalogColumn detailColumns[] =
    {
        new NavCatalogColumn(DVWStringPool.get(15),
                             NavObject.class, 30),
        new NavCatalogColumn(DVW1StringPool.get(136),
                             String.class, 10),
        new NavCatalogColumn(DVW1StringPool.get(137),
                             String.class, 10),
        new NavCatalogColumn(DVW1StringPool.get(138),
                             DateFormat.class, 15),
        new NavCatalogColumn(DVW1StringPool.get(145),
                             String.class, 10),
        new NavCatalogColumn(DVW1StringPool.get(139),
                             String.class, 15),
        new NavCatalogColumn(DVW1StringPool.get(140),
                             String.class, 70)
    };

    /**
     * Static, so every ProcessStep shares one filter history slot.
     */
    private static NavFilterCriteria prevFilterCriteria[] = new NavFilterCriteria[1];
    /**
     * Shared by all instances and returned as is by getDefaultIcons, so changing an element
     * affects every step.
     */
    private static ImageIcon icons[] = new ImageIcon[3];

    static
    {
       icons[2] = getIcon("images/nvschm.gif");
       icons[0] = getIcon("images/nvschmf1.gif");
       icons[1] = getIcon("images/nvschmf2.gif");
    };

    public ProcessStep(Warehouse wh,
                       String vwName,
                       Process proc)
    {
        super(vwName);

        warehouse = wh;
        process   = proc;
        numberOfColumns = detailColumns.length;
        isContainer = false;
    }

    public void getDisplayData(Object[] columnData)
    {
      columnData[0] = this;
    }

    /*
     *  Return the warehouse.
     */

    public Warehouse getWarehouse()
    {
        return warehouse;
    }

    /**
     * Use the info area name of the parent if there is one, otherwise this object's name
     */
    public String getNameForInfoArea() {
       // Walks up the parents until one has none. Only that top object's name is used, with a
       // leading space.
       VWObject pObj = this.getParentObject();
       String retval = null;
       if (pObj != null) {
           retval = pObj.getNameForInfoArea();
       } else {
           retval = " " + getName().trim();
       }
       return(retval);
    }

    /*
     *  Return the model, if there is one assigned.
     */

    public ProcessNetworkModel getModel()
    {
        return model;
    }

    public void setModel (ProcessNetworkModel m)
    {
        model = m;
    }

   /*
    *  Return the table columns
    */

   public ContainerColumn[] getDetailColumns()
   {
       return detailColumns;
   }

   /*
    *  Does this objects type have related objects?
    */

   public String[] getRelatedObjectKeys()
   {
      return null;
   }

     /*
      *  Find the related objects that match this key
      */

   public CommonContext getRelatedObjects(String    key,
                                    Vector    returnVec)
   {
       return null;
   }

  /*
   *  Find my children
   */

  public CommonContext getChildren(Vector children,
                        NavFilterCriteria filterCriteria,
                         Retryable guiContext)
   {
       // Always an empty result; children is never filled.
       return new VWRC();
   }

  /*
   *  Find children of this object that match the filter criteria
   */

  public CommonContext findChildren(Vector children,
                         NavFilterCriteria filterCriteria,
                         Retryable guiContext)
   {
       // The filter is ignored, so this returns the same as getChildren.
       return getChildren(children, null, guiContext);
   }

  /*
   *  Is this object a leaf?
   */

  public boolean isLeaf()
  {
      return true;
  }

  /*
  *  Return the default icons for this object type
  */

  public javax.swing.ImageIcon[] getDefaultIcons()
  {
      return icons;
  }

  /*
  *  Get a list of objecttypes for find
  */

  public String[] getFindObjectTypes()
  {
      return null;
  }

  /*
  *  Get a list of columns for the find dialog, based on this object
  */

  public NavCatalogColumn[] getFindColumns(String objectType)
  {
      return null;
  }

  /*
   * Return the set of prior filter Criteria
   */

  public NavFilterCriteria[] getPrevFilterCriteria()
  {
      return prevFilterCriteria;
  }

  public static NavCatalogColumn[] getBestFindColumns(Object cls)
  {
      return null;
  }

 /*
    * Find the Remove or DeleteObj action so it may be replaced by the delete
    *   action appropiate to the object
    */
   protected int findRemoveAction(NavAction[] actions)
   {
        // First index holding a Remove or ModelerDeleteObj, skipping nulls; -1 when there is none.
        int     removeIndex = -1;
        /* search for the REMOVE action */
        for(int aIdx = 0; aIdx < actions.length && removeIndex == -1; aIdx++)
        {
            if (actions[aIdx] != null &&
                (actions[aIdx] instanceof Remove ||
                  actions[aIdx] instanceof ModelerDeleteObj))
                {
                    removeIndex = aIdx;
                }
        }
        return removeIndex;
   }

   /*
    * Utility method to insert a new object into an array and return that array
    */
   protected NavAction[]  insertActionAt(NavAction[] actions,
                                NavAction action,
                                int indexPosition)
   {
        NavAction[]  newActions;

        // Returns a new array one longer and leaves actions unchanged. indexPosition must be 0 to
        // actions.length, otherwise an array index goes out of bounds. For example, inserting X at
        // 1 into [A, B, C] gives [A, X, B, C].
        newActions =  new NavAction[actions.length+1];
        for(int i=0; i < newActions.length; i++)
        {
                if( i < indexPosition )
                    newActions[i] = actions[i];
                else if( i == indexPosition )
                    newActions[i] = action;
                else if( i > indexPosition )
                   newActions[i] = actions[i-1];
        }
        return newActions;
    }
}
