package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.jgraph.GraphicObject;

import common.CenterFrame;
import common.LockAdapter;

import zallatec_com.VWRC;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class EditProcessAction extends NavAction
{
	/**
	 * This is set by actionPerformed, and selectThis uses it, so selectThis needs a frame opened
	 * before.
	 */
	ProcessModelerFrame f;

	/**
	 *  This Constructor is used to associate the action with the toolbar button
	 *  created for a User Interface.
	 *
	 * @param tool_tip A major parameter for a NavAction used to pass the tools tip
	 * into the super class.
	 * 
	 * @see navigator.NavAction
	 */
	public EditProcessAction(String tool_tip)
	{
		super(tool_tip);
	}

	/**
	 *  This method is the mechanism that actually brings up the Process Modeler
	 *  for a given Process.
	 *
	 * @param evt The ActionEvent that is passed in.
	 * @param itsObject The itsObject on which the action will be based on.
	 * @param selectedObjs The Set of users selected itsObjects on which the action will be based on.
	 * @param frame The javax.swing.JFrame that the action will be generated on.
	 * 
	 */
	public void actionPerformed(ActionEvent evt, NavObject itsObject, NavObject[] selectedObjs, JFrame frame)
	{
		CommonTrace comTrace = null;

		if(CommonTrace.isTrace())
		{
			comTrace = CommonTrace.create("zallatec", "EditProcessAction", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] { evt, itsObject, selectedObjs, frame });
		}

		Process original = (Process) itsObject;
		// The modeler edits a copy; the original is the one locked
		Process myProcess = new Process(original);

		// The lock is taken on the original object, which is also passed to the frame.
		LockAdapter adapter = LockAdapter.lockObject(original, 2, frame);

		if (adapter != null)
		{
			try
			{
				String viewerTitle = DVW1StringPool.get(80) + myProcess.getName();

				f = new ProcessModelerFrame(viewerTitle, myProcess, frame);
				f.setOriginalProcess(original);				
				f.setVisible(true);
				f.startPopulation();

				// The lock is released when the frame closes. If building or populating the frame
				// throws, the locks are freed instead.
				adapter.releaseLockWhenClosed(f);
			}
			catch (Exception e)
			{
				CommonTrace.catchBlock(comTrace);
				CommonTrace.write(comTrace, e);
				CommonTrace.write(comTrace, "freeing locks");
				adapter.freeLocks();
			}
		}
		CommonTrace.exit(comTrace);
	}

	public void selectThis(StepShortcut itsStep)
	{
		// The shortcut's parent step is created and then drawn as a new node on the modeler
		// canvas.
		VWObject tstep = itsStep.createParentStep(new VWRC());

		Process proc = (Process) tstep.getParentObject();

		GraphicObject gset[] = {
			f.getCanvas().createNodeFor(tstep)
		};

		f.setStepName(gset[0].getLabel());
	}
}
