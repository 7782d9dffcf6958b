/*
 * Moves or copies one or more steps into a process chosen in a panel, then updates either the
 * process modeler canvas or the navigator collections to match. The constructor builds a move or
 * copy panel, startPopulation fills it on a DDDCommandThread, and RebuildSeralizer applies the
 * fetched values to the panel. Pressing OK runs updateSteps on another command thread. updateSteps
 * relocates each step, records moved objects and computes which shortcuts the source and target
 * processes gained or lost. RebuildSeralizer2 then applies those results through
 * updateStepsInModeler or updateNavigator, which read vectors that only updateSteps fills, so
 * updateSteps must run first.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.DefaultCTListener;
import common.PanelChangeListener;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDCommandThread;
import zallatec_ddd.DDDDataResource;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import navigator.ObjectCollection;

/**
 * Also acts as the panel's change listener, so every panel edit re-checks whether OK may be
 * enabled.
 */
public class StepMoveCopyDialog extends CommonDialog implements PanelChangeListener
{
    /**
     * Steps chosen by the caller; must hold at least one entry, since element 0 is read for the
     * info line and during population.
     */
    Step[] steps;
    /**
     * Parallel to steps and filled by updateSteps: the moved step, a StepShortcut when a move
     * leaves the process, or null after a failure or a copy into another process.
     */
    private Step[] newSteps;
    Process process;
    boolean isMove; // moving or copying objects
    private JButton okButton; // the OK button on the dialog;

    /**
     * Pushed into the panel only when non-null.
     */
    Vector availableLocations = null;  // the new location for the moved objects
    /**
     * Fallback name used when copying and the panel's own name field is empty.
     */
    String newName = null;  // the new name for the moved objects (if applicable)
    Vector availableTargets = null; // the list of targets on which to find and validate the table to copy/move
    /**
     * True when the first step has any links of kind 4, as computed in startPopulation.
     */
    boolean allowTargetTableCopy = false; // whether there is a target table or not

    private MoveVWObjectPanel movePanel;
    private JFrame parentFrame;
    /**
     * Selects whether results go to the modeler canvas or to the navigator, and is passed negated
     * to Step.move.
     */
    private boolean isInModeler = false;
    /**
     * Filled by Step.move during updateSteps; updateNavigator turns its Step and DataResource
     * entries into navigator nodes.
     */
    private Vector movedObjects = new Vector();
    private Process selectedProcess = null;
    /**
     * Shortcut difference lists written by updateSteps and read by updateNavigator; the target
     * pair stays null unless the target collection was already retrieved.
     */
    private Vector addToSourceSCs = null;
    private Vector removeFromSourceSCs = null;
    private Vector addToTargetSCs = null;
    private Vector removeFromTargetSCs = null;

    StepMoveCopyDialog(JFrame parent, String title, Step[] s, Process p, boolean move)
    {
        super(parent, title, false, 14L);

        CommonTrace ct = null;
        if (CommonTrace.isTrace()) {
            ct = CommonTrace.create("zallatec", "StepMoveCopyDialog", this, 
                    "StepMoveCopyDialog(JFrame parent, String title, Step[] s, Process p, boolean move)", new Object[]{parent, title, s, p, new Boolean(move)});
        }

        steps = s;
        process = p;
        // The frame type decides modeler versus navigator handling, so it is kept for
        // RebuildSeralizer2.
        parentFrame = parent;
        isMove=move;

        // Must be fetched before validateOk runs at the end of the constructor, which reads its
        // enabled state.
        okButton=getButton(2L); // OK button
        isInModeler = ((parentFrame != null) && (parentFrame instanceof ProcessModelerFrame));

        //get the GUI
        Container myClient = new JPanel();

        String targetLabel = DVW1StringPool.get(159);
        String newNameLabel = DVW1StringPool.get(160);
        // The panel class chosen here is what the later casts to CopyStepPanel and
        // CopyVWObjectPanel depend on; they are reached only in copy mode or when copy-only values
        // were set.
        if (isMove) {
            movePanel = new MoveVWObjectPanel(p, null, targetLabel, newNameLabel);
            setHelpPanelID(1);
        }
        else {
            movePanel = new CopyStepPanel(p, null, targetLabel, newNameLabel, " ");
            setHelpPanelID(2);
        }
        movePanel.buildPanel();
        movePanel.setBorder(new EmptyBorder(10, 5, 30, 5));

        String infoText = "";
        // With several steps the info line names the source process, otherwise the single step.
        if (steps.length > 1) infoText = p.getNameForInfoArea();
        else infoText = s[0].getNameForInfoArea();

        ((JPanel)myClient).setLayout(new BorderLayout());
        ((JPanel)myClient).add("Center", movePanel);

        //address general panel listener
        movePanel.addPanelChangeListener(this);
        //remember to call the cancel listener from the super class
        addButtonsActionListener(this);

        //show panel
        setInfoLineText(infoText);
        setClient(myClient);
        pack();
        // Runs after pack so the OK button and default button reflect the panel's initial
        // contents.
        validateOk();
        CommonTrace.exit(ct);
    } //Constructor

    public void actionPerformed(ActionEvent evt)
    {
        // Only OK is handled here; every other command, such as Cancel, falls through to the
        // superclass.
        if (evt.getActionCommand().equals("OK")) {  // OK button was pressed
            RebuildSeralizer2 seralizer = new RebuildSeralizer2();
            DefaultCTListener listener = new DefaultCTListener(this, true, seralizer, seralizer, seralizer);
            // The step work runs inside the command thread, and its listener receives
            // RebuildSeralizer2 for the canvas or navigator update.
            DDDCommandThread copyStepThread = new DDDCommandThread(listener, this) {
                protected VWRC runWork()
                {
                    VWRC retCode = new VWRC();

                    // The progress title differs between one step and several.
                    if (steps.length  > 1) {
                        setProgressDlgTitle(DVW1StringPool.get(169));
                    }
                    else {
                        setProgressDlgTitle(DVW1StringPool.get(168));
                    }

                    retCode = updateSteps();
                    if (retCode.hasError()) {
                        // errMsg belongs to the command thread and carries the failure text for
                        // display.
                        errMsg = retCode.toString();
                    }

                    return retCode;
                }
            };
            copyStepThread.setProgressMsg(DVW1StringPool.get(167), " ");
            copyStepThread.start();
            // Returning stops the superclass from also handling OK.
            return;
        }
        super.actionPerformed(evt);

    } //actionPerformed

    protected VWRC updateSteps()
    {
        CommonTrace ct = null;
        if (CommonTrace.isTrace()) {
            ct = CommonTrace.create("zallatec", "StepMoveCopyDialog", this, "updateSteps()");
        }
        VWRC retCode = new VWRC();

        // The panel's selection is swapped for the navigator's own instance of that process, so
        // equality checks and collection lookups below use the navigator object.
        selectedProcess = (Process)movePanel.getSelectedObject();
        selectedProcess = (Process)selectedProcess.getWarehouse().findProcessInNavigator(selectedProcess);
        // The target's shortcuts are only compared when its collection has already been retrieved.
        // Otherwise oldTargetLinks stays null and the target lists stay null.
        boolean isObjectOpen = (selectedProcess.getLastRetrievedCollection() != null);
        //get current links for moving processes
        Vector oldSourceLinks = new Vector();
        // Snapshot of the source process's shortcuts before the change, compared with a second
        // snapshot after the loop.
        VWRC src1 = process.getLinkedShortcuts(oldSourceLinks);
        if (src1.hasError()) retCode.addContext(src1);
        Vector oldTargetLinks = null;
        if (isObjectOpen) {//get current links for processes to be added to
            oldTargetLinks = new Vector();
            VWRC src2 = selectedProcess.getLinkedShortcuts(oldTargetLinks);
            if (src2.hasError()) {
                retCode.addContext(src2);
            }
        }
        newSteps = new Step[steps.length];
        int i;
        for (i = 0; i < steps.length; i++) {
            newSteps[i] = null;
        }
        CommonTrace.write(ct, "Process selected is "+selectedProcess.getName()+"   Number of steps "+steps.length);
        for (i = 0; i< steps.length; i++)
        {
            // A copy builds a new Step and then moves it into the selected process, while a move
            // relocates the original step.
            if(!isMove)
            {   //In copying we create new steps
                String sNewName = null;
                //Set the new name for the new object
                CopyStepPanel panel = (CopyStepPanel) movePanel;
                sNewName = panel.getNewName();
                if ((sNewName == null) || sNewName.equals("")) { // fall back to the name found during population
                    sNewName = newName;
                }
                String sQualifiedTarget = null;
                Target selectedTarget = null;
                // When the target table is copied, its qualified name is the warehouse default
                // schema, a dot and the default table name, for example schema S and table T give
                // S.T.
                if (((CopyStepPanel)movePanel).isCopyTargetSelected()) {
                    selectedTarget = ((CopyStepPanel)movePanel).getSelectedTarget();
                    sQualifiedTarget = steps[i].getWarehouse().getdefaultSchema()+"."+Table.getDefaultTableName(selectedTarget, steps[i].getName(), steps[i]);
                }
                // The new step is created under the chosen name and copies the original's contents
                // and the optional target table.
                newSteps[i] = new Step(steps[i].getWarehouse(), sNewName); //generate the new object
                VWRC copyResult = newSteps[i].copy(steps[i],sQualifiedTarget,selectedTarget);
                if (copyResult.hasError())
                {
                    CommonTrace.write(ct, "Error on copying step "+steps[i].getName()+"  Code "+copyResult.getCode()+" sec "+copyResult.getSecondaryCode());
                    newSteps[i] = null;
                    CommonTrace.exit(ct, copyResult);
                    // Stops at the first failing copy; steps handled earlier in the loop keep
                    // their changes.
                    return copyResult;
                }
                Vector dup = new Vector();
                newSteps[i].getLinks(3,dup);
                newSteps[i].getLinks(4,dup);
                newSteps[i].getLinks(0,dup);
                newSteps[i].getLinks(1,dup);
                newSteps[i].getLinks(2,dup);
            }
            else {
                newSteps[i] = steps[i]; //no need to clone, just move
            }
            // Both branches end here, so copies and moves alike land in selectedProcess and add to
            // movedObjects.
            VWRC moveResult = newSteps[i].move (selectedProcess, !isInModeler, movedObjects);
            if (moveResult.hasError()) {
                CommonTrace.write(ct, "Error on moving step "+newSteps[i].getName()+"  code "+moveResult.getCode());
                newSteps[i] = null;
                CommonTrace.exit(ct, moveResult);
                // A failed move also aborts the remaining steps and returns that step's error.
                return moveResult;
            }
            else {
                // Mode 1 is passed when the original step has bean data 1 available, otherwise 0.
                int importOriginMapping = 0;
                if (steps[i].isBeanDataAvailable(1)) {
                    importOriginMapping = 1;
                }
                VWRC setup = newSteps[i].prepareStepForDisplay(selectedProcess, importOriginMapping);
                if (setup.hasError()) retCode.addContext(setup);
                // After leaving the source process, a moved step is represented there by a
                // StepShortcut, while a copy is set to null so the modeler skips it.
                if(!selectedProcess.equals(process)) {
                    if(isMove) {
                        newSteps[i] = new StepShortcut(newSteps[i]);
                    }
                    else {
                        newSteps[i] = null;
                    }
                }
                else {
                    // A step placed back into its own process is added straight to the open
                    // navigator collection, if there is one.
                    ObjectCollection lastRetrievedCollection = process.getLastRetrievedCollection(); 
                    if (lastRetrievedCollection != null) {
                        lastRetrievedCollection.add(new ProgramProcessStep(newSteps[i], process));
                    }
                }
            }
        }
        Vector newSourceLinks = new Vector();
        VWRC src3 = process.getLinkedShortcuts(newSourceLinks);
        if (src3.hasError()) retCode.addContext(src3);
        // The two subtractions, in opposite argument order, give the shortcuts the source process
        // gained and lost.
        addToSourceSCs = VWObject.vectorSubtract(newSourceLinks, oldSourceLinks);
        removeFromSourceSCs = VWObject.vectorSubtract(oldSourceLinks, newSourceLinks);
        // Only gained shortcuts need display preparation; lost ones are just removed later.
        for(i = 0; i < addToSourceSCs.size(); i++) {
            ((StepShortcut) addToSourceSCs.elementAt(i)).prepareStepForDisplay(process); 
        }
        // oldTargetLinks is set only when the target collection was open before the work started.
        if (selectedProcess != null && oldTargetLinks != null) {
            Vector newTargetLinks = new Vector();
            VWRC src4 = selectedProcess.getLinkedShortcuts(newTargetLinks);
            if (src4.hasError()) {
                retCode.addContext(src4);
            }
            // Same gained/lost split for the target process, each gained shortcut prepared against
            // selectedProcess.
            addToTargetSCs = VWObject.vectorSubtract(newTargetLinks, oldTargetLinks);
            removeFromTargetSCs = VWObject.vectorSubtract(oldTargetLinks, newTargetLinks);
            for(i = 0; i < addToTargetSCs.size(); i++) {
                ((StepShortcut) addToTargetSCs.elementAt(i)).prepareStepForDisplay(selectedProcess); 
            }
        }

        // Non-fatal errors from link lookups and display setup are gathered in retCode rather than
        // stopping the loop.
        return (VWRC) CommonTrace.exit(ct, retCode);
    }

    protected void validateOk()
    {
        boolean missingItem = !isApplyValid();
        // Acts only on a change of state; the default button becomes Cancel while information is
        // missing and OK once it is complete.
        if (okButton.isEnabled() != (!missingItem)) {
            okButton.setEnabled(!missingItem);
            setDefaultButton(missingItem ? 4L : 2L); // Cancel or OK button
        }
    }

    /**
     * Check the panel for items that are missing
     * @return - whether the panel contents are valid (nothing missing)
     */
    public boolean isApplyValid()
    {
        boolean missingItem = movePanel.missingInfo();
        return !missingItem;
    }


  public void panelChanged()
  {
      // Every panel change re-runs the OK validation.
      validateOk();
  }

    public void startPopulation()
    {
        RebuildSeralizer seralizer = new RebuildSeralizer();
        DefaultCTListener listener = new DefaultCTListener(this, false, seralizer, seralizer, seralizer);
        DDDCommandThread popThread = new DDDCommandThread(listener, this) {
            protected VWRC runWork()
            {
                VWRC retCode = new VWRC();
                // The panel is filled from the source process's open DDD object.
                retCode = movePanel.initPanelData((DDDBusinessView)process.getDDDObjectOpen());
                // the target table of a step with one may be copied (RebuildSeralizer sets the panel)
                Vector targets = new Vector();
                // Only the first step's links of kind 4 decide whether target table copying is
                // offered.
                steps[0].getLinks(4, targets);
                allowTargetTableCopy = !targets.isEmpty();
                if (retCode.hasError()) {
                    // A fixed pool message is prefixed to the error text.
                    errMsg = DVW1StringPool.get(342) + retCode.toString();
                }
                return retCode;
            }
        };
        popThread.setProgressMsg(DVW1StringPool.get(166), " ");
        popThread.start();
    }

    protected VWRC updateStepsInModeler(Step[] oldSteps, Step[] newSteps, ModelerCanvas canvas)
    {
        CommonTrace ct = null;
        if (CommonTrace.isTrace()) {
            ct = CommonTrace.create("zallatec", "StepMoveCopyDialog", this, "updateStepsInModeler(Step[] oldSteps, Step[] newSteps, ModelerCanvas modelerCanvas)", new Object[]{oldSteps, newSteps, canvas});
        }
        ProcessNetworkModel model = (ProcessNetworkModel)canvas.getModel();
        // Model updates are suppressed while nodes change and re-enabled before returning.
        model.setIgnoreUpdates(true);
        boolean wasChanged = false;
        // The loop runs over the dialog's steps and indexes both arrays, so they must be the same
        // length.
        for(int n = 0; n < this.steps.length; n++) {
            // Null entries, from failed steps or copies into another process, leave the canvas
            // untouched.
            if (newSteps[n] != null) {
                if (isMove) {
                    CommonTrace.write(ct, "Replacing node on canvas "+newSteps[n].getName());
                    // A move swaps the old node for the new one, while a copy only inserts the new
                    // step into the model.
                    canvas.replaceNode(oldSteps[n], newSteps[n]);
                    wasChanged = true;
                }
                else {
                    model.insertStep(newSteps[n]);
                }
            }
        }
        // Shortcut validation and the position-changed flag apply only when a node was replaced.
        if (wasChanged) {
            model.validateShortcuts(newSteps);
            canvas.setGuiPosChanged();
        }
        model.setIgnoreUpdates(false);
        return (VWRC) CommonTrace.exit(ct, new VWRC());
    }

    class RebuildSeralizer2 implements Runnable
    {
       public void run()
       {
           // Inside the modeler the canvas is updated, otherwise the navigator collections.
           if (isInModeler) { // both moved and copied objects must appear on the canvas
               ModelerCanvas canvas = ((ProcessModelerFrame)parentFrame).getCanvas();
               updateStepsInModeler(steps, newSteps, canvas);
           }
           else { //in navigator
               updateNavigator();
           }
       }
    }

    class RebuildSeralizer implements Runnable
    {
      public void run(){
         // Each value reaches the panel only if population set it; null fields leave the panel as
         // it is.
         if (availableLocations != null) { //set the new location only if set during population
           movePanel.setAvailableLocations(availableLocations);
         }
         if (newName != null) {
           ((CopyVWObjectPanel) movePanel).setNewName(newName);
         }
         if (availableTargets != null) {
           ((CopyStepPanel) movePanel).setAvailableTargets(availableTargets);
         }
         // The target-table-copy option exists only on the copy panel.
         if (!isMove) { //for copying only
           ((CopyStepPanel) movePanel).setAllowTargetTableCopy(allowTargetTableCopy);
         }
         // Re-packing lets the dialog grow to fit the filled-in panel before focus is set.
         pack();
         movePanel.setInitialFocus();
      }
    } //Rebuild Seralizer

    protected void updateNavigator()
    {
        ObjectCollection c;
        // The source process is updated only when its navigator collection was retrieved: lost
        // shortcuts are removed, gained ones added unless already present.
        if ((c = process.getLastRetrievedCollection()) != null) {
            int i; 
            StepShortcut objToBeAdded;
            for(i = 0; i < removeFromSourceSCs.size(); i++) {
                objToBeAdded = (StepShortcut) removeFromSourceSCs.elementAt(i); 
                c.remove(new ProgramProcessStep(objToBeAdded, process));
            }
            for(i = 0; i < addToSourceSCs.size(); i++) {
                objToBeAdded = (StepShortcut) addToSourceSCs.elementAt(i);
                // The ProgramProcessStep class is loaded lazily on first use and cached in the
                // static field.
                if(VWObject.searchFor(objToBeAdded, programProcessStepClass == null ? (programProcessStepClass = loadClass("zallatec.ProgramProcessStep")) : programProcessStepClass, c) == null) {
                    c.add(new ProgramProcessStep(objToBeAdded, process));
                }
            }
        }
        // The target process gets the same treatment, plus navigator nodes for the objects moved
        // into it.
        if (selectedProcess != null && (c = selectedProcess.getLastRetrievedCollection()) != null) {
            int i; 
            StepShortcut objToBeAdded;
            for(i = 0; i < removeFromTargetSCs.size(); i++) {
                objToBeAdded = (StepShortcut) removeFromTargetSCs.elementAt(i);
                c.remove(new ProgramProcessStep(objToBeAdded, selectedProcess));
            }
            for(i = 0; i < movedObjects.size(); i++) {
                VWObject vwo;
                // A moved Step is rebuilt from its DDD object and program and prepared for the
                // target before it is added.
                if((vwo = (VWObject) movedObjects.elementAt(i)) instanceof Step) {
                    if(VWObject.searchFor(vwo, programProcessStepClass == null ? (programProcessStepClass = loadClass("zallatec.ProgramProcessStep")) : programProcessStepClass, c) == null) {
                        Step newStep;
                        (newStep = new Step(vwo.getWarehouse(), (DDDBusinessView)vwo.getDDDObject(), ((BaseStep)vwo).getProgram())).prepareStepForDisplay(selectedProcess);
                        c.add(new ProgramProcessStep(newStep, selectedProcess));
                    }
                }
                else if(vwo instanceof DataResource) {
                    // A moved DataResource is rebuilt through createSubClassfromDR and added as a
                    // table node; a null result adds nothing.
                    if(VWObject.searchFor(vwo, tableProcessStepClass == null ? (tableProcessStepClass = loadClass("zallatec.TableProcessStep")) : tableProcessStepClass, c) == null) {
                        DataResource dr;
                        if((dr = zallatec.DataResource.createSubClassfromDR(((DataResource)vwo).getWarehouse(), (DDDDataResource)vwo.getDDDObject(), new VWRC())) != null) {
                            c.add(new TableProcessStep((Table) dr, selectedProcess));
                        }
                    }
                }
            }
            // Shortcuts the target gained are added last, again skipping any already in the
            // collection.
            for(i = 0; i < addToTargetSCs.size(); i++) {
                objToBeAdded = (StepShortcut) addToTargetSCs.elementAt(i);
                if(VWObject.searchFor(objToBeAdded, programProcessStepClass == null ? (programProcessStepClass = loadClass("zallatec.ProgramProcessStep")) : programProcessStepClass, c) == null) {
                    c.add(new ProgramProcessStep(objToBeAdded, selectedProcess));
                }
            }
        }
    }

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            // The checked ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError
            // so callers inside expressions need no try block.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Static caches shared by every dialog instance, filled on first use by loadClass.
     */
    static Class programProcessStepClass;
    static Class tableProcessStepClass;
    
} //class StepMoveCopyDialog
