package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
* Action class to handle publish Properties select action for step.
*/

public class PublishProperties extends NavAction {
   /**
    * Selects the dialog type. The one-argument constructor leaves it null, which selects
    * PublishVWProperties.
    */
   private String pName;

   public PublishProperties (String s) {
       super(s);
   }

   public PublishProperties (String s, String pName) {
       super(s);
       this.pName = pName;
   }


  public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
  {
      CommonTrace trace = null;
      if(CommonTrace.isTrace())
      {
        trace = CommonTrace.create("zallatec", "PublishProperties", this,
		"actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)",
		                           new Object[]{evt,obj,selectedObjs,frame});
      }
      // obj must be a Step or a step of a process in the navigator (ProgramProcessStep), which is
      // unwrapped to its Step; anything else throws ClassCastException before any lock is taken.
      Step step = (Step)(obj instanceof ProgramProcessStep ? ((ProgramProcessStep)obj).getStep() : obj);
      LockAdapter la = LockAdapter.lockObject(step, 2, frame);

      if (la != null)
      {
         try
         {
            CommonDialog dialog;
            // The constant comes first so that a null pName picks the default dialog instead of
            // throwing.
            if ("FLGNXOLN".equals(pName))
               dialog = new PublishOlapProperties(frame, step);
            else
               dialog = new PublishVWProperties(frame, step);
            dialog.setVisible(true);
            // Ownership of the lock passes to the dialog here. On an exception the locks are freed
            // immediately.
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
