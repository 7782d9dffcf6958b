package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.DB2id;

import zallatec_com.VWRC;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Builds the SQL that registers or drops the subscription of a replication step on a control
 * server of an older architecture level, and the subscription event: rows of the ASN control
 * tables, made from the bean. Every statement ends with its terminator, so that its caller can
 * join them as they are.
 */
public class ReplicationV7SQL
{
    private ReplicationStepBean bean;

    public ReplicationV7SQL(ReplicationStepBean bean)
    {
        this.bean = bean;
    }

    /**
     * The set, its member and the event into sqls; a column row for each mapped column into
     * columns.
     */
    public void getCreateSubscriptionSQLV7(Vector sqls, Vector columns, VWRC rc)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ReplicationV7SQL", this,
                        "getCreateSubscriptionSQLV7(Vector sqls, Vector columns, VWRC rc)", new Object[]{sqls, columns, rc});

        DataResource source = (DataResource)bean.getSourceTable();
        DataResource target = (DataResource)bean.getTargetTable();
        String set = literal(bean.getApplyQualifier()) + ", " + literal(bean.getSubscriptionSetName()) + ", 'S'";
        String targetTable = literal(undelimited(target.getSchema(), target)) + ", "
                             + literal(undelimited(target.getTableName(), target));
        sqls.addElement("INSERT INTO ASN.IBMSNAP_SUBS_SET (APPLY_QUAL, SET_NAME, WHOS_ON_FIRST, ACTIVATE,"
                        + " SOURCE_SERVER, SOURCE_ALIAS, TARGET_SERVER, TARGET_ALIAS, REFRESH_TIMING, EVENT_NAME,"
                        + " MAX_SYNCH_MINUTES) VALUES (" + set + ", 0, " + server(source) + ", " + server(source) + ", "
                        + server(target) + ", " + server(target) + ", 'E', " + literal(getEventName()) + ", "
                        + bean.getBlockingFactor() + ");");

        // the target structure and CCD kind as the replication API takes them (3 = CCD)
        int structure = 3;
        String condensed = "NULL", complete = "NULL";
        if (bean instanceof UserCopy)
            structure = 8;
        else if (bean instanceof PointInTime)
            structure = 4;
        else if (bean instanceof BaseAggregate)
            structure = 5;
        else if (bean instanceof ChangeAggregate)
            structure = 6;
        else
        {
            condensed = ((StagingTable)bean).getCondensedCCD() ? "'Y'" : "'N'";
            complete = ((StagingTable)bean).getCompleteCCD() ? "'Y'" : "'N'";
        }
        sqls.addElement("INSERT INTO ASN.IBMSNAP_SUBS_MEMBR (APPLY_QUAL, SET_NAME, WHOS_ON_FIRST, SOURCE_OWNER,"
                        + " SOURCE_TABLE, TARGET_OWNER, TARGET_TABLE, TARGET_STRUCTURE, TARGET_CONDENSED,"
                        + " TARGET_COMPLETE, PREDICATES) VALUES (" + set + ", " + literal(undelimited(source.getSchema(), source))
                        + ", " + literal(undelimited(source.getTableName(), source)) + ", " + targetTable + ", " + structure
                        + ", " + condensed + ", " + complete + ", "
                        + literal(bean.getWHEREStatement() + bean.getGROUPBYStatement()) + ");");

        // a before-image column is read from the CD table under the source's prefix character
        ColumnMapping cm = bean.getColumnMapping();
        for (Enumeration e = cm.sources(); e.hasMoreElements(); )
        {
            Attribute src = (Attribute)e.nextElement();
            Attribute trg = cm.getMapFrom(src);
            if (trg == null)
                continue;
            String expression = Attribute.getUndelimitedName(src.getNonReplName(), source.getDelmStr());
            if (!trg.isCalculatedColumn() && !src.getReplAfter())
                expression = source.getCDPrefixChar() + expression;
            columns.addElement("INSERT INTO ASN.IBMSNAP_SUBS_COLS (APPLY_QUAL, SET_NAME, WHOS_ON_FIRST, TARGET_OWNER,"
                               + " TARGET_TABLE, COL_TYPE, TARGET_NAME, IS_KEY, COLNO, EXPRESSION) VALUES (" + set + ", "
                               + targetTable + ", '" + (trg.getReplAfter() ? 'A' : 'B') + "', "
                               + literal(Attribute.getUndelimitedName(trg.getNonReplName(), target.getDelmStr())) + ", '"
                               + (trg.getIsPKeyCol() ? 'Y' : 'N') + "', " + trg.getSeqNum() + ", " + literal(expression) + ");");
        }
        getInsertSubsEventSQLV7(sqls);
        CommonTrace.exit(trace);
    }

    /** The deletes of the member, the set and the event into sqls, of the columns into columns. */
    public void getDeleteSubscriptionSQLV7(Vector sqls, Vector columns, VWRC rc)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ReplicationV7SQL", this,
                        "getDeleteSubscriptionSQLV7(Vector sqls, Vector columns, VWRC rc)", new Object[]{sqls, columns, rc});

        String where = " WHERE APPLY_QUAL = " + literal(bean.getApplyQualifier()) + " AND SET_NAME = "
                       + literal(bean.getSubscriptionSetName()) + " AND WHOS_ON_FIRST = 'S';";
        sqls.addElement("DELETE FROM ASN.IBMSNAP_SUBS_MEMBR" + where);
        sqls.addElement("DELETE FROM ASN.IBMSNAP_SUBS_SET" + where);
        sqls.addElement("DELETE FROM ASN.IBMSNAP_SUBS_EVENT WHERE EVENT_NAME = " + literal(getEventName()) + ";");
        columns.addElement("DELETE FROM ASN.IBMSNAP_SUBS_COLS" + where);
        CommonTrace.exit(trace);
    }

    /** The event that starts the set: posted when the statement runs. */
    public void getInsertSubsEventSQLV7(Vector sqls)
    {
        sqls.addElement("INSERT INTO ASN.IBMSNAP_SUBS_EVENT (EVENT_NAME, EVENT_TIME) VALUES ("
                        + literal(getEventName()) + ", CURRENT TIMESTAMP);");
    }

    public String getEventName()
    {
        return bean.getEventName();
    }

    /** the database of the table's source or target */
    private static String server(DataResource table)
    {
        return literal(((InfoResource)table.getParentObject()).getDbName());
    }

    private static String undelimited(String name, DataResource table)
    {
        return DB2id.undelimited(name, table.getDelmStr(), table.getDelmStr());
    }

    /** the SQL literal of a text: quoted, NULL when null or empty */
    private static String literal(String text)
    {
        return text == null || text.length() == 0 ? "NULL" : "'" + text.replace("'", "''") + "'";
    }
}
