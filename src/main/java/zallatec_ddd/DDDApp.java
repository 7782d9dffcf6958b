package zallatec_ddd;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWBaseMessage;
import zallatec_com.VWRC;

import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * The one instance per process that holds the connection to the control database, the table
 * schema, the logged-on user and the kernel's host and service.
 */
public class DDDApp
{
   private static DDDApp theApp = null;

   private Connection connection = null;
   private String tableSchema = "IWH";
   private String databaseUserID = null;
   private String databasePassword = null;
   private String hostName = null;
   private String serviceName = null;

   public static synchronized DDDApp getApp()
   {
      if (theApp == null)
         theApp = new DDDApp();
      return theApp;
   }

   /**
    * Logs on with the same user for the database and the warehouse.
    */
   public VWRC doDatabaseLogon(String db, String node, String schema, String userid, String password)
   {
      return doDatabaseLogon(db, node, schema, userid, password, userid, password);
   }

   /**
    * Opens jdbc:db2:db as dbUserid, then checks the warehouse user against VWUSER; a user that
    * is not there (or a wrong password, or not active) gives 6106 and the connection is closed. The node is not
    * used: the control database is reached by its alias. An empty schema means IWH.
    */
   public VWRC doDatabaseLogon(String db, String node, String schema, String dbUserid, String dbPassword,
                               String vwUserid, String vwPassword)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDApp", this,
                     "doDatabaseLogon(String db, String node, String schema, String dbUserid, String dbPassword, String vwUserid, String vwPassword)",
                     new Object[]{db, node, schema, dbUserid, "********", vwUserid, "********"});
      }
      VWRC rc = new VWRC();

      doDatabaseLogoff();
      tableSchema = (schema == null || schema.length() == 0) ? "IWH" : schema;

      try {
         connection = DriverManager.getConnection("jdbc:db2:" + db, dbUserid, dbPassword);

         PreparedStatement stmt = connection.prepareStatement(
               "SELECT IWHID FROM " + tableSchema + ".VWUSER WHERE NAME = ? AND PASSWORD = ? AND ACTIVE <> 0");
         stmt.setString(1, vwUserid);
         stmt.setString(2, vwPassword);
         ResultSet rs = stmt.executeQuery();
         boolean known = rs.next();
         rs.close();
         stmt.close();

         if (known) {
            databaseUserID = dbUserid;
            databasePassword = dbPassword;
         } else {
            rc.setCode(6106);
            rc.addMessageText(zallatec.DVWStringPool.get(9290));
            doDatabaseLogoff();
         }
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         rc = DDDDIRBase.sqlError(e);
         doDatabaseLogoff();
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /** closes the connection; 0 also when there was none */
   public VWRC doDatabaseLogoff()
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDApp", this, "doDatabaseLogoff()");
      }
      VWRC rc = new VWRC();
      if (connection != null) {
         try {
            connection.close();
         } catch (SQLException e) {
            CommonTrace.catchBlock(trace);
            rc = DDDDIRBase.sqlError(e);
         }
         connection = null;
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /** null when not logged on */
   public Connection getConnection()
   {
      return connection;
   }

   public String getTableSchema()
   {
      return tableSchema;
   }

   public String getDatabaseUserID()
   {
      return databaseUserID;
   }

   public String getDatabasePassword()
   {
      return databasePassword;
   }

   /** the kernel's host */
   public String getHostName()
   {
      return hostName;
   }

   public void setHostName(String hostName)
   {
      this.hostName = hostName;
   }

   public void setServiceName(String serviceName)
   {
      this.serviceName = serviceName;
   }

   /**
    * Registers this client with the kernel to receive its messages on localPort of host.
    */
   public VWRC registerClient(int localPort, String host)
   {
      return sendToKernel(new VWBaseMessage(new String[] {"REGISTER", host, String.valueOf(localPort)}));
   }

   /**
    * Asks the kernel to run the step (a step in test or production); the kernel's code and text
    * come back when it refuses.
    */
   public VWRC runStep(String stepName)
   {
      return sendToKernel(new VWBaseMessage(new String[] {"RUN", stepName}));
   }

   /**
    * Sends the request to the kernel at the host and service and returns its reply's code;
    * COMM_FAILURE when the kernel cannot be reached.
    */
   private VWRC sendToKernel(VWBaseMessage request)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDApp", this, "sendToKernel(VWBaseMessage request)",
                                    new Object[]{request.getField(0)});
      }
      VWRC rc;
      try {
         Socket socket = new Socket(hostName, Integer.parseInt(serviceName));
         request.write(socket.getOutputStream());
         VWBaseMessage reply = new VWBaseMessage();
         reply.read(socket.getInputStream());
         socket.close();
         rc = reply.getRCFromReply();
      } catch (Exception e) {
         CommonTrace.catchBlock(trace);
         rc = new VWRC();
         rc.setCode(VWRC.COMM_FAILURE);
         rc.addMessageText(MessageFormat.format(zallatec.DVWStringPool.get(10232), new Object[]{hostName, serviceName}));
         rc.setSystemMessage(e.toString(), true);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /**
    * Runs a command of the metadata layer in this process (the only one is the import of a
    * source's capture schemas).
    */
   public VWRC doCommand(DDDImportCaptureSchemas command)
   {
      return command.execute();
   }
}
