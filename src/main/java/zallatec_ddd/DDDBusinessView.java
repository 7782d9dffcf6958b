package zallatec_ddd;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A step (business view): table BUSINESSVIEW. Steps belong to processes through Process_TO_BV
 * relationships; their attribute links through BV_TO_AttrLink. PROGFUNCID is its program.
 */
public class DDDBusinessView extends DDDDIRBase
{
   protected String getTableName()
   {
      return "BUSINESSVIEW";
   }

   /**
    * The relationships from a step (or process) to the steps (or processes) it starts, by link
    * type: 0 on success, 1 on failure, 2 on completion.
    */
   public static final String[] linkRelations = {"BV_POSTCASCADE_TO_BV", "BV_POSTCAS_TO_BVFAIL", "BV_POSTCAS_TO_BVCOMP"};

   /** the relationships from a step to its source (0) and target (1) data resources */
   public static final String[] dataLinkRelations = {"BV_TO_SourceDR", "BV_TO_TargetDR"};

   /** the steps of a process */
   public VWRC listFirstByProcess(DDDDIRId processId)
   {
      return listFirstTargetOf("Process_TO_BV", processId);
   }

   /** the program function of the step; null when it has none */
   public DDDDIRId getProgFuncId()
   {
      String id = getString("PROGFUNCID");
      return id == null ? null : new DDDDIRId("PROGFUNC", id);
   }

   public void setProgFuncId(DDDDIRId id)
   {
      setValue("PROGFUNCID", id == null ? null : id.toString());
   }

   /** takes the values of another step, for a copy (a new row, in development) */
   public void copyFrom(DDDBusinessView other)
   {
      row = (Hashtable)other.row.clone();
      row.remove("IWHID");
      row.remove("STATUS");
   }

   /** when the step was last created or changed; null when not known */
   public Timestamp getUpdateTS()
   {
      return (Timestamp)row.get("UPDATETS");
   }

   public VWRC create()
   {
      setValue("UPDATETS", new Timestamp(System.currentTimeMillis()));
      return super.create();
   }

   /** stores the step and the attribute links made for it since */
   public VWRC update()
   {
      setValue("UPDATETS", new Timestamp(System.currentTimeMillis()));
      VWRC rc = storeNewLinks();
      return rc.hasError() ? rc : super.update();
   }

   /** the steps of the SQL update programs (their steps' bean is an SQLUpdStep) */
   public VWRC listFirstSQLUpdate()
   {
      return listFirstWhere("PROGFUNCID IN (SELECT IWHID FROM " + qualify("PROGFUNC")
                            + " WHERE BEANCLASS = 'zallatec.SQLUpdStep')", null);
   }

   public int getStatus()
   {
      return getInt("STATUS");
   }

   /** sets and stores the status */
   public VWRC setStatus(int status)
   {
      setValue("STATUS", new Integer(status));
      return update();
   }

   public boolean getUserGenUpdateStmt()
   {
      return getBoolean("USERGENUPDSTMT");
   }

   public void setUserGenUpdateStmt(boolean userGenerated)
   {
      setBoolean("USERGENUPDSTMT", userGenerated);
   }

   public void setUpdateStmt(String updateStmt)
   {
      setValue("UPDATESTMT", updateStmt);
   }

   /**
    * The update statement: the stored one when the user wrote it, else one made from the step's
    * attribute links (those not stored yet are stored first): its MAP links set the target
    * columns (attribute 2) from the source columns (attribute 1), its JOIN links match the source
    * rows to the target row. "" with 3709 in rc when no target column is linked. An end of list
    * left in rc by the caller's loop over the links is cleared first.
    */
   public String getUpdateStmt(VWRC rc)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDBusinessView", this, "getUpdateStmt(VWRC rc)", new Object[]{rc});
      }
      rc.resetIfEndOfList();
      if (getUserGenUpdateStmt())
         return (String)CommonTrace.exit(trace, getString("UPDATESTMT") == null ? "" : getString("UPDATESTMT"));
      rc.addContext(storeNewLinks());

      String target = null;
      StringBuffer set = new StringBuffer();
      StringBuffer select = new StringBuffer();
      StringBuffer where = new StringBuffer();
      Vector from = new Vector();
      try {
         PreparedStatement stmt = DDDApp.getApp().getConnection().prepareStatement(
               "SELECT L.NAME, S.SCHEMANAME, S.NAME, A1.NAME, T.SCHEMANAME, T.NAME, A2.NAME FROM "
               + qualify("RELATIONSHIP") + " B, " + qualify("ATTRIBUTELINK") + " L, "
               + qualify("ATTRIBUTE") + " A1, " + qualify("RELATIONSHIP") + " R1, " + qualify("DATARESOURCE") + " S, "
               + qualify("ATTRIBUTE") + " A2, " + qualify("RELATIONSHIP") + " R2, " + qualify("DATARESOURCE") + " T"
               + " WHERE B.RELATION_NAME = 'BV_TO_AttrLink' AND B.SOURCE_IWHID = ? AND L.IWHID = B.TARGET_IWHID"
               + " AND A1.IWHID = L.ATTRIBUTE1ID AND R1.RELATION_NAME = 'DR_TO_Attr' AND R1.TARGET_IWHID = A1.IWHID"
               + " AND S.IWHID = R1.SOURCE_IWHID AND A2.IWHID = L.ATTRIBUTE2ID AND R2.RELATION_NAME = 'DR_TO_Attr'"
               + " AND R2.TARGET_IWHID = A2.IWHID AND T.IWHID = R2.SOURCE_IWHID ORDER BY A2.SEQNUM");
         stmt.setString(1, getString("IWHID"));
         ResultSet rs = stmt.executeQuery();
         while (rs.next()) {
            String source = qualified(rs.getString(2), rs.getString(3));
            String table = qualified(rs.getString(5), rs.getString(6));
            if (!from.contains(source))
               from.addElement(source);
            if ("JOIN".equals(rs.getString(1))) {
               where.append(where.length() == 0 ? " WHERE " : " AND ");
               where.append(source + "." + rs.getString(4) + " = " + table + "." + rs.getString(7));
            } else {
               target = table;
               set.append(set.length() == 0 ? "" : ", ").append(rs.getString(7));
               select.append(select.length() == 0 ? "" : ", ").append(source + "." + rs.getString(4));
            }
         }
         rs.close();
         stmt.close();
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         rc.addContext(sqlError(e));
         return (String)CommonTrace.exit(trace, "");
      }
      if (target == null) {
         rc.setCode(3709);
         return (String)CommonTrace.exit(trace, "");
      }
      String sources = " FROM " + String.join(", ", from) + where;
      return (String)CommonTrace.exit(trace, "UPDATE " + target + " SET (" + set + ") = (SELECT " + select + sources + ")"
                                      + (where.length() == 0 ? "" : " WHERE EXISTS (SELECT 1" + sources + ")"));
   }

   private static String qualified(String schema, String name)
   {
      return schema == null || schema.trim().length() == 0 ? name : schema.trim() + "." + name;
   }

   /** the attribute links made for the step and not stored yet */
   private Vector newLinks = new Vector();

   /**
    * Keeps the link for this step; update (or getUpdateStmt) stores it, related by
    * BV_TO_AttrLink, so its attributes may still be set after this call.
    */
   public VWRC createAttributeLink(DDDAttributeLink link)
   {
      newLinks.addElement(link);
      return new VWRC();
   }

   private VWRC storeNewLinks()
   {
      VWRC rc = new VWRC();
      for (int i = 0; i < newLinks.size() && !rc.hasError(); i++) {
         DDDAttributeLink link = (DDDAttributeLink)newLinks.elementAt(i);
         rc = link.create();
         if (!rc.hasError())
            rc = addRelationship("BV_TO_AttrLink", getDIRId(), link.getDIRId());
      }
      newLinks.removeAllElements();
      return rc;
   }

   /** deletes the step's attribute links, with those not stored yet */
   public VWRC destroyAttributeLinks()
   {
      newLinks.removeAllElements();
      Vector ids = new Vector();
      VWRC rc = new DDDAttributeLink().listIdsAndNames("BV_TO_AttrLink", getDIRId(), true, ids, new Vector());
      for (int i = 0; i < ids.size() && !rc.hasError(); i++)
         rc = destroyId((DDDDIRId)ids.elementAt(i), true);
      return rc;
   }
}
