/*
 * Opens the scheduler dialog for a navigator object while holding a lock on it. actionPerformed
 * casts the clicked object to VWObject, picks the lock target, and asks LockAdapter for a lock.
 * Only when a lock is granted is a ScheduleDialog built, and the lock is tied to that dialog's
 * closing. The action type and scope given at construction are passed to the dialog unchanged.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/*
 *
 * This class (which extends a NavAction from the navigator package) provides
 * functionality to open a schedule notebook.
 *
 */
public class ScheduleNotebook extends NavAction {

  //Types of actions for dialogs of scheduler
  public static final int actionTypeSchedule = 0;
  public static final int actionTypeTaskFlow = 1;
  public static final int actionTypeNotification = 2;
  public static final int actionTypeProcessTaskFlow=3;
  
  /**
   * Stays actionTypeSchedule when the one-argument constructor is used, and scope stays null
   * unless the three-argument constructor sets it.
   */
  private int actionType = actionTypeSchedule;
  private Object scope;

  public ScheduleNotebook(String actionName) {
    super(actionName);
  }

  public ScheduleNotebook(String actionName, int actionType) {
    super(actionName);
    this.actionType = actionType;
  }

  public ScheduleNotebook(String actionName, int actionType, Object scope) {
    super(actionName);
    this.actionType = actionType;
    this.scope = scope;
  }

  public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
    CommonTrace trace = null;
    if (CommonTrace.isTrace()) {
      trace = CommonTrace.create("zallatec", "ScheduleNotebook", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {evt, obj, selectedObjs, frame});
    }

    VWObject sselObj = (VWObject)obj;

    VWObject LockObject = sselObj;

    // A program process step is locked through its underlying step
    if ( LockObject == null ) ;
    else if ( LockObject instanceof ProgramProcessStep ) {
         LockObject = ((ProgramProcessStep)LockObject).getStep() ;
    }

    // When no lock is returned, no dialog opens and the method only ends its trace.
    LockAdapter l = LockAdapter.lockObject(LockObject, 2, frame);

    if( l != null ) {	
	    try {	      
	      // The dialog receives the clicked object, not the lock target, so for a program process
	      // step the dialog shows that step while its underlying step holds the lock.
	      l.releaseLockWhenClosed( new ScheduleDialog( frame,
	                                                   sselObj,
	                                                   actionType,
	                                                   scope));
	    }
	    catch( Exception e ) { 
	      // If building the dialog throws, no close will ever release the lock, so it is freed
	      // here.
	      CommonTrace.catchBlock( trace );
	      CommonTrace.write( trace, e );
	      CommonTrace.write( trace, "freeing locks" );
	      l.freeLocks(); 
	    }
    }
    CommonTrace.exit(trace);
  }  
}
