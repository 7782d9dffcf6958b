/*
 * Shows a tabbed dialog for creating or editing a View, with general, columns, primary key and
 * foreign key pages. The constructor builds the pages and starts a background command thread, and
 * the fetched data then reaches every page through RebuildSeralizer and
 * populateControlsWithFetchedData. OK and Apply check each page in turn. When all pass, they start
 * a second command thread that creates or commits the View. commandThreadSuccess then adds a new
 * View to its collection or announces it to listeners, and closes the dialog; shutdown drops every
 * reference the dialog holds.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.conn.Context;

import common.CommandThreadListener;
import common.CommonTabbedPane;
import common.DefaultCTListener;
import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDCommandThread;
import zallatec_ddd.DDDInformationResource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import navigator.NavObject;

public class ViewPropertiesView extends CommonDialog implements ActionListener, FieldListener, CommandThreadListener {
    private JFrame frame;
    private CommonTabbedPane notebook = new CommonTabbedPane();
    private ViewGeneralPage generalPage;
    private TableColumnsPage columnsPage;
    private TablePrimaryKeyPage primaryKeyPage;
    private TableForeignKeysPage foreignKeysPage;
    /**
     * Holds every listener given to addPropertyChangeListener; commandThreadSuccess fires
     * ObjectCreated through it when a new View has no collection to join.
     */
    private PropertyChangeSupport objectCreationListener = new PropertyChangeSupport(this);
    View tbl;
    private NavObject theObj;
    /**
     * True when the object passed in is not a DataResource; it chooses create versus edit in
     * fetchData, populateControlsWithFetchedData, apply_Action and commandThreadSuccess.
     */
    private boolean isNew = false;
    private boolean changesPending = false;
    /**
     * Records whether the parent is a warehouse; it is replaced in fetchData for a new View under
     * a collection and gets the name and description before saving.
     */
    private DDDInformationResource dddIR = new DDDInformationResource();
    private ObjectCollection_VW tblCollection;
    /**
     * Constructor
     */
    public ViewPropertiesView(JFrame frame, NavObject obj) {

        super(frame, "", false, 14L);

        theObj = obj;

        // A DataResource is taken as the View to edit; any other non-null object is treated as the
        // collection the new View will join, and the collection's warehouse and parent are copied
        // in.
        if (theObj instanceof DataResource) {
            tbl = (View) theObj;
        } else {
            isNew = true;
            if (theObj != null) {
                tblCollection = (ObjectCollection_VW)theObj;
                tbl = new View(tblCollection.getWarehouse(),"");
                tbl.setParentObject(tblCollection.getParentObject());
            } else {
                tbl = new View();
            }
        }


        this.frame = frame;
        setBackground(Color.lightGray);
        generalPage = new ViewGeneralPage(tbl, isNew);
        notebook.addTab(DVWStringPool.get(594), generalPage);
        // The primary key page is given the columns page, so the columns page must be built first.
        columnsPage = new TableColumnsPage(this.frame, tbl, isNew, this);
        primaryKeyPage = new TablePrimaryKeyPage (this.frame, tbl, columnsPage);
        foreignKeysPage = new TableForeignKeysPage(this.frame, tbl, this);
        notebook.addTab(DVWStringPool.get(508), columnsPage);
        notebook.addTab(DVWStringPool.get(510), primaryKeyPage);
        notebook.addTab(DVWStringPool.get(515), foreignKeysPage);
        notebook.addChangeListener (new TabbedPaneChangeListener());

        // add a keyListener to all components - just in case they want
        // keyboard access to any button.
        addKeyListenerToComponent(columnsPage);
        addKeyListenerToComponent(primaryKeyPage);
        addKeyListenerToComponent(foreignKeysPage);
        addKeyListenerToComponent(generalPage);

        // Set focus to first item
        generalPage.getFocusField().requestFocus();
        JPanel extPanel = new JPanel();
        extPanel.setLayout(new BorderLayout());

        setInfoLineText(tbl.getNameForInfoArea());
        extPanel.add("Center", notebook);

        setClient(extPanel);
        // Example: with insets of 4 on each side, the dialog is 608 by 458 pixels.
        setSize(getInsets().left + getInsets().right + 600,
                getInsets().top  + getInsets().bottom+ 450);
        // OK starts enabled only when no required field is missing; fieldChanged keeps it in step
        // afterwards.
        getButton("OK").setEnabled(!missingInfo());
        setDefaultButton(2L);
        addButtonsActionListener(this);
        generalPage.addFieldListener(this);
        columnsPage.addFieldListener(this);
        primaryKeyPage.addFieldListener(this);
        foreignKeysPage.addFieldListener(this);
        // Loading runs on a command thread; the pages are filled later, when RebuildSeralizer
        // calls populateControlsWithFetchedData.
        startPopulation();
        this.setDefaultFocusComponent(generalPage.getFocusField(), isNew);
    } // end of constructor

    public VWRC fetchData() {
        VWRC dbRC;

        dbRC = new VWRC();

        // An existing View reloads its details; a new View under a collection looks up its
        // parent's directory entry, which later decides between warehouse and source.
        if (!isNew) {
            dbRC = tbl.refreshDetails();
        } else if (theObj != null) {
            dddIR = new DDDInformationResource();
            dddIR.retrieveId(tblCollection.getParentObject().getDirID());
        }
        // Pages are fetched in the order general, primary key, foreign keys; the first non-zero
        // code is returned and the later pages are skipped.
        if (dbRC.getCode() == 0) { 
            dbRC = generalPage.fetchData();             
            if (dbRC.getCode() == 0) {
                dbRC = primaryKeyPage.fetchData();
            }
            if (dbRC.getCode() != 0) {
                return dbRC;
            }
            dbRC = foreignKeysPage.fetchData();
        }
        return dbRC;
    }

    public void startPopulation() {

        RebuildSeralizer joinList   = new RebuildSeralizer();

        // The same RebuildSeralizer fills all three Runnable slots of the listener, so each of
        // them repopulates the controls.
        DefaultCTListener listener  = new DefaultCTListener(this,false, joinList, joinList, joinList);
        DDDCommandThread ct                 = new DDDCommandThread(listener, this) {                                                               
                public Object construct() {               
                    return super.construct();
                }                   
        };    

        ct.setProgressMsg(DVWStringPool.get(75));
        ct.start();

    }

    protected void populateControlsWithFetchedData() {

        String s = new String();
        if (isNew) {
            if (theObj != null) {
                // The directory lookup from fetchData picks the parent type: a warehouse parent is
                // cast to Target, any other to Source, and the title string follows that choice.
                if (dddIR.getisWarehouse()) {
                    tbl.setParentObject((Target) tblCollection.getParentObject());
                    s = DVWStringPool.get(535);
                } else {
                    tbl.setParentObject( (Source)tblCollection.getParentObject());
                    s = DVWStringPool.get(601);
                }
            }
            // A new View with no collection gets an empty title.
            this.setTitle(s);
        } else {
            tbl.initCloneColumnList();
            this.setTitle(DVWStringPool.get(5) + tbl.getName());
        }

        setInfoLineText(tbl.getNameForInfoArea());
        generalPage.populateControlsWithFetchedData();
        columnsPage.populateControlsWithFetchedData();
        primaryKeyPage.populateControlsWithFetchedData();
        foreignKeysPage.populateControlsWithFetchedData();
    }

    public TableColumnsPage    getColumnsPage (){ return this.columnsPage;    }
    public TablePrimaryKeyPage getPrimaryKeyPage (){ return this.primaryKeyPage; }
    public TableForeignKeysPage getForeignKeysPage (){ return this.foreignKeysPage; }

    public void windowClosed(WindowEvent e) {
        if (tbl != null) {
            // Releases the values the View loaded for this dialog when the window closes.
            tbl.releasePopulatedValues();
        }
        super.windowClosed(e);
    }

    public void actionPerformed(ActionEvent evt) {
        String cmd = evt.getActionCommand();

        // OK and Apply both run apply_Action; the dialog closes only through commandThreadSuccess
        // after the save thread succeeds, and a failed Apply moves focus back to the dialog.
        if (cmd.equals("OK")) {
            // "ok" means that all data should be saved, then the dialog box closed.
            ok_Action(evt);
        } else if (cmd.equals("Apply")) {
            // "apply" means that data should be saved.
            if (!apply_Action()) this.requestFocus();
        } else if (cmd.equals("Cancel")) {
            cancel_Action(evt);
        } else {
            super.actionPerformed(evt);
        }
    }

    public void fieldChanged(FieldEvent e) {
        // Re-evaluated on every field change from any of the four pages.
        getButton("OK").setEnabled(!missingInfo());
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        objectCreationListener.addPropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        objectCreationListener.removePropertyChangeListener(l);
    }

    public boolean missingInfo() {
        // The foreign keys page is not consulted, so it never keeps OK disabled.
        return generalPage.missingInfo() || columnsPage.missingInfo() || primaryKeyPage.missingInfo() ;
    }
    class RebuildSeralizer implements Runnable {
        public void run() {                     
            populateControlsWithFetchedData();  
        }
    }

    private void ok_Action(ActionEvent evt) {
        apply_Action();
    }
    private boolean apply_Action() {                                                
        boolean status;                                    
        status =  generalPage.apply();
        // Pages apply in the order general, primary key, foreign keys, columns, and the chain
        // stops at the first page that returns false.
        if (status) status = primaryKeyPage.apply();
        if (status) status = foreignKeysPage.apply();
        if (status) status = columnsPage.apply();                                    

        // The returned status reflects only the page checks; the save runs afterwards on the
        // command thread and reports through the commandThread callbacks.
        if (status) {
            if (isNew) {
                DDDCommandThread ctThread  = new DDDCommandThread(this, this) {
                    public Object construct() {
                        VWRC dbRC;
                        // Name and description are copied into the directory record before the
                        // View is created in its warehouse or source.
                        dddIR.setName(tbl.getTblname().getIdentifier());
                        dddIR.setDesc(tbl.getDesc());
                        if (dddIR.getisWarehouse()) {
                            dbRC = tbl.create(tbl.getWarehouse());
                        } else {
                            dbRC = tbl.create(tbl.getSource());
                        }
                        if (dbRC != null) {
                            // Database, reply, communication and catalog errors return the code at
                            // once and skip the superclass step; any other result, including null,
                            // goes on to super.construct.
                            if (dbRC.getCode() == VWRC.DB2_ERROR ||
                                    dbRC.getCode() == VWRC.BAD_REPLY ||
                                    dbRC.getCode() == VWRC.COMM_FAILURE ||
                                    dbRC.getCode() == VWRC.VW2CAT_ERROR) {
                                                return dbRC;    
                            }
                        }
                        return super.construct();
                    }                              
                };                                         
                ctThread.setProgressMsg(DVWStringPool.get(602), DVWStringPool.get(603));
                ctThread.start();                                               
            } else {
                DDDCommandThread ctThread  = new DDDCommandThread(this, this) {
                    public Object construct() { 
                        VWRC dbRC;
                        dddIR.setName(tbl.getTblname().getIdentifier());
                        dddIR.setDesc(tbl.getDesc());
                        // An existing View is committed rather than created, with the same error
                        // handling as the create branch.
                        dbRC = tbl.createCommit();                                                                   
                        if (dbRC != null) {
                            if (dbRC.getCode() == VWRC.DB2_ERROR ||
                                    dbRC.getCode() == VWRC.BAD_REPLY ||
                                    dbRC.getCode() == VWRC.COMM_FAILURE ||
                                    dbRC.getCode() == VWRC.VW2CAT_ERROR) {
                                                return dbRC;
                            }
                        }
                        return super.construct();
                    }                      
                };                         
                ctThread.setProgressMsg(DVWStringPool.get(604), DVWStringPool.get(605));
                ctThread.start();                                                
            } 
        }               
        return status;                                             
    }                  
    private void cancel_Action(ActionEvent evt) {
        super.actionPerformed(evt);
    }

    public void commandThreadSuccess(Object obj) {
        if (isNew) {
            if (tblCollection != null) {
                // A new View added to a collection first takes the custom settings of the
                // collection's prototype.
                VWObject prototype = (View)tblCollection.getPrototype();
                tbl.setCustom(prototype.getCustom());
                tblCollection.add(tbl);
            } else {
                // With no collection, listeners receive the new View as the new value of an
                // ObjectCreated event.
                objectCreationListener.firePropertyChange("ObjectCreated", null, tbl);
            }
        }
	close();
    }

    public void commandThreadWarning(Object retVal) {
        if ((retVal != null) &&
                (retVal instanceof Context)) {
            ErrorHandler.handleWarning(this, (Context)retVal);
        }
        // A warning is shown and then handled as a success, so the dialog still closes.
        commandThreadSuccess(retVal);
    }

    public void commandThreadFailure(Object retVal) {
        // Failure only shows the context, and the dialog stays open for another try.
        if ((retVal != null) &&
                (retVal instanceof Context)) {
            ErrorHandler.handleWarning(this, (Context)retVal);
        }
    }

    class TabbedPaneChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            JTabbedPane pane = (JTabbedPane)e.getSource();
            int index = pane.getSelectedIndex();
            // Indexes follow the addTab order: 0 general, 1 columns, 2 primary key, 3 foreign
            // keys.
            switch(index) {
            case 0:
                // general page selected
                columnsPage.stopEditingAndSaveValue();
                break;            
            case 1:
                // columns page selected
                columnsPage.refreshColumnsPage();
                break;
            // Example: selecting tab 2 refreshes the key lists and then falls through to end
            // column editing, just as tab 3 does.
            case 2:
                // primary key page selected
                primaryKeyPage.refreshAvailLists();
                // fall thru to stop editing of the table columns page
            case 3:
                // foreign key page selected
                columnsPage.stopEditingAndSaveValue();
            default:
                break;
            }
        }
    }

    public void shutdown() {
        if (generalPage != null) removeKeyListenerFromComponent(generalPage);
        if (columnsPage != null) removeKeyListenerFromComponent(columnsPage);
        if (primaryKeyPage != null) removeKeyListenerFromComponent(primaryKeyPage);
        if (foreignKeysPage != null) removeKeyListenerFromComponent(foreignKeysPage);
        // Key listeners come off the four pages and then the dialog itself, followed by the button
        // listener.
        removeKeyListenerFromComponent(this);
        removeButtonsActionListener(this);
        if (columnsPage != null) columnsPage.shutdown();
        if (primaryKeyPage != null) primaryKeyPage.shutdown();
        if (notebook != null) notebook.removeAll();
        if (tbl != null) tbl.releasePopulatedValues();
        // Fields are nulled here, so any later call that touches the pages, tbl or dddIR would
        // meet null.
        notebook = null;
        tbl = null;
        generalPage = null;
        columnsPage = null;
        primaryKeyPage = null;
        foreignKeysPage = null;
        theObj = null;
        dddIR = null;
        tblCollection = null;
        objectCreationListener = null;
        frame = null;
    }

} // End of class
