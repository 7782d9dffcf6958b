package zallatec;

import com.ibm.db2.tools.common.CommonDateFormat;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import common.ContainerColumn;
import common.ImageRepository;
import common.RemoveInterface;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRId;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import navigator.NavAction;
import navigator.ObjectCollection;
import navigator.ShowRelatedInterface;

/**
* A class for Program steps within a Process. This class merely acts
* as a go-between and passes all requests to the Step object.
*/

public class ProgramProcessStep extends ProcessStep implements RemoveInterface, Observer, ShowRelatedInterface {

/**
 * Every accessor below delegates to this step. It is set once in the constructor, so each instance
 * wraps exactly one step for its lifetime.
 */
Step step = null;  // the ServiceWare step that is being displayed
protected boolean shortcut = false; // whether or not the step is a shortcut

private static ImageIcon[] icons = new ImageIcon[3];


static {
  // initialize the icons so that everyone can use them
  // note that these all get the "shortcut" icon right now
  icons[2] = ImageRepository.getScaledIcon(ImageRepository.WC_TB_SHORTCUT);
  icons[0] = ImageRepository.getScaledIcon(ImageRepository.WC_TB_SHORTCUT);
  icons[1] = ImageRepository.getScaledIcon(ImageRepository.WC_TB_SHORTCUT);
}

/**
* Constructor that wraps the Step passed in. Note that a Step
* passed in could be a shortcut, an actual Step, or a ReplicationStep.
*/

public ProgramProcessStep(Step inStep, Process p) {
  // call the constructor for the ProcessStep
  super(p.getWarehouse(), inStep.getName(), p);
  step = inStep;
  inStep.addObserver(this);  // add this class as an observer of the step, so we know what is going on
  // Fixed at construction. remove() and removeFromProcess() branch on it, so a shortcut can only
  // be unlinked from the process, and a real step can only be deleted.
  shortcut = (inStep instanceof StepShortcut);
  // Keeps the superclass's dir ID equal to the wrapped step's. getDirID() below reads the step
  // directly in any case.
  setDirID(inStep.getDirID());

  return;
}

/**
* Get the icon to use to represent the object. These vary depending on
* the option.
* @param int option
*/

public Icon getIcon(int option) {
  return step.getIcon(option);
}


/**
* Get the information to display in the details pane. This is
*
*   Step Object    Instance   Program   Update Date   Enablement   Admin-Contact   Description
*
* @param Object[] array
*/

public void getDisplayData(Object[] array) {
  array[0] = step;  // Display the Step, so the proper icon is used

  array[1] = " ";  // initialize the DB2 instance to blank
  array[2] = " ";  // initialize the Program to blank

  // get the Program that this Step is part of
  VWObject program = step.getProgram();

  // Instance and Program stay a single blank when the step has no program, or when the program has
  // no parent.
  if (program != null) {
    array[2] = program.getName();  // program for this step

    VWObject p = program.getParentObject();

    if (p != null)
      array[1] = p.getName();  // instance
  }

  // get the update date for the content of the Step
  Calendar gregCal =  step.getUpdateDate();

  // A missing update date shows as an empty string, not the single blank used for the other empty
  // columns.
  if (gregCal != null)
    array[3] = CommonDateFormat.formatDateTimeForDisplay(gregCal.getTime());
  else
    array[3] = "";



  // now we need to get the enablement
  int enable = step.getStatus();

  // see what the status is
  if (enable == 1)
    array[4] = DVW1StringPool.get(146);
  else if (enable == 2)
    array[4] = DVW1StringPool.get(147);
  else if (enable == 4)
    array[4] = DVW1StringPool.get(148);
  else
    array[4] = " ";

  // get the description and admin contact
  VWBean bean = step.getBean();

  array[5] = bean.getAdminContact();
  // The description goes through removeCRLF before it reaches the details pane.
  array[6] = VWObject.removeCRLF(bean.getDescription());

  return;
}

/**
* Returns the step underneath this ProcessStep
*/

public Step getStep() {
  return step;
}


/**
* Gets whether or not the ProcessStep is really a Shortcut or not.
* If it is a shortcut this method returns true.
*/

public boolean isShortcut() {
  return shortcut;
}

/**
* Call remove() on the underlying step, actually deleting it from
* the warehouse.
*/

public CommonContext remove() {
  CommonContext result = null;
  CommonTrace trace = null;

  if(CommonTrace.isTrace())
  {
     trace = CommonTrace.create("zallatec","ProgramProcessStep",this,"remove()");
  }


  // Shortcuts are never deleted through this path. The caller gets a VWRC with code -1 and must
  // use removeFromProcess() instead.
  if (shortcut) {
    CommonTrace.write(trace, "ProgramProcessStep : error, called remove() on a shortcut");
    result = new VWRC();
    ((VWRC)result).setCode(-1);
  }
  else
    result = step.remove();


  return (CommonContext)CommonTrace.exit(trace,result);
}

/**
* Call removeFromProcess() for the process that owns the underlying
* step--it deletes the shortcut.
*/

public VWRC removeFromProcess() {
  CommonTrace trace = null;

  if(CommonTrace.isTrace())
  {
     trace = CommonTrace.create("zallatec","ProgramProcessStep",this,"removeFromProcess()");
  }

  VWRC code = new VWRC();

  // This mirrors remove(): only a shortcut can be unlinked from a process, and a real step gets
  // code -1.
  if (!shortcut) {
    CommonTrace.write(trace, "ProgramProcessStep : tried to removeFromProcess on a Step");
    code.setCode(-1);
  }
  else {
    // getParentObject() is overridden to return the wrapped step's parent. This cast throws
    // ClassCastException if that parent is not a Process.
    Process parentProcess = (Process) getParentObject();

    if (parentProcess != null) {
      boolean deletedStep = false;

      VWRC rc = new VWRC();
      Vector unlinkedObjs = parentProcess.getUnlinkedObjects(rc);

      // An error from reading the list is returned as is, without the -1 code used for the other
      // failures.
      if (rc.hasError())
        return (VWRC) CommonTrace.exit(trace, rc);

      if (unlinkedObjs != null) {
        // Entries are matched by their toString() against the step's dir ID string, so the list
        // may hold any objects whose string form is the ID.
        String DDD_token = getStep().getDirID().toString();

        // The scan runs from the end and stops at the first match, so only the last occurrence of
        // a duplicated ID is removed.
        for (int i = unlinkedObjs.size() - 1; i >= 0 && !deletedStep; i--) {
          String objectID_String =  unlinkedObjs.elementAt(i).toString();

          if (objectID_String.equals(DDD_token)) {
            unlinkedObjs.removeElementAt(i);
            deletedStep = true;
          }
        }
      }

      if (deletedStep) {
        // The trimmed vector must be set back on the process before update(), so that the stored
        // process loses the link.
        parentProcess.setUnlinkedObjects(unlinkedObjs);
        rc = parentProcess.update();

        if (rc.hasError())
          return (VWRC) CommonTrace.exit(trace, rc);

        // DELETE is sent only after the process update succeeds, so observers never drop a step
        // that is still linked.
        setChanged();
        notifyObservers("DELETE");  // this will cause the ProcessStep to be removed from the JDT (tricky...)
      }
      else {
        // When no match is found, message 327 gets the step name as its {0} argument and the code
        // is -1.
        String format = DVW1StringPool.get(327);
        Object[] args = new Object[1];
        args[0] = getStep().getName();

        code.addMessageText(MessageFormat.format(format, args));
        code.setCode(-1);
      }
    }
    else {
      code.setCode(-1);
      CommonTrace.write(trace, "ProgramProcessStep : parent process not set");
    }
  }

  return (VWRC)CommonTrace.exit(trace, code);
}

/**
* This just passes along the message to anyone observing this.
* Since this acts as a wrapper for a Step object, it simply
* serves as an intermediary.
* <p>
* Implements java.util.Observer
*/

public void update(Observable o, Object arg) {
  // Relays every change of the wrapped step to observers of this wrapper, "DELETE" included.
  // Without setChanged(), notifyObservers does nothing.
  setChanged();
  notifyObservers(arg);
  return;
}

/**
* Set the custom flag on this object and on the Step.
*/

public void setCustom(int flag) {
  // Both copies are set, but getCustom() reads only the step's value.
  super.setCustom(flag);
  step.setCustom(flag);
  return;
}

/**
* Get the custom flag from the Step.
*/

public int getCustom() {
  return step.getCustom();
}

/**
* Get the name of the Step for the Info Area.
*/

public String getNameForInfoArea() {
  return step.getNameForInfoArea();
}

/**
* Get the full name of the Step.
*/

public String getFullName() {
  return step.getFullName();
}


/**
* Set the disconnected flag for the ProcessStep and the underlying Step.
*/

public void setDisconnected(boolean disconnected) {
  // Both copies are set, but isDisconnected() reads only the step's value.
  super.setDisconnected(disconnected);
  step.setDisconnected(disconnected);
  return;
}

/**
* Return the disconnected flag for the underlying Step.
*/

public boolean isDisconnected() {
  return step.isDisconnected();
}


/**
* Return the show-related type of the underlying step for the
* information area.
*/

public String getShowRelatedTypeForInfoArea() {
  return step.getShowRelatedTypeForInfoArea();
}

/**
* Return keys associated with related objects that we might display
* in the info area.
*/

public String[] getRelatedObjectKeys() {
  return step.getRelatedObjectKeys();
}

/**
* Return display names for the types of related objects
* that we might display in the info area.
*/

public String[] getRelatedObjectTypes()
{
  return step.getRelatedObjectTypes();
}



/**
* Return related objects of certain key.
*/

public ObjectCollection getRelatedObjects(String which, String folder, Retryable gui)
{
  return step.getRelatedObjects(which, folder, gui);
}


/**
* Return headings for related objects.
*/

public ContainerColumn[] getRelatedObjectColumns (ShowRelatedInterface model, String folder)
{
  return step.getRelatedObjectColumns(model, folder);
}



/**
* Return the dirid of the underlying step, not the process step.
*/

public DDDDIRId getDirID() {
  return step.getDirID();
}

/**
* Return the parent object. This is the parent of the underlying
* step, not the parent of the process step.
*/

public VWObject getParentObject() {
  return step.getParentObject();
}

/**
* Get the popup actions of the underlying step.
*/

public NavAction[] getPopupActions() {
  return step.getPopupActions();
}


}  // end class ProgramProcessStep
