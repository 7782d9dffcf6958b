/*
 * Holds one Work in Progress row for a single edition run and turns it into display values for a
 * list. A row is built in one of two ways: the caller fills it through the setters, or it is built
 * from a kernel message and then completed from the EDITION table joined to UDPGROUP.
 * getDisplayData returns twelve values in the same order as the twelve columns of getColumns, so
 * the two must change together. userAccess starts false, and only setUserAccess changes it.
 */
package zallatec;

import com.ibm.db2.tools.conn.Context;

import common.ContainerColumn;
import common.ObjectDataInterface;

import zallatec_com.VWWipMessage;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Vector;

/**
 * One run (edition) of a step or process, as a row of Work in Progress.
 */
public class WIPEditionObject implements ObjectDataInterface
{
    private String stepName;
    private int runID;
    private String processName;
    private int status;
    /**
     * The message constructor sets neither time, so they stay null until the setters fill them;
     * format then shows null.
     */
    private Timestamp scheduled;
    private Timestamp completed;
    private String sourceDBName;
    private String warehouseTargetName;
    private String targetDBName;
    private String agentSite;
    private int retryCount;
    private String displayableStepType;
    private boolean userAccess = false;

    /** The columns of the Work in Progress list. */
    public static ContainerColumn[] getColumns()
    {
        // Position matters: the third and eighth columns are Integer because getDisplayData puts
        // runID and retryCount, boxed, at those indexes.
        return new ContainerColumn[] {
            new ContainerColumn(DVW1StringPool.get(145), String.class, 12),
            new ContainerColumn(DVWStringPool.get(10211), String.class, 25),
            new ContainerColumn(DVWStringPool.get(10212), Integer.class, 6),
            new ContainerColumn(DVWStringPool.get(10213), String.class, 15),
            new ContainerColumn(DVWStringPool.get(10214), String.class, 20),
            new ContainerColumn(DVWStringPool.get(10201), String.class, 18),
            new ContainerColumn(DVWStringPool.get(10215), String.class, 18),
            new ContainerColumn(DVWStringPool.get(10216), Integer.class, 6),
            new ContainerColumn(DVWStringPool.get(10217), String.class, 15),
            new ContainerColumn(DVWStringPool.get(10218), String.class, 15),
            new ContainerColumn(DVWStringPool.get(10219), String.class, 15),
            new ContainerColumn(DVWStringPool.get(10220), String.class, 15)};
    }

    /** The text of an edition status (1 to 7). */
    public static String getStatusText(int status)
    {
        // The status is an offset from 10200, so status 3 reads entry 10203.
        return DVWStringPool.get(10200 + status);
    }

    /** A row that the caller fills from an EDITION row. */
    public WIPEditionObject(String defaultSchema, WIPConnection wipConnection)
    {
    }

    /**
     * A row of a run that a kernel message tells of; what the message does not carry comes from
     * its EDITION row, with the displayable step type of its group.
     */
    public WIPEditionObject(VWWipMessage message, String defaultSchema, WIPConnection wipConnection)
    {
        // For a message whose BV type is 6, the step name is the process name; for any other type
        // it is the BV name.
        setStepName(message.getBVType() == 6 ? message.getProcessName() : message.getBVName());
        runID = message.getBENumber();
        processName = message.getProcessName();
        status = message.getBEStatus();
        retryCount = message.getRetryCount();

        // runID is the only bound parameter, and defaultSchema is joined into every table name. An
        // edition of group type 11 matches only a UDPGROUP that is the target of a UDP_TO_Grouping
        // relationship whose source is the PROGFUNCID of the edition's business view. Editions of
        // any other group type match on group type alone.
        Vector rows = wipConnection.query("SELECT SOURCEIRNAME, TARGETIRDDDNAME, TARGETIRNAME, AGENTSITENAME, NAME FROM "
            + defaultSchema + ".EDITION e, " + defaultSchema + ".UDPGROUP u WHERE e.EDITIONNUMBER = ? AND e.STEPGROUPTYPE = u.GROUPTYPE"
            + " AND (e.STEPGROUPTYPE != 11 OR EXISTS (SELECT 1 FROM " + defaultSchema + ".RELATIONSHIP r, " + defaultSchema + ".BUSINESSVIEW b"
            + " WHERE r.TARGET_IWHID = u.IWHID AND r.RELATION_NAME = 'UDP_TO_Grouping' AND b.PROGFUNCID = r.SOURCE_IWHID AND b.NAME = e.BUSINESSVIEW))",
            new Object[] {new Integer(runID)}, new Context(null));
        // When nothing matches, the source, target, agent-site and step-type fields stay null.
        // When several rows match, only the first is used.
        if (!rows.isEmpty())
        {
            Vector row = (Vector)rows.firstElement();
            sourceDBName = (String)row.elementAt(0);
            warehouseTargetName = (String)row.elementAt(1);
            targetDBName = (String)row.elementAt(2);
            agentSite = (String)row.elementAt(3);
            displayableStepType = (String)row.elementAt(4);
        }
    }

    public Object[] getDisplayData()
    {
        // Must keep the order of getColumns, one value per column.
        return new Object[] {getStatusText(status), stepName, new Integer(runID), displayableStepType, processName,
            format(scheduled), format(completed), new Integer(retryCount), sourceDBName, warehouseTargetName, targetDBName, agentSite};
    }

    private static String format(Timestamp time)
    {
        // A new default-locale date-time formatter is taken on each call, and null passes through
        // as null.
        return time == null ? null : DateFormat.getDateTimeInstance().format(time);
    }

    /** Only the runs of processes of the user's security groups may be worked on. */
    public boolean isAccessible()
    {
        // The message constructor never sets this, so such a row is not accessible until
        // setUserAccess(true) is called.
        return userAccess;
    }

    public String getStepName()
    {
        return stepName;
    }

    public void setStepName(String stepName)
    {
        this.stepName = stepName;
    }

    public int getRunID()
    {
        return runID;
    }

    public void setRunID(int runID)
    {
        this.runID = runID;
    }

    /** The type codes are not shown: the displayable step type stands for them. */
    public void setBVType(int bvType)
    {
    }

    public void setStepType(int stepType)
    {
    }

    public void setProcessName(String processName)
    {
        this.processName = processName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setScheduled(Timestamp scheduled)
    {
        this.scheduled = scheduled;
    }

    public void setCompleted(Timestamp completed)
    {
        this.completed = completed;
    }

    public void setSourceDBName(String name)
    {
        sourceDBName = name;
    }

    public void setSourceDBType(int type)
    {
    }

    public void setWarehouseTargetName(String name)
    {
        warehouseTargetName = name;
    }

    public void setTargetDBName(String name)
    {
        targetDBName = name;
    }

    public void setTargetDBType(int type)
    {
    }

    public void setAgentSite(String agentSite)
    {
        this.agentSite = agentSite;
    }

    public void setRetryCount(int retryCount)
    {
        this.retryCount = retryCount;
    }

    public void setDisplayableStepType(String stepType)
    {
        displayableStepType = stepType;
    }

    public void setUserAccess(boolean access)
    {
        userAccess = access;
    }
}
