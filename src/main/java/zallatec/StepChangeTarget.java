/*
 * Lets the user change which data resources a step writes to. actionPerformed resolves the step,
 * locks it, empties the shared vectors and opens a table selection dialog. startPopulation then
 * runs fetchData on a background command thread, which fills targetList, targetDRs, rhsObjects and
 * dataNodes. RebuildSeralizer2 is handed to the thread's listener so that
 * populateControlsWithFetchedData can push those vectors into the dialog. DlgListener handles both
 * OK and Cancel: OK validates the chosen resources, rewrites the step's target links and notifies
 * the registered OK listeners, and both paths release the step's populated values.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.DefaultCTListener;
import common.ErrorHandler;
import common.LockAdapter;
import common.SloshBucketTree;

import zallatec_com.VWRC;

import zallatec_ddd.DDDCommandThread;
import zallatec_ddd.DDDDIRId;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavObject;
import navigator.ObjectCollection;

/**
 * Change Step Targets.
 */
//---------------------------------------------------------------------------
public class StepChangeTarget extends ModelerNeedModelAction       
{
	private JFrame parent;
	private Step	st;
	/**
	 * Distinct parent objects of the step's linked data resources, matched by directory id and
	 * kept in order of first appearance; index g here lines up with element g of the table/file
	 * groups built in fetchData.
	 */
	private Vector targetList = new Vector();
	/**
	 * Data resources currently linked to the step, appended by fetchData; DlgListener receives
	 * this vector as origDRs.
	 */
	private Vector targetDRs = new Vector();
	/**
	 * Passed to the dialog when it is built, and later given one collection that wraps all
	 * targets.
	 */
	private Vector rhsObjects = new Vector();
	/**
	 * Candidate stores for the left side, with the already linked resources subtracted.
	 */
	private Vector dataNodes = new Vector();
	private TableSelectionTreeModifier lhsTm, rhsTm;
	
	private Vector okListeners = new Vector();

	ModelerTableSelDlg dlg;

    // ----------------------------------------------------------
    public StepChangeTarget(String s)
    {
        super(s);
    }
    // ----------------------------------------------------------
    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) 
    {
		CommonTrace t1 = null;
		if (CommonTrace.isTrace()) {
			t1 = CommonTrace.create ("zallatec",
											  "StepChangeTarget",
											  this,
											  "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)",
											  new Object[] {evt, obj, selectedObjs, this.frame} 
			);
		}
		parent = frame;
		// A ProgramProcessStep wraps a step, so it is unwrapped; any other object is cast directly
		// and must be a Step.
		if (obj instanceof ProgramProcessStep) {
			st = ((ProgramProcessStep)obj).getStep();
		}
		else {
			st = (Step)obj;
		}
		// When no adapter is returned, no dialog is built and the method only exits the trace.
		LockAdapter ladapter = LockAdapter.lockObject(st, 2, frame);
		if (ladapter != null) {
			// Set up the table selection dialog and show it, with the lists of an earlier run
			// emptied
			targetList.removeAllElements();
			targetDRs.removeAllElements();
			rhsObjects.removeAllElements();
			dataNodes.removeAllElements();
			try {
				lhsTm = 
					new TableSelectionTreeModifier(26);
				rhsTm = 
					new TableSelectionTreeModifier(2);
				dlg = new ModelerTableSelDlg(frame, 
											 DVW1StringPool.get(158) +
											  st.getName(),
											 st.getWarehouse(),
											 1,
											 rhsObjects,
											 null, //alt obj coll id
											 lhsTm,
											 rhsTm,
											 DVW1StringPool.get(68),
											 DVW1StringPool.get(69));
				dlg.setRequireRHSObjForOK(false);
				// One listener receives both OK and Cancel and branches on the action command.
				DlgListener diml = new DlgListener(dlg, targetDRs);
				dlg.addOkButtonListener(diml);
				dlg.addButtonsActionListener(diml, "Cancel");
				dlg.setHelpPanelID(2);
				dlg.setVisible(true);
				// Releasing the lock is tied to the dialog closing; if any setup step throws, the
				// catch frees the locks at once instead.
				ladapter.releaseLockWhenClosed(dlg);
	
				// We need to populate the data stores on the LHS, that part of the dlg
				// which shows 'stores which exist but are not shown on the diagram'. 
				// Also populate the RHS with the targets presently linked to the step.
				startPopulation();
			} catch (Exception e) {
				CommonTrace.catchBlock(t1);
				CommonTrace.write(t1, e);
				CommonTrace.write(t1, "freeing locks");
				ladapter.freeLocks();
			}
		}
		CommonTrace.exit(t1);
	}
    /**
     * Add a listener to received OK actions
     *
     * @param l a listener.
     */
    //---------------------------------------------------------------------------
    public void addOKActionListener(ActionListener l) {
		okListeners.addElement(l);
	}

    /**
     * Remove the listener.
     *
     * @param l the listener to remove.
     */
    //---------------------------------------------------------------------------
    public void removeOKActionListener(ActionListener l) {
		if (okListeners != null) {
			okListeners.removeElement(l);
		}
	}
    // ----------------------------------------------------------

	public void startPopulation() {

		RebuildSeralizer2 s = new RebuildSeralizer2();
		DefaultCTListener ctl = new DefaultCTListener(dlg, false, s, s, s);
		DDDCommandThread ct = new DDDCommandThread(ctl, dlg) {

			public void doWork() {
				setResult(fetchData());
			}
		};
		ct.setProgressMsg(DVWStringPool.get(75));
		// The 250 delay is set only on the slower paths, where fetchData must prepare the step's
		// bean data or has no diagram model to read nodes from.
		if (!st.isBeanDataAvailable(3) ||
			 getModel() == null) {
			ct.setProgressDelay(250);
		}
		ct.start();
	}
	//-------------------------------------------------------
	final VWRC fetchData() {
		
		// Only errors from preparing the step are added, so the returned code reports nothing
		// about the link or node lookups.
		VWRC worstRC = new VWRC();
		
		if (!st.isBeanDataAvailable(3)) {
			VWRC rc = st.prepareStepForDisplay(3);
			if (rc.hasError()) {
				worstRC.addContext(rc);
			}
		}
		// Appends the step's currently linked data resources to targetDRs.
		st.getLinks(4, targetDRs);
		
		/*
		 * Assemble the DRs into a list of Table Containers and any missing Targets
		 */
		Vector tFDs = new Vector();
		// processObjs builds tFDs in parallel with targetList: each element is a two-element
		// vector holding the tables list and the files list for one target.
		for (int i = 0; i < targetDRs.size(); i++) {
			DataResource dr = (DataResource)targetDRs.elementAt(i);
			processObjs(targetList, tFDs, dr);
		}
		/*
		 * populate the children of these top level targets
		 */
		for (int g = 0; g < targetList.size(); g++) {
			// Example: table A and file B under target T give targetList [T] and tFDs [[[A],[B]]],
			// so t is [A] and f is [B].
			Vector tFC = (Vector)tFDs.elementAt(g);
			Vector t = (Vector)tFC.elementAt(0);
			Vector f = (Vector)tFC.elementAt(1);
			ObjectCollection_VW oc = null;
			
			// Tables take precedence: a target with both tables and files gets only the table
			// collection, and files are attached only when the target has no tables.
			if (!t.isEmpty()) {
				oc = new ObjectCollection_VW(DVWStringPool.get(62),
														st.getWarehouse(),
														"zallatec.Table",
														false);
				((Table)oc.getPrototype()).setChildren(t);
				Vector v = new Vector();
				v.addElement(oc);
				
				InfoResource target = (Target)targetList.elementAt(g);
				oc.setParentObject(target);
				target.addGrandChildren(v);
			} else if (!f.isEmpty()) {
				oc = new ObjectCollection_VW(DVWStringPool.get(64),
														st.getWarehouse(),
														"zallatec.File",
														false);
				((File)oc.getPrototype()).setChildren(f);
				Vector v = new Vector();
				v.addElement(oc);
				
				InfoResource ir = (Target)targetList.elementAt(g);
				oc.setParentObject(ir);
				ir.addGrandChildren(v);
			}	
		}
		// The right side gets a single collection wrapping every target; nothing is added when the
		// step has no targets.
		if (targetList.size() > 0) {
			ObjectCollection oc = new ObjectCollection_VW(DVWStringPool.get(55),
										    st.getWarehouse(),
												"zallatec.Target",
												false);
			((Target)oc.getPrototype()).setChildren(targetList);
			rhsObjects.addElement(oc);
		}
		/*
		 * get the data stores for the lhs
		 */
		ProcessNetworkModel model = (ProcessNetworkModel)getModel();
		// With a diagram model, data nodes come from the model and the step list is discarded;
		// otherwise they come from the parent, but only if it is a Process.
		if (model != null) {
			model.getStepAndDataNodes(new Vector(), dataNodes);
		} else {
			VWObject proc = st.getParentObject();
	
			if (proc != null && proc instanceof Process) {
				DataResource.getDRsForProcess((Process)proc, dataNodes);
			}
		}		
		if (!dataNodes.isEmpty()) {
			// Removes resources already linked, so the left side offers only stores that are not
			// yet targets.
			VWObject.vectorSubtractMutate(dataNodes, targetDRs);
		}
		return worstRC;
	}
	//  ---------------------------------------------------------
	protected void populateControlsWithFetchedData() {

		lhsTm.setShowObjects(dataNodes);
		dlg.getTablePanel().setRHSTreeObjects(rhsObjects);
	}
	//  ---------------------------------------------------------
	private void processObjs(Vector targets, Vector tFDs, DataResource dr) {
	
		// ix of -1 means this parent has not been seen yet, so a new target entry and a new
		// table/file pair are started.
		InfoResource parentObj = (InfoResource)dr.getParentObject();
		int ix = indexOf(targets, parentObj);
		if (ix == -1) {
			targets.addElement(parentObj);
			Vector tablesAC = new Vector();
			Vector filesAC = new Vector();
			// now create a vector of tables and files
			Vector tFC = new Vector();
			// Any resource that is not a Table goes into the files list.
			if (dr instanceof Table) {
				tablesAC.addElement(dr);
			} else {
				filesAC.addElement(dr);
			}
			tFC.addElement(tablesAC);
			tFC.addElement(filesAC);
			tFDs.addElement(tFC);
		} else {
			Vector tFC = (Vector)tFDs.elementAt(ix);
			if (dr instanceof Table) {
				((Vector)tFC.elementAt(0)).addElement(dr);
			} else {
				((Vector)tFC.elementAt(1)).addElement(dr);
			}
		}
	}
	//  ---------------------------------------------------------
	private int indexOf(Vector targets, InfoResource obj) {
	
		// Matches on directory id rather than identity, so two instances of the same target merge
		// into one entry.
		DDDDIRId targetID = obj.getDirID();
		for (int i = 0; i < targets.size(); i++) {
			if (((InfoResource)targets.elementAt(i)).getDirID().equals(targetID)) {
				return i;
			}
		}
		return -1;
	}
	// ======================================================================
	class RebuildSeralizer2 implements Runnable {
		public void run() {
			
			populateControlsWithFetchedData();
		}
	}
	// ======================================================================
	class DlgListener implements ActionListener {
		
		protected ModelerTableSelDlg dlg;
		protected Vector origDRs, drs;
	
		public DlgListener(ModelerTableSelDlg dlg, Vector origDRs) {
			this.dlg = dlg;
			this.origDRs = origDRs;
		}
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			
			//see if OK or cancel pressed.
			if (cmd.equals("OK") || cmd.equals("Cancel")){
				//reset the grand children of the targets
				for (int i = 0; i < targetList.size(); i++){
					((Target)targetList.elementAt(i)).resetGrandChildren();
				}
			}

			// The inner dlg is set to null after a finished OK, which makes later OK events skip
			// this branch.
			if (cmd.equals("OK") && dlg != null) {
				TableSelectionPanel panel = dlg.getTablePanel();
				Vector selectedObjects = panel.getSelectedItems();
	
				// If every selected item is already a DataResource, they are processed at once.
				// Otherwise a PopulateObjectsThread expands the selection tree into drs, and
				// RebuildSerializer processes them afterwards.
				if (PopulateObjectsThread.areObjectsAllOfClass(selectedObjects, DataResource.class)) {
					processObjects(selectedObjects);
					dlg.close();
					dlg = null;
				} else {
					SloshBucketTree selTree = (SloshBucketTree)panel.getSlosh().getRightPanel(0);
					drs = new Vector();
					RebuildSerializer rs = new RebuildSerializer();
					DefaultCTListener ctl = new DefaultCTListener(dlg,
																										true,
																										rs,
																										rs,
																										null);
					PopulateObjectsThread pot = new PopulateObjectsThread(ctl, dlg, selTree, drs);
					pot.setProgressMsg(DVWStringPool.get(75));
					pot.setProgressDelay(250);
					pot.start();
				}
			} else {
				// Cancelled. make sure all populated values are released from the cache
				st.releasePopulatedValues();
			}
		}
		public void processObjects(Vector vec) {
			
			/*
			 * Reset the custom flag to its default value
			 */
			for (int i = 0; i < vec.size(); i++) {
				((DataResource)vec.elementAt(i)).setCustom(0);
			}
			/*
			 * Let the step bean validate the targets we have just selected.
			 */
			VWRC rc = st.getBean().validateNewTargets(vec);
			// On a nonzero code the error is shown, and the link update, the listener calls and
			// the cache release are all skipped.
			if (rc.getCode() != 0) {
				ErrorHandler.handleError(parent, rc);
				return;
			}
			// The modify-links action writes vec as the step's new set of target links.
			StepModifyDataLinksAction smdl = new StepModifyDataLinksAction((ProcessNetworkModel)getModel());
			smdl.setTargetDataLinks(vec);
			smdl.actionPerformed(null, st, null, parent);
			// Each listener gets an event whose source is this DlgListener and whose id is 0.
			for (int i = 0, size = okListeners.size(); i < size; i++) {
				((ActionListener)okListeners.elementAt(i)).
					actionPerformed(new ActionEvent(this, 0, "LinkTarget OK")); //$NON-NLS-1$
			}
	
			// OKed. make sure all populated values are released from the cache
			st.releasePopulatedValues();
		}
		// ======================================================================
		class RebuildSerializer implements Runnable {
			public void run() {
				// drs has been filled by the PopulateObjectsThread started on OK.
				processObjects(drs);
				dlg = null;
			}
		}
	}
}
