package zallatec;

import zallatec_com.VWRC;

import java.util.Vector;

/**
 * Builds the SQL that registers or drops the subscription of a replication step on a control
 * server of an older architecture level, and the subscription event.
 */
public class ReplicationV7SQL
{
    private ReplicationStepBean bean;

    public ReplicationV7SQL(ReplicationStepBean bean)
    {
        this.bean = bean;
    }

    // PENDING repl
    public void getCreateSubscriptionSQLV7(Vector sqls, Vector columns, VWRC rc)
    {
    }

    // PENDING repl
    public void getDeleteSubscriptionSQLV7(Vector sqls, Vector columns, VWRC rc)
    {
    }

    // PENDING repl
    public void getInsertSubsEventSQLV7(Vector sqls)
    {
    }

    // PENDING repl
    public String getEventName()
    {
        return null;
    }
}
