/*
 * Opens the step move/copy dialog for a single step, passing false as the dialog's last argument
 * where the move action passes true. actionPerformed unwraps a ProgramProcessStep, puts the step
 * in a one-element array and passes MyRunnable to runWhenModelSaved. MyRunnable locks the step,
 * builds and shows the dialog, and ties releasing the lock to the dialog closing, freeing the lock
 * at once if setup throws.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavObject;

// ------------------------------------------------------------
public class StepCopyAction extends ModelerForceSaveAction	{   
    // ----------------------------------------------------------
    public StepCopyAction(String name) {

        super(name);
    }
    // ----------------------------------------------------------
    public void actionPerformed(ActionEvent evt, 
			        				   NavObject selectedObj, 
									           NavObject[] selectedObjS,
									           JFrame parentFrame)	{

		if (selectedObj instanceof ProgramProcessStep) {
			selectedObj = ((ProgramProcessStep)selectedObj).getStep();
		}
		Step[] steps = new Step[1];
		steps[0] = (Step)selectedObj;
		// The dialog work is deferred to runWhenModelSaved rather than run directly here.
		runWhenModelSaved(new MyRunnable(steps, parentFrame));
	}
	// ======================================================================
	class MyRunnable implements Runnable {
	
		protected Step[] steps = null;
		protected JFrame parent = null;
		
		MyRunnable(Step[] steps, JFrame parent) {
			this.steps = steps;
			this.parent = parent;
		}
		public void run() {
			
			CommonTrace t2 = null;
			if (CommonTrace.isTrace()) {
				t2 = CommonTrace.create("zallatec",
												"run",
												this,
												"run");
			}
			// When no adapter is returned, no dialog is opened.
			LockAdapter ladapter = LockAdapter.lockObjects(steps,
																		 1,
																		 parent);
			if (ladapter != null) {
				try {
					Process parentProc = (Process)steps[0].getParentObject();
					String title = DVW1StringPool.get(152) +
																steps[0].getName();
					StepMoveCopyDialog dlg = new StepMoveCopyDialog(parent,
																												title,
																												steps,
																												parentProc,
																												false);
					// Population is started before the dialog is made visible.
					dlg.startPopulation();
					dlg.setVisible(true);
					ladapter.releaseLockWhenClosed(dlg);
				} catch (Exception e) {
					CommonTrace.catchBlock(t2);
					CommonTrace.write(t2, e);
					CommonTrace.write(t2, "freeing locks");
					ladapter.freeLocks();
				}
			}
			CommonTrace.exit(t2);
		}
	}
}
