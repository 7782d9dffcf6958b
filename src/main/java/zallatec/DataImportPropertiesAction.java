package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import zallatec_ddd.DDDInformationResource;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

 public class DataImportPropertiesAction extends NavAction {	
    
 	private PropertyChangeListener listener;
   /**
    *  This Constructor is used to associate the action with the toolbar button
    *  created for a User Interface.
    *
    * @param tool_tip A major parameter for a NavAction used to pass the tools tip
    * into the super class.
    * 
    * @see navigator.NavAction
    */
   public DataImportPropertiesAction(String tool_tip) {
      super(tool_tip);
   };
   /**
    *  This method sees if a particular target table is represented by the
    *  itsObject parameter passed in.
    *
    * @param frame The javax.swing.JFrame that the action will be generated on.
    * @param itsObject The itsObject on which the action will be based on to determine if this is a target table or not.
    * 
    * @return A boolean value indicating whether or not this is a target table.
    */
   public boolean isTargetTable(JFrame frame, NavObject itsObject) {
                       // A null object falls through to a default DataImport.
                       DataImport di = null;
       if (itsObject instanceof DataImport)     		di = (DataImport)itsObject;
       else if (itsObject instanceof TableProcessStep) di = (DataImport)((TableProcessStep)itsObject).getTable();
       else if (itsObject!=null) {
            // For any other object, a temporary DataImport is built whose parent is typed by the
            // directory entry of the collection's parent.
            ObjectCollection_VW ocb=(ObjectCollection_VW)itsObject;
            di=new DataImport(ocb.getWarehouse(),"");
            DDDInformationResource res = new DDDInformationResource();
            res.retrieveId(ocb.getParentObject().getDirID());
            // A warehouse entry is treated as a Target and any other entry as a Source.
            if (res.getisWarehouse())
            	di.setParentObject((Target)ocb.getParentObject());
            else
            	di.setParentObject((Source)ocb.getParentObject());
       }
       else   di=new DataImport();
       if (di.isTargetDR())
          return true;
       else
          return false;
                                                                    
    }
   /**
    *  This method is the mechanism that actually brings up the Data Import Properties
    *  for a given object.
    *
    * @param evt The ActionEvent that is passed in.
    * @param itsObject The itsObject on which the action will be based on.
    * @param selectedObjs The Set of users selected itsObjects on which the action will be based on.
    * @param frame The javax.swing.JFrame that the action will be generated on.
    * 
    */
   public void actionPerformed(ActionEvent evt, NavObject itsObject, NavObject[] selectedObjs, JFrame frame) {
      CommonTrace comTrace = null;
      if (CommonTrace.isTrace())
         comTrace = CommonTrace.create("zallatec", "DataImportPropertiesAction", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {evt, itsObject, selectedObjs, frame});
      boolean isTargetTable = isTargetTable(frame, itsObject);
      CommonDialog dlg = null;
      DataImport di;
      // A DataImport or TableProcessStep is used directly; any other object must be an
      // ObjectCollection_VW, which makes the object.
      if (itsObject instanceof DataImport)  		di = (DataImport)itsObject;
      else if (itsObject instanceof TableProcessStep) di = (DataImport)((TableProcessStep)itsObject).getTable();
      else                                    	di = (DataImport)((ObjectCollection_VW)itsObject).makeObject();
      if (di != null) {
         // When no lock is obtained, no dialog is shown.
         LockAdapter adapter = LockAdapter.lockObject(di, 2, frame);
         if (adapter != null) {
            try {
               // The lock is released when the dialog closes; if opening fails, the locks are
               // freed at once.
               dlg = new DataImportPropertiesView(frame, itsObject, isTargetTable);
               dlg.setVisible(true);
               adapter.releaseLockWhenClosed(dlg);
            }
            catch (Exception e) {
               CommonTrace.catchBlock(comTrace);
               CommonTrace.write(comTrace, e);
               CommonTrace.write(comTrace, "freeing locks");
               adapter.freeLocks();
            }
         }
      }
      else
         new DataImportPropertiesView(frame, itsObject, isTargetTable).setVisible(true);
      CommonTrace.exit(comTrace);
   };
   
 	// Stores and registers the property change listener.
   public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
   	 // Only the most recent listener is kept in the field.
   	 this.listener = l;
   	 super.addPropertyChangeListener(l);
   }
   
   // Removes the property change listener.
   public synchronized void removePropertyChangeLister(PropertyChangeListener l) {
   		// The stored field keeps the removed listener.
   		super.removePropertyChangeListener(l);
   }

}
