package zallatec_ddd;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A command that reads the replication capture schemas of a warehouse source from the
 * replication control table ASN.IBMSNAP_CAPSCHEMAS of the source's database.
 */
public class DDDImportCaptureSchemas
{
   private String sourceName;
   private Vector captureSchemas = null;

   public DDDImportCaptureSchemas(String sourceName)
   {
      this.sourceName = sourceName;
   }

   /** connects to the source's database as the source's user and reads the capture schemas */
   VWRC execute()
   {
      CommonTrace trace = null;
      if (CommonTrace.isTrace()) {
         trace = CommonTrace.create("zallatec_ddd", "DDDImportCaptureSchemas", this, "execute()");
      }
      DDDInformationResource ir = new DDDInformationResource();
      VWRC rc = ir.retrieve(sourceName);
      if (rc.hasError())
         return (VWRC)CommonTrace.exit(trace, rc);
      try {
         Connection con = DriverManager.getConnection("jdbc:db2:" + ir.getDbName(), ir.getUserid(), ir.getPassword());
         try {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT CAPTURE_SCHEMA FROM ASN.IBMSNAP_CAPSCHEMAS ORDER BY 1");
            Vector schemas = new Vector();
            while (rs.next())
               schemas.addElement(rs.getString(1).trim());
            stmt.close();
            captureSchemas = schemas;
         } finally {
            con.close();
         }
      } catch (SQLException e) {
         CommonTrace.catchBlock(trace);
         rc = DDDDIRBase.sqlError(e);
      }
      return (VWRC)CommonTrace.exit(trace, rc);
   }

   /** null when they could not be read */
   public Vector getCaptureSchemas()
   {
      return captureSchemas;
   }
}
