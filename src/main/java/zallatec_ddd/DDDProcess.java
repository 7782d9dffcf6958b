package zallatec_ddd;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import java.awt.Point;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A process: table PROCESS. It belongs to a subject area through Subject_TO_Process; its steps
 * are Process_TO_BV relationships, the steps of other processes it shows (shortcuts)
 * Process_TO_BVShortcut, its tables Process_TO_DR, the groups that may work on it Process_TO_SG.
 * A process is a business view of its own (the move and copy dialogs take it as one), with its
 * description and administrator; where the process modeler shows its steps and tables is kept
 * in NODEPOSITION.
 */
public class DDDProcess extends DDDBusinessView
{
   protected String getTableName()
   {
      return "PROCESS";
   }

   /** puts the position (a Point) of each node of the process's diagram under its object's IWHID */
   public VWRC getNodePositions(Hashtable positions)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace())
         trace = CommonTrace.create("zallatec_ddd", "DDDProcess", this, "getNodePositions(Hashtable positions)");
      VWRC rc = new VWRC();
      try {
         PreparedStatement stmt = DDDApp.getApp().getConnection().prepareStatement(
            "SELECT OBJECTID, XPOS, YPOS FROM " + qualify("NODEPOSITION") + " WHERE PROCESSID = ?");
         stmt.setString(1, getString("IWHID"));
         ResultSet rs = stmt.executeQuery();
         while (rs.next())
            positions.put(rs.getString(1), new Point(rs.getInt(2), rs.getInt(3)));
         rs.close();
         stmt.close();
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         rc = sqlError(e);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /** stores the positions, as getNodePositions gives them, in place of the stored ones */
   public VWRC setNodePositions(Hashtable positions)
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace())
         trace = CommonTrace.create("zallatec_ddd", "DDDProcess", this, "setNodePositions(Hashtable positions)");
      VWRC rc = new VWRC();
      try {
         Connection con = DDDApp.getApp().getConnection();
         PreparedStatement stmt = con.prepareStatement("DELETE FROM " + qualify("NODEPOSITION") + " WHERE PROCESSID = ?");
         stmt.setString(1, getString("IWHID"));
         stmt.executeUpdate();
         stmt.close();
         stmt = con.prepareStatement("INSERT INTO " + qualify("NODEPOSITION") + " (PROCESSID, OBJECTID, XPOS, YPOS) VALUES (?, ?, ?, ?)");
         for (Enumeration e = positions.keys(); e.hasMoreElements(); ) {
            String id = (String)e.nextElement();
            Point p = (Point)positions.get(id);
            stmt.setString(1, getString("IWHID"));
            stmt.setString(2, id);
            stmt.setInt(3, p.x);
            stmt.setInt(4, p.y);
            stmt.executeUpdate();
         }
         stmt.close();
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         rc = sqlError(e);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }
}
