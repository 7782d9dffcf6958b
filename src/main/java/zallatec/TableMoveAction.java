/*
 * Handles the navigator's move action. It turns the selection into data resources, taking the
 * table out of each table process step. If the clicked object is not part of the selection, it
 * uses only the clicked object. It then locks the first resource and opens a move dialog whose
 * title depends on the resource's kind. The dialog releases the lock when it closes.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class TableMoveAction extends NavAction
{
  public TableMoveAction(String name)
  {
    super(name, 0);
  }

  public void actionPerformed(ActionEvent evtIn,
                              NavObject objIn,
                              NavObject[] selectedObjs,
                              JFrame parent)
  {
    CommonTrace trace = null;
    if (CommonTrace.isTrace())
      trace = CommonTrace.create("zallatec",
                                 "TableMoveAction",
                                 this,
                                 "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame parent)",
                                 new Object[] { evtIn,
                                                objIn,
                                                selectedObjs,
                                                parent });

    DataResource [] dataResources = new DataResource [ selectedObjs.length ];
    boolean isMoveOnObject = false;
    for (int i = 0; i < selectedObjs.length; i++)
    {
      if (selectedObjs[i] instanceof TableProcessStep)
        dataResources[ i ] = ((TableProcessStep)selectedObjs[ i ]).getTable();
      else
        dataResources[ i ] = ((DataResource)selectedObjs[ i ]);
      if (objIn == selectedObjs[ i ])
        isMoveOnObject = true;
    }
    // A click outside the selection discards the selection: with three objects selected and a
    // fourth clicked, the array becomes one entry holding the clicked object.
    if (isMoveOnObject == false)
    {
      dataResources = new DataResource [ 1 ];
      dataResources[ 0 ] = ((DataResource)objIn);
    }

    // Only lock the first of the selected items
    DataResource dr = dataResources[ 0 ];

    LockAdapter adapter = LockAdapter.lockObject(dr, 2, parent);
    // A null adapter means the lock was not obtained, so no dialog opens.
    if (adapter == null)
    {
      CommonTrace.exit(trace);
      return;
    }
    else
    {
      try
      {
        String strTitle;
        // Set title to include table or view name
        if (dr instanceof File)
          strTitle = DVWStringPool.get(1438);
        else if (dr instanceof View)
          strTitle = DVWStringPool.get(612);
        else
          strTitle = DVWStringPool.get(551);
        // The title names only the first resource, even when several are moved.
        strTitle += dataResources[0].getName();

        TableMoveDialog dialog = new TableMoveDialog(parent,
                                                     strTitle,
                                                     dataResources,
                                                     adapter);
        // Registering the dialog before showing it ties the lock's release to the dialog closing.
        adapter.releaseLockWhenClosed(dialog);
        dialog.startPopulation();
        dialog.setVisible(true);
      }
      catch(Exception aExc)
      {
        CommonTrace.catchBlock(trace);
        CommonTrace.write(trace, aExc);
        CommonTrace.write(trace, "freeing locks");
        // The dialog never took ownership of the lock here, so it is freed at once.
        adapter.freeLocks();
      }
    }
    CommonTrace.exit(trace);
  }


}
