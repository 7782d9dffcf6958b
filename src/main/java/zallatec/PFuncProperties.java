/*
 * Locks a program and opens PFuncCreateDialog filled with its properties, titled with localized
 * text plus the program name. The lock is released when the dialog closes, or freed at once if
 * creating or showing the dialog throws.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.AlterActionInterface;
import navigator.NavAction;
import navigator.NavObject;

/**
 *  PFuncProperties.java
 *
 * This is the action for a UDP to view/change its properties
 */

public class PFuncProperties extends NavAction implements AlterActionInterface {

  /**
   * constant for the localized text
   */
  public static final String UDPPropText =
          DVWStringPool.get(4) + " - ";

  /**
   * Package-private, so only classes in this package can create the action.
   */
  PFuncProperties(String text) {
    super(text);
  }

  /**
   * Locks the program and brings up PFuncCreateDialog with its fields filled in.
   */

  public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
    CommonTrace trace = null;
    if (CommonTrace.isTrace()) {
      trace = CommonTrace.create("zallatec", "PFuncProperties", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {evt, obj, selectedObjs, frame});
    }

    Program pfunc = (Program) obj;
    // For a program named P1 the title is the localized text followed by " - P1".
    String title = UDPPropText + pfunc.getName();
    LockAdapter adapter = LockAdapter.lockObject(pfunc, 2, frame);
    if (adapter != null) {
      try {
        CommonDialog inf = new PFuncCreateDialog(frame, title, pfunc);
        inf.setVisible(true);

        // Registered after setVisible, so if showing the dialog throws, the catch below frees the
        // lock instead.
        adapter.releaseLockWhenClosed(inf);
      } catch (Exception e) {
        CommonTrace.catchBlock(trace);
        CommonTrace.write(trace, e);
        CommonTrace.write(trace, "freeing locks");
        adapter.freeLocks();
      }
    }

    CommonTrace.exit(trace);
  }
}
