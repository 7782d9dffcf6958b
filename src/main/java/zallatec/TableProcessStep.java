package zallatec;

import com.ibm.db2.tools.common.CommonAction;
import com.ibm.db2.tools.common.CommonDateFormat;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;

import common.CommonSampleContentsInterface;
import common.RemoveInterface;
import common.TableContents;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRId;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import navigator.NavAction;

/**
 * Data warehouse center Navigator object representing a table within a process.
 */
public class TableProcessStep
  extends ProcessStep
  implements CommonSampleContentsInterface, Observer, RemoveInterface
{
  static final String strObjectType = "Table";

  static private ImageIcon[] icons = new ImageIcon[3];

  static {
    icons[2] = CommonImageRepository.getScaledIcon(CommonImageRepository.TABLE_UNMONITORED);
    icons[0] = VWObject.getIcon("images/nvschmf1.gif");
    icons[1] = VWObject.getIcon("images/nvschmf2.gif");
  }

  protected DataResource dr = null;

  /**
   * Initializes object representing a table in a process.
   *
   * @param dr table dataresource object being placed in process.
   * @param process owning process.
   */
  public TableProcessStep(DataResource dr, Process process)
  {
    // Warehouse and name come from the wrapped resource. Registering as its observer lets update()
    // relay the resource's changes to this step's observers.
    super(((BaseDataResource)dr).getWarehouse(),
          dr.getName(),
          process);
    dr.addObserver(this);

    this.dr = dr;

    // Copied once here, but getDirID() always reads the resource's current ID.
    setDirID(dr.getDirID());

    // Indicate that deleting the table from a warehouse or process is NOT the
    // same as deleting the table
    dr.setDeleteNotificationOnMove(false);
  }

  /**
   * Icon, custom type, disconnected state, names, directory ID and parent all come from the
   * wrapped resource, so the step and its table always report the same values.
   */
  public Icon getIcon(int size)
  {
    return dr.getIcon(size);
  }

  /**
   * Gets array of data values to be displayed for the table object.
   *
   * @param dataArray array to contain values to display.
   */
  public void getDisplayData(Object[] dataArray)
  {
    // Fills indices 0 to 6, so the array must hold at least seven entries.
    dataArray[ 0 ] = dr;
    dataArray[ 1 ] = " ";
    dataArray[ 2 ] = " ";

    Calendar cal;
    cal = dr.getUpdateDate();
    // Falls back to the creation date when there is no update date. The column stays blank when
    // neither is set.
    if (cal == null) cal = dr.getCreationDate();
    if (cal != null) dataArray[ 3 ] = CommonDateFormat.formatDateTimeForDisplay(cal.getTime());
    else dataArray[ 3 ] = " ";

    int intStatus = dr.getStatus();
    // Only statuses 1, 2 and 4 have display text. Any other value shows a blank.
    if (intStatus == 1)
      dataArray[ 4 ] = DVW1StringPool.get(146);
    else if (intStatus == 2)
      dataArray[ 4 ] = DVW1StringPool.get(147);
    else if (intStatus == 4)
      dataArray[ 4 ] = DVW1StringPool.get(148);
    else
      dataArray[ 4 ] = " ";

    dataArray[ 5 ] = " ";
    dataArray[ 6 ] = VWObject.removeCRLF(dr.getComments());
  }

  /**
   * Gets array of actions to appear on table's popup menu.
   *
   * @return array of actions that should appear on table's menu.
   */
  public NavAction[] getPopupActions()
  {
    NavAction[] actionArray = dr.getPopupActions();
    // Without a remove action (-1) the resource's menu is returned unchanged.
    int i = findRemoveAction(actionArray);

    if (i != -1)
    {
      // Pick the remove action's name from the data resource or its container
      int strId = 109;
      VWObject dataResourceContainer = getParentObject();
      if (dataResourceContainer == null)
      {
        if (dr instanceof View)
          strId = 108;
        else if (dr instanceof File)
          strId = 109;
      }
      else
      {
        if (dataResourceContainer instanceof Source)
          strId = 108;
        else if (dataResourceContainer instanceof Target)
          strId = 109;
      }
      // Rename the existing remove action
      CommonAction action = actionArray[ i ];
      action.setName(DVWStringPool.get(strId));

      // Add a Remove From Process action at the position of the remove action
      actionArray = insertActionAt(actionArray,
                                   new RemoveFromProcess(DVWStringPool.get(105)),
                                   i);
    }
    return actionArray;
  }

  public DataResource getTable()
  {
    return dr;
  }

  /**
   * Gets table's contents as a series of rows.
   *
   * @param tableContents object indicating settings for contents.
   * @return object providing contents of table, or null if not available.
   */
  public CommonContext getTableContents(TableContents tableContents)
  {
    CommonContext tableContentsObject = null;
    // Returns null when the resource cannot supply sample contents.
    if (dr instanceof CommonSampleContentsInterface)
      tableContentsObject = ((CommonSampleContentsInterface)dr).getTableContents(tableContents);
    return tableContentsObject;
  }

  public VWRC removeFromProcess()
  {
    CommonTrace trace = null;
    if (CommonTrace.isTrace())
      trace = CommonTrace.create("zallatec",
                                 "TableProcessStep",
                                 this,
                                 "removeFromProcess()");
    VWRC vwrc = super.process.removeDataResource(dr);
    // Observers are told "DELETE" only when the removal succeeded. Clearing them afterwards stops
    // any later change from reaching them, and the step stops observing its resource.
    if (!vwrc.hasError())
    {
      setChanged();
      notifyObservers("DELETE");
      // "Reset" the observable
      deleteObservers();
      dr.deleteObserver(this);
    }
    return (VWRC)CommonTrace.exit(trace, vwrc);
  }

  /**
   * Callback method to get notified if the dr is changed.
   *
   * @param o the observable calling update.
   * @param arg an argument passed to the notifyObservers method.
   */
  public void update(Observable o, Object arg)
  {
    // Pass the update on to this object's observers
    setChanged();
    notifyObservers(arg);
  }

  /**
   * Sets the custom type on this object and its table.
   *
   * @param customId new custom type.
   */
  public void setCustom(int customId)
  {
    // Sets the type on both objects, but getCustom() reads it only from the resource.
    super.setCustom(customId);
    dr.setCustom(customId);
  }

  /**
   * Gets the custom type of the table.
   *
   * @return value indicating custom type of table.
   */
  public int getCustom()
  {
    return dr.getCustom();
  }

  /**
   * Sets whether table represented by object is disconnected.
   *
   * @param b indicating whether table is disconnected.
   */
  public void setDisconnected(boolean b)
  {
    super.setDisconnected(b);
    dr.setDisconnected(b);
  }

  /**
   * Gets whether table represented by object is disconnected.
   *
   * @return value indicating whether table is disconnected.
   */
  public boolean isDisconnected()
  {
    return dr.isDisconnected();
  }

  /**
   * Gets object's name formatted for information area.
   *
   * @return object's name.
   */
  public String getNameForInfoArea()
  {
    return dr.getNameForInfoArea();
  }

  public String getFullName()
  {
    return dr.getFullName();
  }

  public DDDDIRId getDirID()
  {
    return dr.getDirID();
  }


    /**
     * Gets the parent or owner of this object.
     *
     * @return the parent object.
     */
    public VWObject getParentObject() {
      return dr.getParentObject();
    }


  public CommonContext remove() {

      CommonContext context = null;

      // Calls the remove of the resource's concrete type. It returns null when the resource is
      // none of the four types.
      if (dr instanceof View)
         context = ((View)dr).remove();
      else if ( dr instanceof File)
         context = ((File)dr).remove();
      else if ( dr instanceof Table)
          context = ((Table)dr).remove();
      else if ( dr instanceof SAPDRBO)
          context = ((SAPDRBO)dr).remove();
      
      return context;
  }


}
