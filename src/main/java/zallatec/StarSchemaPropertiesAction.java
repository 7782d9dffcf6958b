/*
 * Navigator action that opens the properties dialog of a star schema while holding a lock on it.
 * The clicked object is cast to StarSchema and locked through LockAdapter. The dialog is then
 * registered so the lock is released when it closes; without a lock, nothing opens.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

public class StarSchemaPropertiesAction extends NavAction {

  public StarSchemaPropertiesAction( String actionName ) {
    super( actionName );
  }

  public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
    CommonTrace trace = null;
    if (CommonTrace.isTrace()) trace = CommonTrace.create("zallatec", "StarSchemaPropertiesAction", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {evt, obj, selectedObjs, frame});

    // Lock the object while its properties dialog is open
    LockAdapter l = LockAdapter.lockObject( (StarSchema)obj, 2, frame );
    if( l != null ) {
      try 	
      {
    	l.releaseLockWhenClosed(new StarSchemaPropertiesDialog(frame, (StarSchema)obj));      	 
      }     
      catch( Exception e ) { 
        // A failure while building the dialog leaves no dialog to close, so the lock is freed
        // directly here.
        CommonTrace.catchBlock( trace );
        CommonTrace.write( trace, e );
        CommonTrace.write( trace, "freeing locks" );
        l.freeLocks(); 
      }
    }
    CommonTrace.exit(trace);
  }
 }
