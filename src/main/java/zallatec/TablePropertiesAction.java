package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import zallatec_ddd.DDDInformationResource;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class TablePropertiesAction extends NavAction
{
  private PropertyChangeListener pListener;

  public TablePropertiesAction(String name)
  {
    super(name);
  }

  /**
   * Function to determine if the object being acted on is a target table
   * or a source table.
   */
  public boolean isTargetTable(JFrame frameIn, NavObject objIn)
  {
      // A Table is used as is and a process step is unwrapped. Any other non-null object is cast
      // to ObjectCollection_VW. For a collection, an unnamed Table is built under the collection's
      // parent, as a Target when the directory marks that parent a warehouse and as a Source
      // otherwise. A null object gets an empty Table.
      Table objTable = null;

      if(objIn instanceof Table)
        objTable = (Table)objIn;
      else if(objIn instanceof TableProcessStep)
        objTable = (Table)((TableProcessStep)objIn).getTable();
      else if(objIn != null)
      {
        // The object is a collection; build a new table under the
        // collection's parent.
        ObjectCollection_VW objColl = (ObjectCollection_VW)objIn;
        objTable = new Table(objColl.getWarehouse(),"");
        //now to find if I am in a warehouse or a source
        DDDInformationResource res = new DDDInformationResource();
        res.retrieveId(objColl.getParentObject().getDirID());
        if(res.getisWarehouse())
          objTable.setParentObject((Target)(objColl.getParentObject()));
        else
          objTable.setParentObject((Source)(objColl.getParentObject()));
      }
      else
        objTable = new Table();

      if(objTable.isTargetDR() == true)
        return true;
      else
        return false;
  }

  /**
   * Called by program to invoke action functionality.
   *
   * @param evtIn event that invoked action.
   * @param objIn first object being acted on.
   * @param selectedObjs array containing last group of selected objects.
   * @param parent parent frame for any components invoked from action.
   */
  public void actionPerformed(ActionEvent evtIn,
                              NavObject objIn,
                              NavObject[] selectedObjs,
                              JFrame parent)
  {
    CommonTrace trace = null;
    if (CommonTrace.isTrace())
      trace = CommonTrace.create("zallatec",
                                 "TablePropertiesAction",
                                 this,
                                 "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)",
                                 new Object[] { evtIn, objIn, selectedObjs, parent });

    // Worked out from the clicked object before any lock is taken.
    boolean isTarget = isTargetTable(parent, objIn);

    Table updateTable = null;
    // Get the data resource. If it is a TableProcessStep, get the real table.
    if (objIn instanceof Table)
      updateTable = (Table)objIn;
    else if (objIn instanceof TableProcessStep)
      updateTable = (Table)((TableProcessStep)objIn).getTable();

    // If table couldn't be locked then don't go forward...
    TablePropertiesView propertiesView = null;
    // Only tables and process steps are locked. Other objects, such as collections, open the view
    // without a lock.
    if (updateTable != null)
    {
      // get a lock;
      LockAdapter adapter =
        LockAdapter.lockObject(updateTable,
                               2,
                               parent);
      // A null adapter means the lock was refused, so no view is opened.
      if (adapter != null)
      {
        try
        {
          // Call Table Properties window
          propertiesView = new TablePropertiesView(parent, objIn, isTarget);
          // Only the listener last passed to addPropertyChangeListener, unless removed since, is
          // forwarded to the view.
          propertiesView.addPropertyChangeListener(pListener);
          propertiesView.setVisible(true);
          // Indicate that the table properties view will release the lock
          adapter.releaseLockWhenClosed(propertiesView);
        }
        catch(Exception aExc)
        {
          CommonTrace.catchBlock(trace);
          CommonTrace.write(trace, aExc);
          CommonTrace.write(trace, "freeing locks");
          // An exception while opening the view frees the lock here, so it is not left held.
          adapter.freeLocks();
        }
      }
    }
    else
    {
      // Call Table Properties window without a lock
      propertiesView = new TablePropertiesView(parent, objIn, isTarget);
      propertiesView.addPropertyChangeListener(pListener);
      propertiesView.setVisible(true);
    }

    CommonTrace.exit(trace);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
  {
    // Each call replaces the stored listener. Earlier listeners stay registered with the action
    // but are not forwarded to new views.
    pListener = l;
    super.addPropertyChangeListener(pListener);
  }

  public synchronized void removePropertyChangeLister(PropertyChangeListener l)
  {
    if (pListener == l) pListener = null;
    super.removePropertyChangeListener(l);
  }

}
