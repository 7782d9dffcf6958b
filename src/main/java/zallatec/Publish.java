/*
 * Runs the navigator action that publishes a warehouse. It locks the selected warehouse, opens a
 * publish dialog on it, and hands the lock to the dialog so it is released when the dialog closes.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
* Flow for publishing a warehouse
*/

public class Publish extends NavAction {
  private final  static String copyright_notice = "Licensed Materials - Property of Northwind Labs (c) Copyright Northwind Labs 1999.  All Rights Reserved. US Government Users Restricted Rights - Use, duplication, or  discolsure restricted by GSA ADP Schedule Contract with Northwind Labs.";
  private JFrame frame;
  private Warehouse warehouse;
  private CommonDialog dialog;

  public Publish (String s) {
    super(s);
  }

  public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
  {
      CommonTrace trace = null;
      if(CommonTrace.isTrace())
	trace = CommonTrace.create("zallatec", "Publish.java", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[]{evt,obj,selectedObjs,frame});
      this.frame = frame;
      // obj must be a Warehouse; any other NavObject throws ClassCastException here, before any
      // lock is requested.
      warehouse = (Warehouse)obj;
      LockAdapter la = LockAdapter.lockObject(warehouse, 1, frame);

      // When lockObject returns null, no dialog is shown and there is no lock to free.
      if (la != null)
      {
         try
         {
            dialog = new PublishDialog(this.frame, warehouse);
            dialog.setVisible(true);
            // The dialog releases the lock when it closes. If building or showing the dialog
            // throws, the catch frees the locks directly, because no dialog will ever close to
            // release them.
            la.releaseLockWhenClosed(dialog);
         }
         catch (Exception e)
         {
            CommonTrace.catchBlock(trace);
            CommonTrace.write(trace, e);
            CommonTrace.write(trace, "freeing locks");
            la.freeLocks();
         }
      }

     CommonTrace.exit(trace);
     return;
  }
} // end of class
