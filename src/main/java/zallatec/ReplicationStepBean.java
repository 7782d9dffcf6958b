package zallatec;

import zallatec_com.VWRC;

/**
 * Bean of the replication steps: the subscription set, its row filter and the replication
 * control server. Subclasses with parameters beyond the common ones count them in
 * additionalParmsCount.
 */
public class ReplicationStepBean extends VWBean
{
    protected int additionalParmsCount = 0;
    protected boolean needPrimaryKey = true;

    // PENDING steps
    public String getWHEREStatement()
    {
        return null;
    }

    // PENDING steps
    public void setWHEREStatement(String where)
    {
    }

    // PENDING steps
    public String getGROUPBYStatement()
    {
        return null;
    }

    // PENDING steps
    public void setGROUPBYStatement(String groupBy)
    {
    }

    // PENDING repl
    public String retrieveControlServerArchLevel(VWRC rc)
    {
        return null;
    }

    // PENDING repl
    public String getSubscriptionSetName()
    {
        return null;
    }

    // PENDING repl
    public String getApplyQualifier()
    {
        return null;
    }

    // PENDING repl
    public String getEventName()
    {
        return null;
    }

    // PENDING repl
    public int getBlockingFactor()
    {
        return 0;
    }

    // PENDING repl
    public String getReplicationCntrlDB()
    {
        return null;
    }

    // PENDING repl
    public String getUserID()
    {
        return null;
    }

    // PENDING repl
    public String getPassword()
    {
        return null;
    }

    // PENDING repl
    public String getSubDBType()
    {
        return null;
    }
}
