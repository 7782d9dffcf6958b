package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDInformationResource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Bean of the replication steps: the subscription set, its row filter and the replication
 * control server. Subclasses with parameters beyond the common ones count them in
 * additionalParmsCount.
 * <p>
 * Parameters (getParamValueAt), all text. They are the step's program parameters: the program
 * defines them with their defaults (ProgFunc_TO_ProgParm rows, by SEQNO), 16 of them (21 for a
 * staging table); the step keeps its values as PROGPARM rows related by BV_TO_ProgParm, SEQNO =
 * the index, PARMDATA = the text ("" for none), listed in order by DDDProgParm.listFirstOfStep.
 * Program.saveParms writes a row for every index, so after the step was saved once every index
 * has its row.
 * <ul>
 * <li>0 the row filter (WHERE) without the keyword WHERE; 1 the GROUP BY clause with its keywords
 * <li>2 subscription set name; 3 apply qualifier; 4 event name; 5 blocking factor (minutes);
 * 6 replication control database; 7 its user ID; 8 its password
 * <li>9 to 8 + additionalParmsCount: the subclass's own (StagingTable: 9 complete CCD,
 * 10 condensed CCD, 11 register as external, 12 register as internal, 13 unit-of-work columns,
 * each "Y" or "N")
 * <li>then seven, from 9 + additionalParmsCount on, written by ReplStepHandler: capture schema,
 * control server level, capture server level, create SQL, its ASN columns, delete SQL, its ASN
 * columns
 * </ul>
 */
public class ReplicationStepBean extends VWBean
{
    protected int additionalParmsCount = 0;
    protected boolean needPrimaryKey = true;

    public String getWHEREStatement()
    {
        return (String)getParamValueAt(0);
    }

    public void setWHEREStatement(String where)
    {
        setParamValueAt(0, where);
    }

    public String getGROUPBYStatement()
    {
        return (String)getParamValueAt(1);
    }

    public void setGROUPBYStatement(String groupBy)
    {
        setParamValueAt(1, groupBy);
    }

    /**
     * The architecture level of the replication control server, as "0801": ARCH_LEVEL of
     * ASN.IBMSNAP_APPLEVEL in the control database; null when it holds none. A connection or
     * query failure goes into rc.
     */
    public String retrieveControlServerArchLevel(VWRC rc)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ReplicationStepBean", this, "retrieveControlServerArchLevel(VWRC rc)", new Object[]{rc});

        String level = null;
        try
        {
            Connection con = DriverManager.getConnection("jdbc:db2:" + getReplicationCntrlDB(), getUserID(), getPassword());
            try
            {
                ResultSet rs = con.createStatement().executeQuery("SELECT ARCH_LEVEL FROM ASN.IBMSNAP_APPLEVEL");
                if (rs.next())
                    level = rs.getString(1);
            }
            finally
            {
                con.close();
            }
        }
        catch (SQLException e)
        {
            CommonTrace.catchBlock(trace);
            rc.setCode(VWRC.DB2_ERROR);
            rc.setSystemMessage(e.getMessage(), true);
        }
        return (String)CommonTrace.exit(trace, level);
    }

    public String getSubscriptionSetName()
    {
        return (String)getParamValueAt(2);
    }

    public String getApplyQualifier()
    {
        return (String)getParamValueAt(3);
    }

    public String getEventName()
    {
        return (String)getParamValueAt(4);
    }

    /** the blocking factor in minutes; 0 when none is given */
    public int getBlockingFactor()
    {
        String minutes = ((String)getParamValueAt(5)).trim();
        return minutes.length() == 0 ? 0 : Integer.parseInt(minutes);
    }

    /** the replication control database (its alias) */
    public String getReplicationCntrlDB()
    {
        return (String)getParamValueAt(6);
    }

    public String getUserID()
    {
        return (String)getParamValueAt(7);
    }

    public String getPassword()
    {
        return (String)getParamValueAt(8);
    }

    /** the database type (its name) of the control server, which is the target's server */
    public String getSubDBType()
    {
        InfoResource ir = (InfoResource)((DataResource)getTargetTable()).getParentObject();
        return DDDInformationResource.sdbTypeToString(ir.getSubdbType());
    }
}
