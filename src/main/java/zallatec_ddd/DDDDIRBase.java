package zallatec_ddd;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The row work shared by the DDD classes. A subclass names its table; the current row is kept
 * as column name -> value (a NULL column has no entry). Tables live in DDDApp's table schema and
 * have the key IWHID and a NAME. Links between rows are RELATIONSHIP rows
 * (RELATION_NAME, SOURCE_IWHID, TARGET_IWHID).
 */
public abstract class DDDDIRBase
{
   /** the current row: column name -> value */
   protected Hashtable row = new Hashtable();

   /** the rows read by listFirstWhere, and the position of the current one */
   private Vector listRows = null;
   private int listIndex = 0;

   /** the table of the subclass, e.g. "BUSINESSVIEW" */
   protected abstract String getTableName();

   /** the table name with the table schema of DDDApp */
   protected static String qualify(String table)
   {
      return DDDApp.getApp().getTableSchema() + "." + table;
   }

   /** an SQLException as a VWRC: DB2_ERROR, SQL error code, message as system message */
   static VWRC sqlError(SQLException e)
   {
      VWRC rc = new VWRC();
      rc.setCode(VWRC.DB2_ERROR);
      rc.setSecondaryCode(e.getErrorCode());
      rc.setSystemMessage(e.getMessage(), true);
      return rc;
   }

   // ---- the current row ----

   /** null for an object that is not in the database */
   public DDDDIRId getDIRId()
   {
      String iwhid = getString("IWHID");
      return iwhid == null ? null : new DDDDIRId(getTableName(), iwhid);
   }

   public String getName()
   {
      return getString("NAME");
   }

   public void setName(String name)
   {
      setValue("NAME", name);
   }

   /** of the tables that have a DESCRIPTION */
   public String getDescription()
   {
      return getString("DESCRIPTION");
   }

   public void setDescription(String description)
   {
      setValue("DESCRIPTION", description);
   }

   /** the administrator, of the tables that have a CONTACT */
   public String getContact()
   {
      return getString("CONTACT");
   }

   public void setContact(String contact)
   {
      setValue("CONTACT", contact);
   }

   protected String getString(String column)
   {
      Object value = row.get(column);
      return value == null ? null : value.toString();
   }

   /** 0 for NULL */
   protected int getInt(String column)
   {
      Object value = row.get(column);
      return value instanceof Number ? ((Number)value).intValue() : 0;
   }

   /** a SMALLINT flag: true when not 0 */
   protected boolean getBoolean(String column)
   {
      return getInt(column) != 0;
   }

   /** null makes the column NULL */
   protected void setValue(String column, Object value)
   {
      if (value == null)
         row.remove(column);
      else
         row.put(column, value);
   }

   protected void setBoolean(String column, boolean value)
   {
      setValue(column, new Integer(value ? 1 : 0));
   }

   // ---- reading ----

   /** the row with this NAME; 3100 when there is none */
   public VWRC retrieve(String name)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDDIRBase", this, "retrieve(String name)", new Object[]{name});
      }
      return (VWRC)CommonTrace.exit(trace, retrieveWhere("NAME = ?", new Object[]{name}));
   }

   /** the row with this IWHID; 3100 when there is none */
   public VWRC retrieveId(DDDDIRId id)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDDIRBase", this, "retrieveId(DDDDIRId id)", new Object[]{id});
      }
      return (VWRC)CommonTrace.exit(trace, retrieveWhere("IWHID = ?", new Object[]{id}));
   }

   private VWRC retrieveWhere(String whereSql, Object[] params)
   {
      Vector rows = new Vector();
      VWRC rc = readRows(whereSql, params, rows);
      if (!rc.hasError()) {
         if (rows.size() == 0)
            rc.setCode(3100);
         else
            row = (Hashtable)rows.elementAt(0);
      }
      listRows = null;
      return rc;
   }

   /**
    * Reads all rows of the table that match whereSql (with ? for params) and makes the first
    * the current row; 3142 when none match. listNext moves on.
    */
   protected VWRC listFirstWhere(String whereSql, Object[] params)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDDIRBase", this, "listFirstWhere(String whereSql, Object[] params)", new Object[]{whereSql, params});
      }
      Vector rows = new Vector();
      VWRC rc = readRows(whereSql, params, rows);
      listRows = null;
      if (!rc.hasError()) {
         listRows = rows;
         listIndex = 0;
         if (rows.size() == 0)
            rc.setCode(3142);
         else
            row = (Hashtable)rows.elementAt(0);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /** the next row of the last listFirst...; 3142 at the end */
   public VWRC listNext()
   {
      VWRC rc = new VWRC();
      if (listRows == null || listIndex + 1 >= listRows.size()) {
         rc.setCode(3142);
      } else {
         listIndex++;
         row = (Hashtable)listRows.elementAt(listIndex);
      }
      return rc;
   }

   /** listFirstWhere over the rows that are targets of relationName from source */
   protected VWRC listFirstTargetOf(String relationName, DDDDIRId source)
   {
      return listFirstTargetOf(relationName, source, "");
   }

   /** the same, in the order of orderBy (" ORDER BY ...") */
   protected VWRC listFirstTargetOf(String relationName, DDDDIRId source, String orderBy)
   {
      return listFirstWhere("IWHID IN (SELECT TARGET_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = ? AND SOURCE_IWHID = ?)" + orderBy, new Object[]{relationName, source});
   }

   /** listFirstWhere over the rows that are sources of relationName to target */
   protected VWRC listFirstSourceOf(String relationName, DDDDIRId target)
   {
      return listFirstWhere("IWHID IN (SELECT SOURCE_IWHID FROM " + qualify("RELATIONSHIP")
                            + " WHERE RELATION_NAME = ? AND TARGET_IWHID = ?)", new Object[]{relationName, target});
   }

   /**
    * Adds the IWHIDs and NAMEs of the table's rows to ids and names: of all rows, by name, when
    * relationName is null, else of the rows that are targets (targets true) or sources of
    * relationName from or to id.
    */
   public VWRC listIdsAndNames(String relationName, DDDDIRId id, boolean targets, Vector ids, Vector names)
   {
      VWRC rc = relationName == null ? listFirstWhere("1 = 1 ORDER BY NAME", null)
              : targets ? listFirstTargetOf(relationName, id) : listFirstSourceOf(relationName, id);
      while (rc.getCode() == 0) {
         ids.addElement(getDIRId());
         names.addElement(getName());
         rc = listNext();
      }
      rc.resetIfEndOfList();
      return rc;
   }

   private VWRC readRows(String whereSql, Object[] params, Vector rows)
   {
      VWRC rc = new VWRC();
      Connection con = DDDApp.getApp().getConnection();
      if (con == null) {
         rc.setCode(VWRC.COMM_FAILURE);
         return rc;
      }
      try {
         PreparedStatement stmt = con.prepareStatement("SELECT * FROM " + qualify(getTableName()) + " WHERE " + whereSql);
         setParameters(stmt, params);
         ResultSet rs = stmt.executeQuery();
         ResultSetMetaData meta = rs.getMetaData();
         while (rs.next()) {
            Hashtable values = new Hashtable();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
               Object value = rs.getObject(i);
               if (value != null)
                  values.put(meta.getColumnName(i).toUpperCase(), value);
            }
            rows.addElement(values);
         }
         rs.close();
         stmt.close();
      } catch (SQLException e) {
         rc = sqlError(e);
      }
      return rc;
   }

   /** a DDDDIRId goes in as its IWHID, null as NULL */
   private static void setParameters(PreparedStatement stmt, Object[] params) throws SQLException
   {
      for (int i = 0; params != null && i < params.length; i++) {
         if (params[i] == null)
            stmt.setNull(i + 1, Types.VARCHAR);
         else if (params[i] instanceof DDDDIRId)
            stmt.setString(i + 1, params[i].toString());
         else
            stmt.setObject(i + 1, params[i]);
      }
   }

   // ---- writing ----

   /** inserts the current row with a new IWHID from the sequence IWHID_SEQ */
   public VWRC create()
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDDIRBase", this, "create()");
      }
      VWRC rc = new VWRC();
      Connection con = DDDApp.getApp().getConnection();
      if (con == null) {
         rc.setCode(VWRC.COMM_FAILURE);
         return (VWRC)CommonTrace.exit(trace, rc);
      }
      try {
         PreparedStatement stmt = con.prepareStatement("VALUES NEXT VALUE FOR " + qualify("IWHID_SEQ"));
         ResultSet rs = stmt.executeQuery();
         rs.next();
         row.put("IWHID", String.valueOf(rs.getLong(1)));
         rs.close();
         stmt.close();

         StringBuffer columns = new StringBuffer();
         StringBuffer marks = new StringBuffer();
         Vector values = new Vector();
         for (Enumeration e = row.keys(); e.hasMoreElements(); ) {
            String column = (String)e.nextElement();
            if (values.size() > 0) {
               columns.append(", ");
               marks.append(", ");
            }
            columns.append(column);
            marks.append("?");
            values.addElement(row.get(column));
         }
         stmt = con.prepareStatement("INSERT INTO " + qualify(getTableName()) + " (" + columns + ") VALUES (" + marks + ")");
         setParameters(stmt, values.toArray());
         stmt.executeUpdate();
         stmt.close();
         // the row as stored, with the defaults the database gave it, which update writes back
         rc = retrieveId(getDIRId());
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         row.remove("IWHID");
         rc = sqlError(e);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /** writes every column of the current row (absent ones as NULL); 3100 when the row is gone */
   public VWRC update()
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDDIRBase", this, "update()");
      }
      VWRC rc = new VWRC();
      Connection con = DDDApp.getApp().getConnection();
      if (con == null) {
         rc.setCode(VWRC.COMM_FAILURE);
         return (VWRC)CommonTrace.exit(trace, rc);
      }
      try {
         PreparedStatement stmt = con.prepareStatement("SELECT * FROM " + qualify(getTableName()) + " WHERE 1 = 0");
         ResultSet rs = stmt.executeQuery();
         ResultSetMetaData meta = rs.getMetaData();
         StringBuffer sets = new StringBuffer();
         Vector columns = new Vector();
         Vector types = new Vector();
         for (int i = 1; i <= meta.getColumnCount(); i++) {
            String column = meta.getColumnName(i).toUpperCase();
            if (!column.equals("IWHID")) {
               sets.append(columns.size() > 0 ? ", " : "").append(column).append(" = ?");
               columns.addElement(column);
               types.addElement(new Integer(meta.getColumnType(i)));
            }
         }
         rs.close();
         stmt.close();

         stmt = con.prepareStatement("UPDATE " + qualify(getTableName()) + " SET " + sets + " WHERE IWHID = ?");
         for (int i = 0; i < columns.size(); i++) {
            Object value = row.get(columns.elementAt(i));
            if (value == null)
               stmt.setNull(i + 1, ((Integer)types.elementAt(i)).intValue());
            else
               stmt.setObject(i + 1, value);
         }
         stmt.setString(columns.size() + 1, getString("IWHID"));
         if (stmt.executeUpdate() == 0)
            rc.setCode(3100);
         stmt.close();
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         rc = sqlError(e);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /**
    * Deletes the row of id from id's table and, with withRelationships, the RELATIONSHIP rows
    * it is source or target of; 3100 when there is no such row.
    */
   public static VWRC destroyId(DDDDIRId id, boolean withRelationships)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDDIRBase", "destroyId(DDDDIRId id, boolean withRelationships)",
                                    new Object[]{id, new Boolean(withRelationships)});
      }
      VWRC rc = new VWRC();
      if (id == null) {
         rc.setCode(3100);
      } else {
         rc = executeUpdate("DELETE FROM " + qualify(id.getTableName()) + " WHERE IWHID = ?", new Object[]{id});
         if (withRelationships && (rc.getCode() == 0 || rc.getCode() == 3100)) {
            VWRC relationshipsRC = executeUpdate("DELETE FROM " + qualify("RELATIONSHIP") + " WHERE SOURCE_IWHID = ? OR TARGET_IWHID = ?", new Object[]{id, id});
            if (relationshipsRC.hasError() && relationshipsRC.getCode() != 3100)
               rc = relationshipsRC;
         }
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   // ---- relationships ----

   /** adds the RELATIONSHIP row (relationName, source, target) */
   public static VWRC addRelationship(String relationName, DDDDIRId source, DDDDIRId target)
   {
      return executeUpdate("INSERT INTO " + qualify("RELATIONSHIP")
                           + " (RELATION_NAME, SOURCE_IWHID, TARGET_IWHID) VALUES (?, ?, ?)", new Object[]{relationName, source, target});
   }

   /** deletes the RELATIONSHIP row (relationName, source, target); 3100 when there is none */
   public static VWRC removeRelationship(String relationName, DDDDIRId source, DDDDIRId target)
   {
      return executeUpdate("DELETE FROM " + qualify("RELATIONSHIP")
                           + " WHERE RELATION_NAME = ? AND SOURCE_IWHID = ? AND TARGET_IWHID = ?", new Object[]{relationName, source, target});
   }

   /** runs the INSERT, UPDATE or DELETE sql with params; 3100 when it changes no row */
   private static VWRC executeUpdate(String sql, Object[] params)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDDIRBase", "executeUpdate(String sql, Object[] params)",
                                    new Object[]{sql, params});
      }
      VWRC rc = new VWRC();
      Connection con = DDDApp.getApp().getConnection();
      if (con == null) {
         rc.setCode(VWRC.COMM_FAILURE);
         return (VWRC)CommonTrace.exit(trace, rc);
      }
      try {
         PreparedStatement stmt = con.prepareStatement(sql);
         setParameters(stmt, params);
         if (stmt.executeUpdate() == 0)
            rc.setCode(3100);
         stmt.close();
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         rc = sqlError(e);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /**
    * A name for a new object that no object of the table has yet: "Source 1", "Source 2", ...
    * ("Target n" when isSource is false); a failed look-up goes into rc. flag is not used (its
    * callers pass false).
    */
   public String getDefaultName(VWRC rc, boolean isSource, boolean flag)
   {
      Hashtable current = row;
      String name = null;
      for (int i = 1; name == null; i++) {
         name = zallatec.DVWStringPool.get(isSource ? 9401 : 9402) + " " + i;
         VWRC found = retrieve(name);
         if (found.getCode() == 0)
            name = null;
         else if (found.getCode() != 3100)
            rc.addContext(found);
      }
      row = current;
      return name;
   }
}
