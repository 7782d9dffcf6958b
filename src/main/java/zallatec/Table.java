package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;

import common.CommonSampleContentsInterface;
import common.TableContents;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDataResource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import navigator.NavAction;

/**
 * A relational table of a warehouse source or target.
 */
public class Table extends BaseDataResource implements TableSource, TableTarget, CommonSampleContentsInterface
{
    public Table()
    {
    }

    public Table(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    protected NavAction getPropertiesAction(String name)
    {
        return new TablePropertiesAction(name);
    }

    /**
     * A name for a new table of the step in the target: the step's name in capitals with _ for
     * other characters than letters and digits, and a number added while the target has a table
     * of that name in the warehouse's default schema.
     */
    public static String getDefaultTableName(Target target, String stepName, Step step)
    {
        String base = stepName.toUpperCase().replaceAll("[^A-Z0-9]", "_");
        String name = base;
        String schema = step.getWarehouse().getdefaultSchema();
        for (int i = 2; new DDDDataResource().listFirstSameName(target.getDirID(), schema, name, null).getCode() == 0; i++)
            name = base + "_" + i;
        return name;
    }

    public Source getSource()
    {
        return getParentObject() instanceof Source ? (Source)getParentObject() : null;
    }

    public boolean isTargetDR()
    {
        return getParentObject() instanceof Target;
    }

    public String getSchemaName()
    {
        return getSchema();
    }

    /** a target table is created by the warehouse from its SQL */
    public boolean isCreatedTable()
    {
        return isTargetDR();
    }

    public int getNumEditions()
    {
        return ddd().getNumEditions();
    }

    public boolean isSQLAutoCreation()
    {
        return ddd().getSQLAuto();
    }

    public void setSQLAutoCreation(boolean b)
    {
        ddd().setSQLAuto(b);
    }

    /** the SQL that creates the table: generated from the columns while it is created automatically */
    public String getSQLStmt()
    {
        if (!isSQLAutoCreation())
            return ddd().getSQLStmt() == null ? "" : ddd().getSQLStmt();
        StringBuffer sql = new StringBuffer("CREATE TABLE " + getQualifiedName() + " (");
        Vector columns = getColumnList();
        for (int i = 0; i < columns.size(); i++)
        {
            Attribute col = (Attribute)columns.elementAt(i);
            sql.append((i > 0 ? ", " : "") + col.getName() + " " + col.getDataType());
            if (col.getLength() > 0)
                sql.append("(" + col.getLength() + (col.getScale() > 0 ? ", " + col.getScale() : "") + ")");
            if (!col.getAllowNulls())
                sql.append(" NOT NULL");
        }
        return sql.append(")").toString();
    }

    public void setSQLStmt(String sql)
    {
        ddd().setSQLStmt(sql);
    }

    /**
     * Reads the first rows of the table from its own database, jdbc:db2:<database of its source
     * or target>, into tableContents.
     */
    public CommonContext getTableContents(TableContents tableContents)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "Table", this, "getTableContents(TableContents tableContents)", new Object[] {tableContents});

        VWRC rc = new VWRC();
        InfoResource ir = (InfoResource)getParentObject();
        try
        {
            Connection con = DriverManager.getConnection("jdbc:db2:" + ir.getDbName(), ir.getUserid(), ir.getPassword());
            try
            {
                Statement stmt = con.createStatement();
                stmt.setMaxRows(tableContents.getMaxRows());
                ResultSet rs = stmt.executeQuery("SELECT * FROM " + getQualifiedName());
                int n = rs.getMetaData().getColumnCount();
                for (int i = 1; i <= n; i++)
                    tableContents.getColumnNames().addElement(rs.getMetaData().getColumnName(i));
                while (rs.next())
                {
                    Vector row = new Vector();
                    for (int i = 1; i <= n; i++)
                        row.addElement(rs.getObject(i));
                    tableContents.getRows().addElement(row);
                }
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
            rc.setSecondaryCode(e.getErrorCode());
            rc.setSystemMessage(e.getMessage(), true);
        }
        return (CommonContext)CommonTrace.exit(trace, rc);
    }
}
