/*
 * Runs as a standalone program that builds replication subscription SQL for one replication step
 * and stores it in that step program's parameters. main opens an append-mode log and reads eight
 * required arguments plus an optional trace file. It then builds the handler with the logon
 * constructor, which connects to the control database, retrieves the business view by directory ID
 * and prepares a ReplicationStepBean from it. It then calls createReplSubsSQLs, which picks a SQL
 * generator from the server architecture levels and writes seven values into consecutive program
 * parameters. The static log fields are shared by main, writeToLog and closeLogFile.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWEnv;
import zallatec_com.VWRC;

import zallatec_ddd.DDDApp;
import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDProgParm;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
  * this class is called for replication step migration.
  * @see Step.java
  */

public class ReplStepHandler
{
    /**
     * Loading the JDBC driver class registers it before any database logon; a failure here is only
     * printed and does not stop the program.
     */
    static
    {
        try
        {
            Class.forName
            ("COM.ibm.db2.jdbc.app.DB2Driver");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * promoteTo is compared only with TEST: TEST selects the create-subscription SQL, and any
     * other value, DEVELOPMENT included, selects the delete-subscription SQL.
     */
    private static final int DEVELOPMENT = 0;
    private static final int TEST = 1;
    /**
     * These streams stay null if the log file cannot be opened, and writeToLog then drops every
     * message without reporting it.
     */
    private static FileOutputStream logStream = null;
    private static OutputStreamWriter outWriter = null;
    private static BufferedWriter logWriter = null;

    private Step replStep;
    private ReplicationStepBean bean;
    /**
     * Filled by retrieveId in the logon constructor and then passed to the Step built from it.
     */
    private DDDBusinessView dddBV = new DDDBusinessView();

    public static void main(String[] args)
    {
        try
        {
            // When VWS_LOGGING is unset, the log goes to the current working directory.
            String logDir = VWEnv.getenv("VWS_LOGGING");
          /* when VWS_LOGGING is not anywhere on the system */
            if ( logDir == null)
                logDir = System.getProperty("user.dir");
            String logFile = "ReplStepHandler.log";
            String fSep = System.getProperty("file.separator");
            String logFullPath = logDir + fSep + logFile;

            try
            {
                // Append mode is on, so each run adds to the existing log instead of replacing it.
                logStream = new FileOutputStream(logFullPath, true);
                outWriter = new OutputStreamWriter(logStream);
                logWriter = new BufferedWriter(outWriter);
            }
            catch (IOException ie)
            {
                ie.printStackTrace();
            }

            writeToLog("in ReplStepHandler:main");

            // The arguments are, in order: control database, schema, userid, password, host,
            // service, directory ID and promotion level. With fewer than eight, the program exits
            // with code 1.
            if (args.length < 8)
            {
                writeToLog("Insufficient number of input parameters!");
                closeLogFile();
                System.exit(1);
            }
            String traceFile = "";
            // A ninth argument switches on several trace settings. A non-empty value also sends
            // trace output to that file, and failing to open that file ends the run with code 1.
            if (args.length > 8)
            {
                traceFile = args[8];

                CommonTrace.set(3);
                CommonTrace.set(2);
                CommonTrace.set(6);
                CommonTrace.set(1);
                if (!traceFile.equals(""))
                {
                    try
                    {
                        CommonTrace.setTraceFile (traceFile);
                    }
                    catch (IOException e)
                    {
                        writeToLog("IOException caught while setting trace file");
                        writeToLog(e.getMessage());
                        closeLogFile();
                        System.exit(1);
                    }
                }
            }

            String db = args[0];
            String schemaName = args[1];
            String userid = args[2];
            String password = args[3];
            String host = args[4];
            String service = args[5];
            String dirID = args[6];
            // A non-integer value throws NumberFormatException, which the catch below turns into
            // exit code 1.
            int promoteTo = Integer.valueOf(args[7]).intValue();

            VWRC rc = new VWRC();
            ReplStepHandler stepHandler = new ReplStepHandler (db, schemaName, userid, password, host, service,
                                                       dirID, promoteTo, rc);

            // createReplSubsSQLs runs only when the constructor left no error, and an error from
            // either step is collapsed to exit code 1.
            if (!rc.hasError())
            {
                stepHandler.createReplSubsSQLs(promoteTo, rc);
                writeToLog("createReplSubsSQLs returns rc = " + rc.getCode());
                if (rc.hasError())
                    rc.setCode(1);
            }
            else
            {
                writeToLog("ReplStepHandler constructor returns rc = " + rc.getCode());
                rc.setCode(1);
            }

            closeLogFile();

            System.exit(rc.getCode());
        } 
        catch(NumberFormatException e)
        {
             writeToLog("The 8th argument is not an integer!");
             closeLogFile();
             System.exit(1);
        }
        catch (Exception e)
        {
            writeToLog("Exception caught in main");
            writeToLog(e.getMessage());
             closeLogFile();
            System.exit(1);
        }

    }

   /**
    * On any logon or retrieve failure, the constructor copies the DDD context and code into rc and
    * returns before replStep and bean are set. For that reason main checks rc before calling
    * createReplSubsSQLs, which would otherwise dereference a null bean.
    */
   ReplStepHandler(String db,
                   String schemaName,
                   String userid,
                   String password,
                   String host,
                   String service,
                   String dirID,
                   int promoteTo,
                   VWRC rc)
   {
      CommonTrace trace = null;
      if(CommonTrace.isTrace())
      {
          // the password is masked so that it never reaches the trace
          trace = CommonTrace.create("zallatec", "ReplStepHandler",
                      "ReplStepHandler(String cntrlDB, String schemaName, String userid, String password, "
                      + "String hostName, String serviceName, String stepName, int command, VWRC rc)", 
                      new Object[]{db, schemaName, userid, "********", host, service, dirID, new Integer(promoteTo), rc});
      }

      DDDApp dddApp = DDDApp.getApp();
      VWRC dddRC;

      CommonTrace.write(trace,"Calling DDDApp.doDatabaseLogon...");
      String msg = "control db  = " + db;
      CommonTrace.write(trace,msg);
      msg = "schema name = " + schemaName;
      CommonTrace.write(trace,msg);
      msg = "host        = " + host;
      CommonTrace.write(trace,msg);
      msg = "service     = " + service;
      CommonTrace.write(trace,msg);
      dddRC = dddApp.doDatabaseLogon(db, "", schemaName, userid,
                      password, userid, password);

      if (dddRC.getCode() == 0)
      {
          msg = "Connected to the control database " + db;
          CommonTrace.write(trace,msg);

          // Looks up the business view whose directory ID is the dirID argument; the Step is built
          // from it only when this succeeds.
          dddRC = dddBV.retrieveId(new zallatec_ddd.DDDDIRId("BUSINESSVIEW", dirID));

          if (dddRC.getCode() != 0)
          {
              msg = "DDDBusinessView.retrieve returns dddRC = " + dddRC.getCode();
              CommonTrace.write(trace,msg);

              Vector errMsgs = dddRC.getMessageText();
              for (int i = 0; i < errMsgs.size(); i++)
                  CommonTrace.write(trace, (String) errMsgs.elementAt(i));

              rc.addContext(dddRC);
              rc.setCode(dddRC.getCode());
              return;
          }
      }
      else
      {
          rc.addContext(dddRC);
          rc.setCode(dddRC.getCode());
          msg = "Connect to control database failed!";
          CommonTrace.exit(trace, msg);
          return;
      }

      // The Step is built on a warehouse made from the logon arguments. Its bean must be a
      // ReplicationStepBean, or the cast on the next line fails.
      Warehouse wh = new Warehouse("DWC", host, db, service);
      replStep = new Step(wh, dddBV);
      bean = (ReplicationStepBean) replStep.getBean();
      replStep.prepareBean(bean, dddRC, 3);
   }

   /**
    * Wraps a Step that is already loaded, without any database logon, so createReplSubsSQLs can be
    * called on it directly.
    */
   public ReplStepHandler(Step replStep)
   {
       this.replStep = replStep;
       bean = (ReplicationStepBean) replStep.getBean();
   }

    /**
      * create SQL statements for creating replication subscription.
      * @param promoteTo the level to promote, development or test.
      * @param rc VWRC object
      * @see Step.java
      * @see ReplicationSQL
      * @see ReplicationV7SQL
      */

    public void createReplSubsSQLs(int promoteTo, VWRC rc)
    {
       CommonTrace trace = null;
       if(CommonTrace.isTrace())
       {
           trace = CommonTrace.create("zallatec", "ReplStepHandler", this,
                       "createReplSubsSQLs(int promoteTo, VWRC rc)", 
                       new Object[]{new Integer(promoteTo), rc});
       }

       Vector sqls = new Vector();
       Vector columns = new Vector();
       String msg, captureSchema, sqlCreateSub, sqlDeleteSub;
       String asnColumnsCreateSub = "";
       String asnColumnsDeleteSub = "";
       sqlCreateSub = "";
       sqlDeleteSub = "";
       // The control server level is read first. On error the method returns with rc unchanged and
       // no parameters touched.
       String controlServerArchLevel = bean.retrieveControlServerArchLevel(rc);

       if (rc.hasError())
       {
           msg = "Retrieving control server architecture level returns rc = " + rc.getCode();
           CommonTrace.write(trace, msg);
           CommonTrace.exit(trace);
           return;
       }

       DataResource dataRes = (DataResource)bean.getSourceTable();
       captureSchema = dataRes.getCaptureSchema();
       String captureServerArchLevel = dataRes.getArchLevel();

       // Levels are compared as strings against "0801". If both are below it, the V7 generator is
       // used; if both are at or above it, ReplicationSQL is used. A null control level, or mixed
       // levels such as control "0810" with capture "0700", set message 457 and code 1.
       if ((controlServerArchLevel == null) || (controlServerArchLevel.compareTo("0801") < 0) ||
           (captureServerArchLevel.compareTo("0801") < 0) )
       {
           if ((controlServerArchLevel != null) && (controlServerArchLevel.compareTo("0801") < 0) &&
               (captureServerArchLevel.compareTo("0801") < 0))
           {
               ReplicationV7SQL replV7 = new ReplicationV7SQL (bean);
               if (promoteTo == TEST)
               {
                   replV7.getCreateSubscriptionSQLV7(sqls, columns, rc);

                   if (rc.hasError())
                   {
                      msg = "getCreateSubscriptionSQLV7 returns rc = " + rc.getCode();
                      CommonTrace.write(trace, msg);
                      CommonTrace.exit(trace);
                      return;
                   }

                   // Fragments are joined with no separator added, so the stored text is exactly
                   // the generator's pieces laid end to end.
                   for (int i=0; i < sqls.size(); i++)
                       sqlCreateSub = sqlCreateSub + sqls.elementAt(i);

                   for (int i=0; i < columns.size(); i++)
                       asnColumnsCreateSub = asnColumnsCreateSub + columns.elementAt(i);
               }
               else
               {
                   replV7.getDeleteSubscriptionSQLV7(sqls, columns, rc);

                   if (rc.hasError())
                   {
                       msg = "getDeleteSubscriptionSQLV7 returns rc = " + rc.getCode();
                       CommonTrace.write(trace, msg);
                       CommonTrace.exit(trace);
                       return;
                   }

                   for (int i=0; i < sqls.size(); i++)
                       sqlDeleteSub = sqlDeleteSub + sqls.elementAt(i);

                   for (int i=0; i < columns.size(); i++)
                       asnColumnsDeleteSub = asnColumnsDeleteSub + columns.elementAt(i);
               }
           }
           else
           {
               String rcMsg = DVW1StringPool.get(457);
               rc.addMessageText(rcMsg);
               rc.setCode(1);
               CommonTrace.exit(trace);
               return;
           }
       }
       else
       {
           ReplicationSQL repl = new ReplicationSQL (bean);
           ReplicationV7SQL replV7 = new ReplicationV7SQL (bean);

           if (promoteTo == TEST)
           {
               repl.getCreateSubscriptionSQL(sqls, columns, rc);

               Vector msgText;
               if (rc.hasMessage())
               {
                   msgText = rc.getMessageText();
                   for (int j=0; j< msgText.size(); j++)
                       CommonTrace.write(trace, msgText.elementAt(j));
               }

               if (rc.hasError())
               {
                   msg = "getCreateSubscriptionSQL returns rc = " + rc.getCode();
                   CommonTrace.write(trace, msg);
                   CommonTrace.exit(trace);
                   return;
               }
               // The subscription-event insert is appended to the same vector, so it comes after
               // the create statements in the joined text.
               replV7.getInsertSubsEventSQLV7(sqls);

               for (int i=0; i < sqls.size(); i++)
                   sqlCreateSub = sqlCreateSub + sqls.elementAt(i);

               for (int i=0; i < columns.size(); i++)
                   asnColumnsCreateSub = asnColumnsCreateSub + columns.elementAt(i);

               // The column text is trimmed and its last character dropped; for example "abc; "
               // becomes "abc;" and then "abc". The empty check keeps substring from being called
               // with -1.
               if (!asnColumnsCreateSub.equals(""))
               {  
                   asnColumnsCreateSub = asnColumnsCreateSub.trim();
                   int preUnionPos = asnColumnsCreateSub.length()-1;            
                   asnColumnsCreateSub = asnColumnsCreateSub.substring(0, preUnionPos);
               }
           }
           else
           {
               repl.getDeleteSubscriptionSQL(sqls, columns, rc);

               Vector msgText;

               if (rc.hasMessage())
               {
                   msgText = rc.getMessageText();
                   for (int j=0; j< msgText.size(); j++)
                       CommonTrace.write(trace, msgText.elementAt(j));
               }

               if (rc.hasError())
               {
                   msg = "getDeleteSubscriptionSQL returns rc = " + rc.getCode();
                   CommonTrace.write(trace, msg);
                   CommonTrace.exit(trace);
                   return;
               }

               // The delete path adds a delete of the subscription event named by the V7 helper,
               // placed after the generator's statements.
               sqls.addElement("DELETE FROM ASN.IBMSNAP_SUBS_EVENT  WHERE EVENT_NAME = '" 
                               + replV7.getEventName() + "'");

               for (int i=0; i < sqls.size(); i++)
                   sqlDeleteSub = sqlDeleteSub + sqls.elementAt(i);

               for (int i=0; i < columns.size(); i++)
                   asnColumnsDeleteSub = asnColumnsDeleteSub + columns.elementAt(i);

               if (!asnColumnsDeleteSub.equals(""))
               {                       
                   asnColumnsDeleteSub = asnColumnsDeleteSub.trim();
                   int preUnionPos = asnColumnsDeleteSub.length()-1;
                   asnColumnsDeleteSub = asnColumnsDeleteSub.substring(0, preUnionPos); 
               }
           }
       } 

       // The seven values always go in this order, so their positions must match the order of the
       // program's parameters.
       Vector data = new Vector();
       data.addElement(captureSchema);
       data.addElement(controlServerArchLevel);
       data.addElement(captureServerArchLevel);
       data.addElement(sqlCreateSub);
       data.addElement(asnColumnsCreateSub);
       data.addElement(sqlDeleteSub);
       data.addElement(asnColumnsDeleteSub);

       Vector vProgParms = replStep.getProgram().getProgParms(replStep);
       // Writing starts at parameter 9, or 14 for staging tables. A plain step fills parameters 9
       // through 15 and a staging table 14 through 20, so the parameter vector must be at least
       // that long.
       int offset = 0, index = 9;

       // staging tables have five extra parameters before the replication data
       if (bean instanceof StagingTable)
            offset = 5;

       index += offset;

       VWRC dddRC = new VWRC();

       for (int i = index; i < index + data.size(); i++)
       {
           String sValue = (String)data.elementAt(i-index);
           DDDProgParm oProgParm = (DDDProgParm)vProgParms.elementAt(i);

           // Only parameters whose stored value differs are updated. An update error is added to
           // rc as context, and the loop still goes on to the remaining parameters.
           if ( !oProgParm.getParmData().equals(sValue))
           {
               oProgParm.setParmData(sValue);
               dddRC = oProgParm.update();
               if (dddRC.hasError())
               {
                   msg = "ProgParm.update returns " + dddRC.getCode();
                   CommonTrace.write(trace, msg);
                   rc.addContext(dddRC);
               }
           }
       }

       CommonTrace.exit(trace);
    }

   /**
    * Each message is flushed at once so it is on disk before main calls System.exit. Nothing is
    * written when the log was never opened.
    */
   private static void writeToLog(String msg)
   {
      try
      {
         if( logWriter != null)
         {
            logWriter.write(msg);
            logWriter.newLine();
            logWriter.flush();
         }
      }
      catch (IOException ie)
      {
         ie.printStackTrace();
         return;
     }
   }

   /**
    * Flushes and closes the buffered writer first and then the underlying writer and stream. The
    * logStream check skips all of this when opening the log failed.
    */
   private static void closeLogFile()
   {
      if (logStream != null)
      {
          try
          {
             logWriter.flush();
             logWriter.close();
             outWriter.close();
             logStream.close();
          }
         catch(IOException ie)
         {
             ie.printStackTrace();
         }
      }
   }

}
