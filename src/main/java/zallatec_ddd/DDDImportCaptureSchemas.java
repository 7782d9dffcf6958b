package zallatec_ddd;

import java.util.Vector;

/**
 * A kernel command that reads the replication capture schemas of a source.
 */
public class DDDImportCaptureSchemas
{
   // PENDING steps
   public DDDImportCaptureSchemas(String sourceName)
   {
   }

   // PENDING steps
   public Vector getCaptureSchemas()
   {
      return null;
   }
}
