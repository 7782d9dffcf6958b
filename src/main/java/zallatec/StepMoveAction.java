/*
 * Opens the step move/copy dialog in move mode (last argument true) for one or more steps.
 * actionPerformed collects the steps from the whole selection, unwrapping any ProgramProcessStep.
 * If the clicked object is not part of that selection, it moves only the clicked object.
 * MyRunnable runs once the model is saved: it locks the steps, picks a title for a single step or
 * for several, and keeps the lock until the dialog closes.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavObject;

// ------------------------------------------------------------
public class StepMoveAction extends ModelerForceSaveAction	{   
    // ----------------------------------------------------------
    public StepMoveAction(String name) {

        super(name, 1); // You have to be on the diagram to move stuff
    }
    // ----------------------------------------------------------
    public void actionPerformed(ActionEvent evt, 
			        				   NavObject selectedObj, 
									           NavObject[] selectedObjS,
									           JFrame parentFrame)	{

		Step steps[] = new Step[selectedObjS.length];
		boolean inSelection = false;
		for (int g = 0; g < selectedObjS.length; ++g) {
			if (selectedObjS[g] instanceof ProgramProcessStep) {
				steps[g] = ((ProgramProcessStep)selectedObjS[g]).getStep();
			}
			else {
				steps[g] = (Step)selectedObjS[g];
			}
			// Identity comparison: the clicked object must be the same instance as a member of the
			// selection.
			if (selectedObj == selectedObjS[g]) {
				inSelection = true;
			}
		}
		// Example: with selection [A, B], clicking C gives steps [C], while clicking A keeps [A,
		// B].
		if (!inSelection) {
			steps = new Step[1];
			steps[0] = selectedObj instanceof ProgramProcessStep ? ((ProgramProcessStep)selectedObj).getStep() : (Step)selectedObj;
		}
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
			StepMoveCopyDialog dlg;
			String title = null;
			LockAdapter ladapter = LockAdapter.lockObjects(steps,
																		 2,
																		 parent);
			if (ladapter != null) {
				try {
					// A single step's name goes into the title; several steps share one title
					// string.
					if (steps.length == 1) {
						title = DVW1StringPool.get(153) +
											steps[0].getName();
					} else {
						title = DVW1StringPool.get(154);
					}
					// The parent of the first step is passed for all the steps.
					Process parentProc = (Process)steps[0].getParentObject();
					dlg = new StepMoveCopyDialog(parent,
															 title,
															 steps,
															 parentProc,
															 true);
					dlg.startPopulation();
					dlg.setVisible(true);
					// The lock is held until the dialog closes; if setup throws, the catch frees
					// it at once.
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
