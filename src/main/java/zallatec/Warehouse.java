/*
 * The root object of the navigator tree, tied to the DDDApp singleton that holds the database
 * connection and the kernel location. connectToDatabase must succeed before user-specific data
 * exists. It logs on, passes host and service to DDDApp, then looks up the user in VWUSER, and
 * only then marks the warehouse connected and notifies observers with "CONNECT". getChildren
 * builds the folder tree once and rereads the subject areas on every call. findProcessInNavigator
 * searches those subject areas, and refresh notifies observers with "REFRESH".
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;
import com.ibm.db2.tools.conn.UserInfo;

import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDApp;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDSubject;

import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import navigator.NavAction;
import navigator.NavFilterCriteria;
import navigator.NavObject;

/**
 * The warehouse: the root of the navigator tree. It knows the control database and the kernel
 * (host and service), logs the user on, and holds the top folders.
 */
public class Warehouse extends VWObject
{
    /**
     * host and service are handed to DDDApp only after a successful logon.
     */
    private String host;
    private String controlDB;
    private String service;

    /**
     * Becomes true only when both the logon and the user lookup succeed; nothing in this class
     * sets it back.
     */
    private boolean connected = false;
    private String userName = null;
    private DDDDIRId userDirId = null;

    /**
     * Null until the first getChildren call; after that the same folder objects are handed out on
     * every call.
     */
    private Vector folders = null;
    /**
     * Kept apart from folders so that getChildren can replace its children and
     * findProcessInNavigator can search them.
     */
    private VWObject subjectAreas = null;

    public Warehouse(String name, String host, String controlDB, String service)
    {
        super(name);
        this.host = host;
        this.controlDB = controlDB;
        this.service = service;
        // As the root, the warehouse's own warehouse reference is itself.
        warehouse = this;
    }

    public String getControlDB()
    {
        return controlDB;
    }

    public boolean isConnected()
    {
        return connected;
    }

    /** the warehouse user logged on */
    public String getUserName()
    {
        return userName;
    }

    /** the directory id of the warehouse user logged on */
    public DDDDIRId getUserDirId()
    {
        return userDirId;
    }

    /**
     * Logs the typed user on to the control database, tells the DDD layer where the kernel is,
     * and finds the user's directory id.
     */
    public VWRC connectToDatabase(UserInfo userInfo)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Warehouse", this,
                                       "connectToDatabase(UserInfo userInfo)",
                                       new Object[] {userInfo.getUserID()});

        DDDApp app = DDDApp.getApp();
        VWRC rc = app.doDatabaseLogon(controlDB, "", app.getTableSchema(),
                                      userInfo.getUserID(), userInfo.getPassword());
        // On a failed logon the logon's rc is returned as is, DDDApp gets no host or service, and
        // connected stays false.
        if (!rc.hasError())
        {
            app.setHostName(host);
            app.setServiceName(service);
            // rc is replaced by the lookup result, so a user missing from VWUSER returns code 3100
            // even though the database logon worked.
            rc = findUserDirId(userInfo.getUserID());
            if (!rc.hasError())
            {
                userName = userInfo.getUserID();
                connected = true;
                WorkInProgress.notifyNewConnection();
                // the navigator shows the warehouse's folders
                setChanged();
                // Observable sends nothing unless setChanged was called first, so the two calls
                // must stay in this order.
                notifyObservers("CONNECT");
            }
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /**
     * Reads the user's IWHID from VWUSER; 3100 when there is no such user.
     */
    private VWRC findUserDirId(String user)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Warehouse", this,
                                       "findUserDirId(String user)", new Object[] {user});

        // rc gets a code only when no user row matches or SQL fails.
        VWRC rc = new VWRC();
        try
        {
            // The schema is joined into the statement text, and the user name is bound as its one
            // parameter.
            PreparedStatement stmt = DDDApp.getApp().getConnection().prepareStatement(
                "SELECT IWHID FROM " + DDDApp.getApp().getTableSchema() + ".VWUSER WHERE NAME = ?");
            stmt.setString(1, user);
            ResultSet rs = stmt.executeQuery();
            // Only the first matching row is read.
            if (rs.next())
                userDirId = new DDDDIRId("VWUSER", rs.getString(1));
            else
                rc.setCode(3100);
            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
            CommonTrace.catchBlock(trace);
            // The SQL error code and message are kept as the secondary code and the system
            // message.
            rc.setCode(VWRC.DB2_ERROR);
            rc.setSecondaryCode(e.getErrorCode());
            rc.setSystemMessage(e.getMessage(), true);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /**
     * The top folders: subject areas, sources, targets, schemas, and the administration folder
     * with agent sites, users, user groups and programs.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        // The structure is built once; the folders and admin children then stay the same objects
        // across calls.
        if (folders == null)
        {
            folders = new Vector();

            // its popup defines a new subject area, which has only a name
            subjectAreas = new VWObject(this, DVWStringPool.get(9210))
            {
                public NavAction[] getPopupActions()
                {
                    return new NavAction[] {new NavAction(DVWStringPool.get(9500))
                    {
                        public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
                        {
                            String name = JOptionPane.showInputDialog(frame, DVWStringPool.get(9522), DVWStringPool.get(9210), JOptionPane.QUESTION_MESSAGE);
                            DDDSubject subject = new DDDSubject();
                            subject.setName(name == null ? "" : name.trim());
                            // A cancelled dialog gives null, and a blank or cancelled name creates
                            // nothing and yields a fresh VWRC.
                            VWRC rc = subject.getName().length() == 0 ? new VWRC() : subject.create();
                            if (rc.hasError())
                                ErrorHandler.handleError(frame, rc);
                            // Runs whether or not a subject was created; the notified observers
                            // reread the tree, and getChildren reloads the subject areas.
                            refresh();
                        }
                    }};
                }
            };
            subjectAreas.setParentObject(this);
            folders.addElement(subjectAreas);
            folders.addElement(newFolder(DVWStringPool.get(9211), "zallatec.Source"));
            folders.addElement(newFolder(DVWStringPool.get(55), "zallatec.Target"));
            folders.addElement(newFolder(DVWStringPool.get(9212), "zallatec.StarSchema", new NavAction(DVWStringPool.get(9500))
            {
                public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
                {
                    // Opens the properties action on a new StarSchema with an empty name.
                    new StarSchemaPropertiesAction("").actionPerformed(evt, new StarSchema(Warehouse.this, ""), selectedObjs, frame);
                }
            }));

            // A plain VWObject whose children are the fixed folder list set once below.
            VWObject admin = new VWObject(this, DVWStringPool.get(9213));
            admin.setParentObject(this);
            Vector adminFolders = new Vector();
            // the popups of the administration folders define new objects
            adminFolders.addElement(newFolder(DVWStringPool.get(9214), "zallatec.AgentSite", new NavAction(DVWStringPool.get(9500))
            {
                public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
                {
                    new AgentSiteProperties("").actionPerformed(evt, new AgentSite(Warehouse.this, ""), selectedObjs, frame);
                }
            }));
            adminFolders.addElement(newFolder(DVWStringPool.get(9215), "zallatec.User", new UserPropertiesAction(DVWStringPool.get(9500))));
            adminFolders.addElement(newFolder(DVWStringPool.get(9216), "zallatec.UserGroup", new UserGroupPropertiesAction(DVWStringPool.get(9500))));
            adminFolders.addElement(newFolder(DVWStringPool.get(9217), "zallatec.ProgramGroup", new NavAction(DVWStringPool.get(9500))
            {
                public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
                {
                    // A new program is built with null arguments and an empty name, then opened in
                    // the program-function properties.
                    Program program = new Program(Warehouse.this, null, null);
                    program.setName("");
                    new PFuncProperties("").actionPerformed(evt, program, selectedObjs, frame);
                }
            }));
            admin.setChildren(adminFolders);
            folders.addElement(admin);
        }
        // Reread on every call, even when folders is cached, so subject areas added or dropped
        // since the last call show up.
        subjectAreas.setChildren(getSubjectAreas());

        for (int i = 0; i < folders.size(); i++)
            children.addElement(folders.elementAt(i));
        // Returns a fresh VWRC whatever listIdsAndNames did.
        return new VWRC();
    }

    private ObjectCollection_VW newFolder(String folderName, String className)
    {
        ObjectCollection_VW folder = new ObjectCollection_VW(folderName, this, className, true);
        folder.setParentObject(this);
        return folder;
    }

    /** a folder whose popup holds the action */
    private ObjectCollection_VW newFolder(String folderName, String className, final NavAction action)
    {
        // Overrides the popup to offer just the given action; action is final so the anonymous
        // class can hold it.
        ObjectCollection_VW folder = new ObjectCollection_VW(folderName, this, className, true)
        {
            public NavAction[] getPopupActions()
            {
                return new NavAction[] {action};
            }
        };
        folder.setParentObject(this);
        return folder;
    }

    /**
     * The subject areas: folders of processes, each with its subject area (name and directory id)
     * as parent. The popup of one defines a new process in it.
     */
    protected Vector getSubjectAreas()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Warehouse", this, "getSubjectAreas()");

        Vector areas = new Vector();
        Vector ids = new Vector();
        Vector names = new Vector();
        // Fills two parallel vectors: the id at each index belongs with the name at the same
        // index.
        new DDDSubject().listIdsAndNames(null, null, true, ids, names);
        for (int i = 0; i < ids.size(); i++)
        {
            ObjectCollection_VW area = new ObjectCollection_VW((String)names.elementAt(i), this, "zallatec.Process", true)
            {
                public NavAction[] getPopupActions()
                {
                    return new NavAction[] {new NavAction(DVWStringPool.get(9500))
                    {
                        public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
                        {
                            // obj is the subject-area folder whose popup was used; makeObject
                            // supplies the new Process shown in the properties view.
                            ObjectCollection_VW folder = (ObjectCollection_VW)obj;
                            new ProcessPropertiesView(frame, (Process)folder.makeObject(), folder).setVisible(true);
                        }
                    }};
                }
            };
            // The folder's parent is a new VWObject carrying the subject's name and directory id,
            // not the warehouse, so the folder's processes belong to that subject area.
            VWObject subject = new VWObject(this, (String)names.elementAt(i));
            subject.setDirID((DDDDIRId)ids.elementAt(i));
            area.setParentObject(subject);
            areas.addElement(area);
        }
        return (Vector)CommonTrace.exit(trace, areas);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new ConfigNotebook(DVWStringPool.get(4)),
            new ExportVW(DVWStringPool.get(10114)), new Import(DVWStringPool.get(10115)),
            new ImportERwin(DVWStringPool.get(10116)), new ImportMQSeriesXML(DVWStringPool.get(10117)),
            new ImportTrillium(DVWStringPool.get(10118)), new Publish(DVWStringPool.get(10119)),
            new ExportSchemaAction(DVWStringPool.get(10006))};
    }

    /** tells the navigator to read the warehouse's objects again (after an import) */
    public void refresh()
    {
        setChanged();
        notifyObservers("REFRESH");
    }

    /** the schema of new tables: the user's, as the database takes it */
    public String getdefaultSchema()
    {
        // The database user ID in upper case, so "admin" gives "ADMIN"; null when DDDApp has no
        // user ID.
        String user = DDDApp.getApp().getDatabaseUserID();
        return user == null ? null : user.toUpperCase();
    }

    /** the navigator's object of the process when a subject area shows it, else the process */
    public VWObject findProcessInNavigator(Process process)
    {
        Vector areas = new Vector();
        // Before the first getChildren call subjectAreas is null, the list stays empty, and the
        // process itself is returned.
        if (subjectAreas != null)
            subjectAreas.getChildren(areas, null, null);
        for (int i = 0; i < areas.size(); i++)
        {
            // Areas are searched in the order getSubjectAreas built them, and the first hit wins.
            Object shown = searchFor(process, Process.class, (ObjectCollection_VW)areas.elementAt(i));
            if (shown != null)
                return (VWObject)shown;
        }
        return process;
    }
}
