/*
 * Shows one window listing the run rows of the control database's EDITION table, first loaded by
 * SQL and then kept current by messages pushed over a socket. getSingleInstance creates the single
 * frame, whose constructor builds the container, menus and toolbar, loads the list through
 * getEditionObjects and starts a thread on run(). In the application that thread opens a server
 * socket, registers its port with DDDApp and passes each received VWWipMessage to
 * refreshContainer, which updates, removes or inserts rows. forceRefreshContainer and
 * notifyNewConnection stop that thread through killThread(), which waits until run() clears the
 * killThread flag; notifyNewConnection also empties the list and sets a static flag so the next
 * getSingleInstance call builds a new WIPConnection and reloads.
 */
package zallatec;

import com.ibm.db2.tools.common.CCEnvironment;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.Context;
import com.ibm.db2.tools.conn.UserInfo;

import common.CommonContainer;
import common.DB2ASubFrame;
import common.GenericObjectVector;
import common.ImageRepository;
import common.MessageDialog;
import common.ObjectDataContainerPopupAdapter;
import common.ObjectDataInterface;
import common.SQLExecute;

import db2_udb.Host;

import zallatec_com.VWRC;
import zallatec_com.VWReceiveThread;
import zallatec_com.VWSocketFactory;
import zallatec_com.VWWipMessage;

import zallatec_ddd.DDDApp;
import zallatec_ddd.DDDTimeStamp;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.BitSet;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.event.ListSelectionEvent;

import navigator.MenuStringPool;
import navigator.NavStringPool;
import navigator.NavigatorRegistry;
import navigator.NavigatorToolbar;
import navigator.ToolsSettings;

/**
 * Runnable because the frame itself is the body of the receive thread, so the thread, serverSocket
 * and killThread fields are shared between that thread and the event-handling code.
 */
public class WorkInProgress extends DB2ASubFrame implements Runnable {

	/**
	 * Shared with the edition objects and the run, log and statistics dialogs; replaced by
	 * fillContainer and again by getSingleInstance after notifyNewConnection.
	 */
	private WIPConnection wipConnection;

	/**
	 * The thread running run(); run() sets it to null when it ends, and forceRefreshContainer and
	 * notifyNewConnection test it before calling killThread().
	 */
	private Thread thread;
	private String defaultSchema;
	private WarehouseCenter warehouseCenter;

	/**
	 * Set by notifyNewConnection; the next getSingleInstance call clears it, then rebuilds the
	 * connection and reloads.
	 */
	private static boolean rebuildContainerWhenOpened = false;
	private static WorkInProgress theSingleInstance = null;

	private NavigatorToolbar toolBar = null;
	private WorkInProgressMenubar menuBar = null;
	private ObjectDataContainerPopupAdapter popupAdapter = null;
	private CommonContainer editionContainer = null;
	/**
	 * The list shown in editionContainer and searched by refreshContainer; forceRefreshContainer
	 * replaces it only when a reload produced no message.
	 */
	private GenericObjectVector editionsOV = null;
	/**
	 * Listening socket of the receive loop; killThread() closes it so a blocked receive returns,
	 * and sets it to null.
	 */
	private ServerSocket serverSocket = null;

	/**
	 * Written both by the caller of killThread() and by the receive thread: true asks the loop to
	 * stop, and run() resetting it to false tells killThread() that the thread has finished.
	 */
	private volatile boolean killThread = false;

	private final String profileKey = "WORK_IN_PROGRESS";	

	/**
	 * Synchronized so concurrent callers share one instance. The defaultSchema argument only
	 * matters on the first call, when the instance is created; later calls ignore it.
	 */
	public static synchronized WorkInProgress getSingleInstance(String defaultSchema) {

		CommonTrace tracer = null;

		if (CommonTrace.isTrace()) {
			tracer = CommonTrace.create("zallatec", "WorkInProgress", "getSingleInstance(String defaultSchema)", new Object[]{defaultSchema});
		}

		if (theSingleInstance == null) {

			if (CCEnvironment.isApplication()){
				theSingleInstance = new WorkInProgress(WarehouseCenter.getSingleInstance(), defaultSchema);
			} else {
				// Outside the application there is no WarehouseCenter parent, so the frame is
				// created with null.
				theSingleInstance = new WorkInProgress(null, defaultSchema);
			}
		}

		// notifyNewConnection freed every connection of the old WIPConnection, so a new one is
		// built from the current tool settings and user before the reload.
		if (rebuildContainerWhenOpened) {

			rebuildContainerWhenOpened = false;

			ToolsSettings tool = (ToolsSettings) (NavigatorRegistry.getSingleInstance().getTool(7));
			String controlHost = tool.getWarehouseCenterHostname();
			String controlDBname = tool.getWarehouseCenterControlDB();
			UserInfo ui;
			if (CCEnvironment.isApplication()){
				String userId = DDDApp.getApp().getDatabaseUserID();
				String password = DDDApp.getApp().getDatabasePassword();
				ui = new UserInfo(userId, password);
			} else {
				ui = new UserInfo(Host.getSingleInstance().getUserInfo());
			}

			theSingleInstance.wipConnection = new WIPConnection(controlHost, controlDBname, ui);
			// Restarts the receive thread as well as reloading the list.
			theSingleInstance.forceRefreshContainer();
		}

    	return (WorkInProgress) CommonTrace.exit(tracer, WorkInProgress.theSingleInstance);

	}

	/**
	 * Private, so instances come only from getSingleInstance. Order matters: setLayout creates the
	 * container and menu bar that fillContainer and updateSelectedMenu use, and the thread starts
	 * last, after the list has its first contents.
	 */
	private WorkInProgress(WarehouseCenter warehouseCenter, String defaultSchema) {

		super(warehouseCenter, null, "");

    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", "WorkInProgress(WarehouseCenter parent, String defaultSchema)", new Object[]{warehouseCenter, defaultSchema});
    	}

		setTitle(DVWStringPool.get(1536));

	    // Added for help
	    setHelp("zallatec/workinprogressdialog", "");

    	this.warehouseCenter = warehouseCenter;
	    this.defaultSchema = defaultSchema;

		setLayout();
	    fillContainer();
	    pack();

	    addWindowListener(this);

		thread = new Thread(this);
		thread.start();

   		CommonTrace.exit(tracer);
	}	

	public WarehouseCenter getWarehouseCenter() {
		return warehouseCenter;
	}

	private void receiveKernelUpdates() {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "receiveKernelUpdates()");
    	}

		// Stays at code 0 unless the server socket cannot be created; then 6200 and the system
		// message are shown and the method ends without registering.
		VWRC socketRC = new VWRC();
		int localPort;
		
		try{
			serverSocket = VWSocketFactory.giveMeAServerSocket(0);
		} catch (java.io.IOException s) {
			CommonTrace.catchBlock(tracer);
	    	socketRC.setCode(6200);
	    	socketRC.setSystemMessage(s.getMessage(), true);
			new MessageDialog(this, socketRC, 16L, null, true, null);
		}

		if (socketRC.getCode() == 0) { // Listening port is fine. 
	
			localPort = serverSocket.getLocalPort();
			String host = DDDApp.getApp().getHostName();

			VWWipMessage message = new VWWipMessage();

			// Bit 0 is read after each receive, and the loop treats it clear as a failed receive.
			BitSet receiveStatus = new BitSet();
			receiveStatus.clear(0);
	
			// The same VWWipMessage and BitSet are passed to every receive, so each receive
			// overwrites the previous message.
			VWReceiveThread receiveThread = new VWReceiveThread(serverSocket, message, receiveStatus);
			Thread receiverThread = new Thread(receiveThread);
			receiverThread.start();
	
			// Registers this host and listening port with DDDApp so updates are sent here; the
			// receive loop runs only when the code returned is 0.
			VWRC registerRC = DDDApp.getApp().registerClient(localPort, host);
			if (registerRC.getCode() == 0) {

				// Each pass waits for the current receive to end, starts the next receive at once,
				// then handles the message just read. The loop ends when killThread() sets the
				// flag or a receive fails.
				while (!killThread) {
	
					try {
						// Wait for the current receive to finish, then listen again
						receiverThread.join(0);
						receiverThread = new Thread(receiveThread);
						receiverThread.start();
					} catch (java.lang.InterruptedException i) {
						CommonTrace.catchBlock(tracer);
					}


					// Checked again because killThread() closes the socket to end a receive, and
					// that wakeup must not be handled as a message.
					if (!killThread) {
						if (!receiveStatus.get(0)) {
							killThread = true;
							// The non-zero code also makes the check below skip message handling
							// in this same pass.
							registerRC.setCode(9117);
							new MessageDialog(this, registerRC, 16L, null, true, null);
						}
        
						if (registerRC.getCode() == 0) {
							// registerRC takes the reply's code; a non-zero code is shown in a
							// dialog instead of updating the container.
							registerRC = message.getRCFromReply();
							if (registerRC.getCode() == 0) {
								refreshContainer(message);
							} else {
								new MessageDialog(this, registerRC, 16L, null, true, null);
							}
						}
					}
				}

			} else {

				// Without a successful registration no receive loop runs. The initial receiver
				// thread stays blocked on the socket until it is closed below.
				killThread = true;
				new MessageDialog(this, registerRC, 16L, null, true, null);
			}

			// When stopped through killThread(), the socket is already closed and the field is
			// null; on the other exit paths it is closed here.
			ServerSocket socket = serverSocket;
			if (socket != null) {
				try {
					socket.close();																	
				} catch (java.io.IOException s) {
					CommonTrace.catchBlock(tracer);
					// A failing close is reported with code 6111 through the same dialog path.
					registerRC.setCode(6111);
					registerRC.setSystemMessage(s.getMessage(), true);
					new MessageDialog(this, registerRC, 16L, null, true, null);
				}
			}
		}
		
   		CommonTrace.exit(tracer);
	}

	/**
	 * Acts only while a server socket is open: it sets the flag, closes the socket to wake a
	 * blocked receive, then spins until run() resets the flag. The flag is set even when close
	 * fails, so the loop still stops. With no socket it returns at once without waiting.
	 */
	private void killThread() {

		if (serverSocket != null) {
			try {
				killThread = true;
				serverSocket.close();
				serverSocket = null;
			} catch (java.io.IOException e) {
				killThread = true;
			}

			while (killThread) {
				try {
					Thread.sleep(0);				// Wait for run method to set killThread = false
				} catch (InterruptedException e) {}
			}

		}
	}

	/**
	 * Runs on the thread created by the constructor or by forceRefreshContainer.
	 */
	public void run() {

    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "run()");
    	}

		if (CCEnvironment.isApplication()){			// kernel updates are only received in the application
			receiveKernelUpdates();
		}

		// Clearing these last releases any killThread() caller spinning on the flag; this also
		// runs outside the application, where nothing was received.
		thread = null;
		killThread = false;

    	CommonTrace.exit(tracer);
	}

	/**
	 * Creates the container before makeToolbar, which binds the toolbar to it, and calls makeMenus
	 * so menuBar exists before fillContainer calls updateSelectedMenu.
	 */
	private void setLayout() {

    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "setLayout()");
    	}

    	setIconImage(ImageRepository.getIcon(ImageRepository.WC_TB_WIP).getImage());
	    getContentPane().setLayout(new BorderLayout(0,0));

		GenericObjectVector vector = new GenericObjectVector("zallatec.WIPEditionObject");
		// profileKey names the settings entry under which the container's profile is kept.
		editionContainer = new common.CommonContainer(getFrame(), vector, false, true, profileKey, "");
		editionContainer.setRequired(false);
		editionContainer.createContainer();
		editionContainer.addListSelectionListenerToContainer(this);

		popupAdapter = new ObjectDataContainerPopupAdapter(this);
		popupAdapter.setCheckAllObjects(true);
		editionContainer.addMouseListenerToContainer(popupAdapter);

		makeMenus();

		makeToolbar();

		getContentPane().add("North", toolBar);
	    getContentPane().add("Center", editionContainer);

    	CommonTrace.exit(tracer);
	}

	/**
	 * First load, run from the constructor. It builds the WIPConnection from the tool settings and
	 * either DDDApp's credentials or the host's user info. Unlike forceRefreshContainer, it
	 * replaces the list even when loading produced a message, so an empty or partial vector may be
	 * shown.
	 */
	private void fillContainer() {

    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "fillContainer()");
    	}

		ToolsSettings tool = (ToolsSettings) (NavigatorRegistry.getSingleInstance().getTool(7));
		String controlHost = tool.getWarehouseCenterHostname();
		String controlDBname = tool.getWarehouseCenterControlDB();
		UserInfo ui;
		if (CCEnvironment.isApplication()){
			String userId = DDDApp.getApp().getDatabaseUserID();  
			String password = DDDApp.getApp().getDatabasePassword();
			ui = new UserInfo(userId, password);
		} else {
			ui = new UserInfo(Host.getSingleInstance().getUserInfo());
		}

		wipConnection = new WIPConnection(controlHost, controlDBname, ui);

		Context context = new Context(null);
		editionsOV = getEditionObjects(context);

		if (context.hasAnyMessage()) {
			new MessageDialog(this, context, 16L, null, true, null);
		}

		editionContainer.replaceObjectList(editionsOV);
		updateSelectedMenu();

   		CommonTrace.exit(tracer);
	}

	/**
	 * Applies one kernel message. A row matches when its step name equals the message's process
	 * name for BV type 6, or the BV name otherwise, and its run ID equals the BE number; every
	 * matching row is handled, not only the first. Synchronized with forceRefreshContainer so a
	 * reload and an update do not interleave.
	 */
	private synchronized void refreshContainer(VWWipMessage message) {

    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "refreshContainer(VWWipMessage message)", new Object[]{message});
    	}

		editionContainer.deselectAll();
		int i;
		boolean found = false;
		for (i = 0; i < editionsOV.size(); i++) {
			WIPEditionObject edition = (WIPEditionObject) editionsOV.elementAt(i);
			String stepName = new String();
			if (message.getBVType() == 6)
				stepName = message.getProcessName();
			else
				stepName = message.getBVName();
			if (edition.getStepName().equals(stepName) && edition.getRunID() == message.getBENumber()) { // If object found
				found = true;
				if (message.getBEStatus() == 8) {					// Remove object from display
					editionContainer.removeRow(editionsOV.elementAt(i));
				} else if (message.getBEStatus() != 0) {				// Otherwise update the object unless status is 0
					edition.setStatus(message.getBEStatus());
					edition.setRetryCount(message.getRetryCount());
					edition.setRunID(message.getBENumber());

					Context context = new Context(null);

					// If no connection is obtained, the message's own times are used; otherwise
					// the EDITION row supplies them.
					Connection connection = wipConnection.getConnection(context);
					if (context.getException() != null) {
						CommonTrace.write(tracer, "error getting connection to determine timestamps for runid " + message.getBENumber() + ": " + context.getException());
						setTimestampsFromMessage(edition, message);
					} else
						updateEditionObjectTimestamps(edition, message, context);

					// Reached in both branches, so the connection is always handed back.
					wipConnection.freeConnection(connection);
					editionContainer.objectUpdated(edition);
				}
			}
		}

		// If we are not removing the object and it is not already in the vector, we must insert it
		if (!found && (message.getBEStatus() != 8) && (message.getBEStatus() != 7)) {

			// Statuses 8 and 7 are not inserted; for example a message with status 7 for a run not
			// in the list changes nothing except the menu state.
			WIPEditionObject edition = new WIPEditionObject(message, defaultSchema, wipConnection);
			Context context = new Context(null);

			Connection connection = wipConnection.getConnection(context);
			if (context.getException() != null)
				CommonTrace.write(tracer, "error getting connection to determine access privileges for object with runID " + message.getBENumber() + ": " + context.getException());
			else {
				// The user's directory ID selects the security groups used to decide whether the
				// user may act on this run.
				String userID = warehouseCenter.getWarehouse().getUserDirId().toString();
				String stmtText = "";
				// Group type 12 checks access through post-cascade links from a view of one of the
				// user's processes, other types through the process name; user ID and names are
				// escaped for the literals.
				if (message.getStepGroupType() != 12)
			 		stmtText = "select name from " + defaultSchema + ".process where name = '" + escapeSql(message.getProcessName()) + "' and iwhid in (select source_iwhid from " + defaultSchema + ".relationship where relation_name='Process_TO_SG' and target_iwhid in (select target_iwhid from " + defaultSchema + ".relationship where relation_name='User_TO_SecGr_Rel' and source_iwhid='" + escapeSql(userID) + "'))";
				else
			 		stmtText = "select iwhid from " + defaultSchema + ".businessview where name = '" + escapeSql(message.getBVName()) + "' and iwhid in (select target_iwhid from " + defaultSchema + ".relationship where (relation_name='BV_POSTCASCADE_TO_BV' or relation_name = 'BV_POSTCAS_TO_BVFAIL') and source_iwhid in (select target_iwhid from " + defaultSchema + ".relationship where relation_name = 'Process_TO_BV' and source_iwhid in (select source_iwhid from " + defaultSchema + ".relationship where relation_name = 'Process_TO_SG' and target_iwhid in (select target_iwhid from " + defaultSchema + ".relationship where relation_name = 'User_TO_SecGr_Rel' and source_iwhid = '" + escapeSql(userID) + "'))))";

				CommonTrace.write(tracer, "stmtText = " + stmtText);
				context.setSQL(stmtText);
				new SQLExecute(context).run();
				ResultSet rs = context.getResultSet();
				if (!context.hasError() && rs != null) {
					try {
						// Access is granted when the query returns at least one row.
						edition.setUserAccess(rs.next());
						rs.close();
					} catch (SQLException e) {
						CommonTrace.catchBlock(tracer);
						CommonTrace.write(tracer, "SQLException " + e.getMessage());
					}
				} else
					CommonTrace.write(tracer, "error trying to determine access privileges for object with runID " + message.getBENumber() + ", rc = " + context.getRC());

				// Timestamps are read even if the access query failed; with no connection neither
				// query runs and the row is inserted as built from the message.
				updateEditionObjectTimestamps(edition, message, context);
			}
			wipConnection.freeConnection(connection);
			editionContainer.insertRow(edition);

		}
		updateSelectedMenu();
		CommonTrace.exit(tracer);
	}

	/**
	 * Fallback when the EDITION row cannot be read: copies the message's scheduled and completed
	 * times field by field into java.sql.Timestamp values with zero nanoseconds.
	 */
	private void setTimestampsFromMessage(WIPEditionObject edition, VWWipMessage message) {

    	CommonTrace tracer = null;

     	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "setTimestampsFromMessage(WIPEditionObject edition, VWWipMessage message)", new Object[]{edition, message});
     	}

		DDDTimeStamp scheduleTS, completedTS;
		int scheduledYear, completedYear, scheduledMonth, completedMonth, scheduledDay, completedDay, scheduledHours, completedHours, scheduledMinutes, completedMinutes, scheduledSeconds, completedSeconds;

		// The message's times must be DDDTimeStamp objects, or the cast fails.
		scheduleTS = (DDDTimeStamp) message.getScheduledTime();
		completedTS = (DDDTimeStamp) message.getCompletedTime();

		scheduledYear = scheduleTS.get_year();
		completedYear = completedTS.get_year();
		scheduledMonth = scheduleTS.get_month();
		completedMonth = completedTS.get_month();
		scheduledDay = scheduleTS.get_day();
		completedDay = completedTS.get_day();
		scheduledHours = scheduleTS.get_hours();
		completedHours = completedTS.get_hours();
		scheduledMinutes = scheduleTS.get_minutes();
		completedMinutes = completedTS.get_minutes();
		scheduledSeconds = scheduleTS.get_seconds();
		completedSeconds = completedTS.get_seconds();

		// Timestamp takes the year minus 1900 and a 0-based month. For example, 2001 becomes 101 and
		// month 3 becomes 2.
		java.sql.Timestamp scheduledTS_sql = new java.sql.Timestamp(scheduledYear - 1900, scheduledMonth - 1, scheduledDay, scheduledHours, scheduledMinutes, scheduledSeconds, 0);
		java.sql.Timestamp completedTS_sql = new java.sql.Timestamp(completedYear - 1900, completedMonth - 1, completedDay, completedHours, completedMinutes, completedSeconds, 0);

		edition.setScheduled(scheduledTS_sql);
		// A message of a run not yet completed carries no completed time (year 0), as its row has none.
		edition.setCompleted(completedYear == 0 ? null : completedTS_sql);

   		CommonTrace.exit(tracer);
	}

	/**
	 * Reads times from the EDITION row whose number and status both equal the message's; when no
	 * such row exists, or the query or reading fails, the message's times are used. The caller's
	 * Context is reused for the statement.
	 */
	private void updateEditionObjectTimestamps(WIPEditionObject edition, VWWipMessage message, Context context) {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "updateEditionObjectTimestamps(WIPEditionObject edition, VWWipMessage message, Context context)", new Object[]{edition, message, context});
    	}

		String stmtText = "SELECT SCHEDULETS, COMPLETEDTS FROM " + defaultSchema + ".EDITION WHERE EDITIONNUMBER = " + message.getBENumber() + " AND " + "STATUS = " + message.getBEStatus();
		CommonTrace.write(tracer, "stmtText = " + stmtText);
		context.setSQL(stmtText);
		new SQLExecute(context).run();
		ResultSet rs = context.getResultSet();
		if (!context.hasError() && rs != null) {
			try {
				// Only the first row supplies the times; extra rows are traced below and otherwise
				// ignored.
				if (rs.next()) {
					java.sql.Timestamp scheduledTS_sql = rs.getTimestamp("SCHEDULETS");
					java.sql.Timestamp completedTS_sql = rs.getTimestamp("COMPLETEDTS");
					CommonTrace.write(tracer, "set scheduled " + scheduledTS_sql + " completed " + completedTS_sql);
					edition.setScheduled(scheduledTS_sql);
					edition.setCompleted(completedTS_sql);
				} else {
					CommonTrace.write(tracer, "nothing in result set!");
					setTimestampsFromMessage(edition, message);
				}
				while (rs.next()) { // only one record is expected; trace any further ones
					CommonTrace.write(tracer, "error: found another record in result set!");
					java.sql.Timestamp scheduledTS_sql = rs.getTimestamp("SCHEDULETS");
					java.sql.Timestamp completedTS_sql = rs.getTimestamp("COMPLETEDTS");
					CommonTrace.write(tracer, "next record has scheduled " + scheduledTS_sql + " completed " + completedTS_sql);
				}
				rs.close();
			} catch (SQLException e) {
				CommonTrace.catchBlock(tracer);
				CommonTrace.write(tracer, "SQLException " + e.getMessage());
				setTimestampsFromMessage(edition, message);
			}
		} else {
			CommonTrace.write(tracer, "error trying to determine timestamps " + message.getBENumber() + ", rc = " + context.getRC());
			setTimestampsFromMessage(edition, message);
		}

   		CommonTrace.exit(tracer);
	}

	/**
	 * Restarts the receive thread and reloads from the database. When a server socket is open,
	 * killThread() blocks until the old run() has finished before a new thread is started on the
	 * same object.
	 */
	private synchronized void forceRefreshContainer() {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "forceRefreshContainer()");
    	}

		if (thread != null) {
			killThread();
			thread = null;
		}

		thread = new Thread(this);
		thread.start();

		Context context = new Context(null);
		GenericObjectVector editions = getEditionObjects(context);
		if (context.hasAnyMessage()) {
			new MessageDialog(this, context, 16L, null, true, null);
		} else {
			// Auto-resort is switched on only on this path, just before the new list replaces the
			// old one.
			editionContainer.setAutoResort(true);
			// Only reached when loading produced no message. Otherwise the container and editionsOV
			// keep the previous list.
			editionsOV = editions;
			editionContainer.replaceObjectList(editionsOV, null);
		}
		updateSelectedMenu();

   		CommonTrace.exit(tracer);
	}

	/**
	 * Two passes. The first loads every edition with status not 0; group type 11 is included only
	 * when linked through UDP_TO_Grouping. The second marks the run IDs the user reaches through
	 * security groups. Returns an empty vector if no connection could be obtained or on an
	 * SQLException in the first pass. Other errors return whatever was loaded so far, with access
	 * flags possibly unset.
	 */
	private GenericObjectVector getEditionObjects(Context context) {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "getEditionObjects(Context context)", new Object[]{context});
    	}

		String stmtText = "";
		String userID = warehouseCenter.getWarehouse().getUserDirId().toString();

		GenericObjectVector vector = new GenericObjectVector("zallatec.WIPEditionObject",50,50);
		// One connection serves both queries; it is freed only after the second pass reads its
		// rows without error.
		Connection connection = wipConnection.getConnection(context);

		if (context.getException() != null) {
			CommonTrace.write(tracer, context.getException());
			return (GenericObjectVector) CommonTrace.exit(tracer, vector);
		}

		stmtText = "Select BUSINESSVIEW, BVTYPE, EDITIONNUMBER, STATUS, SCHEDULETS, COMPLETEDTS, SOURCEIRTYPE, " +
			"SOURCEIRNAME, TARGETIRTYPE, TARGETIRNAME, RETRIES, AGENTSITENAME, TARGETIRDDDNAME, STEPGROUPTYPE, PROCESSNAME,NAME " +
			"FROM " + defaultSchema + ".EDITION e , " + defaultSchema + ".UDPGROUP u" +
			" WHERE e. STATUS != 0 and e.stepgrouptype = u.grouptype " +
				 " and ( (e.stepgrouptype != 11 ) " +
				 " OR" +
				 " ( e.stepgrouptype = 11 " +
				 " and EXISTS ( select 1 " +
				 "from " + defaultSchema + ".relationship r, " + defaultSchema + ".businessview b " +
				 "where r.target_iwhid=u.iwhid and r.relation_name='UDP_TO_Grouping' and b.progfuncid=r.source_iwhid and b.name = e.businessview) ) ) order by e.businessview";

		CommonTrace.write(tracer, "stmtText = " + stmtText);
		context.setSQL(stmtText);
		SQLExecute se = new SQLExecute(context);
		se.run();

		if (context.hasError()) {
			CommonTrace.write(tracer, "error, context rc = " + context.getRC());
			return (GenericObjectVector) CommonTrace.exit(tracer, vector);
		}

		ResultSet rs = context.getResultSet();
		if (rs == null) {
			CommonTrace.write(tracer, "error, result set is null");
			return (GenericObjectVector) CommonTrace.exit(tracer, vector);
		}

		// Maps run ID to its edition so the second pass can set access flags; if two rows share a
		// run ID, only the later one is reachable here.
		HashMap hash = new HashMap();

		try {
			while (rs.next()) {
				WIPEditionObject edition = new WIPEditionObject(defaultSchema, wipConnection);
				// BV type 6 rows are named by their process, the same rule refreshContainer uses
				// to match a message to a row.
				if (rs.getInt("BVTYPE") == 6)
					edition.setStepName(rs.getString("PROCESSNAME"));
				else
					edition.setStepName(rs.getString("BUSINESSVIEW"));
				int runID = rs.getInt("EDITIONNUMBER");
				hash.put(new Integer(runID), edition);
				edition.setRunID(runID);
				edition.setBVType(rs.getInt("BVTYPE"));
				edition.setStepType(rs.getInt("STEPGROUPTYPE"));
				edition.setProcessName(rs.getString("PROCESSNAME"));
				edition.setStatus(rs.getInt("STATUS"));
				edition.setScheduled(rs.getTimestamp("SCHEDULETS"));
				edition.setCompleted(rs.getTimestamp("COMPLETEDTS"));
				edition.setSourceDBName(rs.getString("SOURCEIRNAME"));
				edition.setSourceDBType(rs.getInt("SOURCEIRTYPE"));
				edition.setWarehouseTargetName(rs.getString("TARGETIRDDDNAME"));
				edition.setTargetDBName(rs.getString("TARGETIRNAME"));
				edition.setTargetDBType(rs.getInt("TARGETIRTYPE"));
				edition.setAgentSite(rs.getString("AGENTSITENAME"));
				edition.setRetryCount(rs.getInt("RETRIES"));
				edition.setDisplayableStepType(rs.getString("NAME"));
				vector.addElement(edition);
			}
			rs.close();
		} catch (SQLException e) {
			CommonTrace.catchBlock(tracer);
			CommonTrace.write(tracer, "SQLException " + e.getMessage());
			return (GenericObjectVector) CommonTrace.exit(tracer, new GenericObjectVector("zallatec.WIPEditionObject"));
		}

		// Selects each process linked through Process_TO_SG to a security group the user joins
		// through User_TO_SecGr_Rel; it is embedded three times below.
		String processSubquery = "(select source_iwhid from " + defaultSchema + ".relationship where relation_name = 'Process_TO_SG' and target_iwhid in (select target_iwhid from " + defaultSchema + ".relationship where relation_name = 'User_TO_SecGr_Rel' and source_iwhid = '" + escapeSql(userID) + "'))";
		// Repeats the first pass's filter and keeps the runs the user can reach: BV type 6 by
		// process name, other types by Process_TO_BV, and group type 12 also by post-cascade links
		// from such a view.
		stmtText = "(select EDITIONNUMBER FROM " + defaultSchema + ".EDITION e, " + defaultSchema + ".UDPGROUP u WHERE e.STATUS != 0" +
			" and e.stepgrouptype = u.grouptype" +
			" and ((e.stepgrouptype != 11)" +
			" OR (e.stepgrouptype = 11" +
			" and EXISTS (select 1 from " + defaultSchema + ".relationship r, " + defaultSchema + ".businessview b where r.target_iwhid = u.iwhid and r.relation_name = 'UDP_TO_Grouping'" +
			" and b.progfuncid = r.source_iwhid and b.name = e.businessview))) and ((bvtype = 6 and processname in (" +
			"select name from " + defaultSchema + ".process where iwhid in " + processSubquery + ")) or (bvtype != 6 and businessviewid in " +
			"(select target_iwhid from " + defaultSchema + ".relationship where relation_name = 'Process_TO_BV' and source_iwhid in " +
			processSubquery + ")) or (e.Stepgrouptype = 12 and businessviewid in " +
			"(select target_iwhid from " + defaultSchema + ".relationship where (relation_name = 'BV_POSTCASCADE_TO_BV' or relation_name = 'BV_POSTCAS_TO_BVFAIL') " +
			"and source_iwhid in (select target_iwhid from " + defaultSchema + ".relationship where relation_name = 'Process_TO_BV' " +
			"and source_iwhid in " + processSubquery + ")))))";

		CommonTrace.write(tracer, "stmtText = " + stmtText);
		context.setSQL(stmtText);
		// The same SQLExecute runs again, now with the Context holding the second statement.
		se.run();

		if (context.hasError()) {
			CommonTrace.write(tracer, "error, context rc = " + context.getRC());
			return (GenericObjectVector) CommonTrace.exit(tracer, vector);
		}

		rs = context.getResultSet();
		if (rs == null) {
			CommonTrace.write(tracer, "error, result set is null");
			return (GenericObjectVector) CommonTrace.exit(tracer, vector);
		}

		try {
			while (rs.next()) {
				// Run IDs not loaded in the first pass find no edition and are skipped.
				WIPEditionObject edition = (WIPEditionObject) hash.get(new Integer(rs.getInt("EDITIONNUMBER")));
				if (edition != null)
					edition.setUserAccess(true);
			}
			rs.close();
			wipConnection.freeConnection(connection);
		} catch (SQLException e) {
			CommonTrace.catchBlock(tracer);
			CommonTrace.write(tracer, "SQLException " + e.getMessage());
			return (GenericObjectVector) CommonTrace.exit(tracer, vector);
		}

        return (GenericObjectVector) CommonTrace.exit(tracer, vector);
	}

	// Doubles single quotes so the value can be embedded in an SQL string literal
	private static String escapeSql(String value) {
		// For example a'b becomes a''b; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	public CommonContainer getContainer() {
		return editionContainer;
	}

	public ObjectDataContainerPopupAdapter getPopupAdapter() {
		return popupAdapter;
	}

	public void windowClosing(WindowEvent e) {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "windowClosing(WindowEvent e)", new Object[]{e});
    	}

    	super.windowClosing(e);

    	// The frame is made invisible after the superclass handling; the receive thread is not
    	// stopped here.
    	setVisible(false);

		CommonTrace.exit(tracer);
	}

	public void shutDown() {

		CommonTrace tracer = null;

		if (CommonTrace.isTrace()) {
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "shutDown()");
		}

		// Goes through windowClosing, the same path as the user closing the window.
		this.dispatchEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));

		CommonTrace.exit(tracer);
	}

	private void makeToolbar() {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "makeToolbar()");
    	}

		// The toolbar is bound to editionContainer, so setLayout must have created it first.
		toolBar = new NavigatorToolbar(this, editionContainer, 523264L);
		toolBar.setLegendAction(new WIPLegendAction(this));

		// Added for help 
		toolBar.setHelpFile("db2_udb/helpmenu_using_help");
		
		CommonTrace.exit(tracer);
	}

	private void makeMenus() {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "makeMenus()");
    	}

		// Must exist before updateSelectedMenu runs, since that method enables or disables its
		// selected menu.
		menuBar = new WorkInProgressMenubar(this);
		setJMenuBar(menuBar);

		CommonTrace.exit(tracer);
	}

	public void valueChanged(ListSelectionEvent e) {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "valueChanged(ListSelectionEvent e)", new Object[]{e});
    	}

		// The menu state is refreshed before the event reaches the superclass.
		updateSelectedMenu();

    	super.valueChanged(e);

    	CommonTrace.exit(tracer);
	}

	/**
	 * Enables the selected-object menu when at least one selected entry is non-null. For example
	 * [null, edition] gives nullCount 1, and 1 < 2 enables it; [null] or an empty selection
	 * disables it.
	 */
	private void updateSelectedMenu() {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "updateSelectedMenu()");
    	}

		ObjectDataInterface[] selectedObjects = editionContainer.getSelectedObjects();

		if (selectedObjects != null && selectedObjects.length >= 1) {
			int nullCount = 0;
			for (int i = 0; i < selectedObjects.length; i++)
				if (selectedObjects[i] == null)
					nullCount++;
			if (nullCount < selectedObjects.length)
				menuBar.getSelectedMenu().setEnabled(true);
			else
				menuBar.getSelectedMenu().setEnabled(false);
		} else
			menuBar.getSelectedMenu().setEnabled(false);

		CommonTrace.exit(tracer);
	}

	public void actionPerformed(ActionEvent e) {
		
    	CommonTrace tracer = null;

    	if (CommonTrace.isTrace()){
			tracer = CommonTrace.create("zallatec", "WorkInProgress", this, "actionPerformed(ActionEvent event)", new Object[]{e});
    	}

		// Menu items are told apart by their displayed text, compared with the string pools, so
		// these labels must match those the items carry; other sources, such as toolbar actions,
		// go to the superclass.
		if (e.getSource() instanceof JMenuItem) {
			
			String command = ((JMenuItem) e.getSource()).getText();

			if (command.equals(DVWStringPool.get(1538)))
				new RunStepDialog(this, defaultSchema, wipConnection);

			else if (command.equals(DVWStringPool.get(1539)))
				new LogDialog(this, defaultSchema, wipConnection);

			else if (command.equals(DVWStringPool.get(1540)))
				new StatisticsDialog(this, defaultSchema, wipConnection);

			else if (command.equals(MenuStringPool.get(32)))
				forceRefreshContainer();

			else if (command.equals(NavStringPool.get(325)))
				shutDown();

		} else {

			super.actionPerformed(e);
		}

    	CommonTrace.exit(tracer);
	}

	/**
	 * Called when the connection changes: it hides the window, stops the receive thread, frees all
	 * connections of the old WIPConnection and empties the list. Reloading waits for the next
	 * getSingleInstance call, which sees rebuildContainerWhenOpened and builds a new WIPConnection
	 * first.
	 */
	public static void notifyNewConnection() {
		
		if (WorkInProgress.theSingleInstance != null) {

			if (theSingleInstance.isVisible())
				theSingleInstance.shutDown();
			if (theSingleInstance.thread != null) {		 //kill socket receive thread.
				theSingleInstance.killThread();
				theSingleInstance.thread = null;
			}
			theSingleInstance.wipConnection.freeAllConnections();

			// Replace data in container with a new, empty object vector
			theSingleInstance.editionsOV = new GenericObjectVector("zallatec.WIPEditionObject",50,50);
			// The container is given the same empty vector held in editionsOV, so later messages
			// search an empty list until the reload.
			theSingleInstance.editionContainer.replaceObjectList(theSingleInstance.editionsOV);

			rebuildContainerWhenOpened = true;
		}

	}

}
