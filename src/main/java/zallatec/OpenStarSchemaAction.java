/*
 * Locks the selected star schema and opens it in a schema modeler frame. The lock stays held until
 * that frame closes, or is freed at once if building the frame throws.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.LockAdapter;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
  * OpenStarSchemaAction
  *
  * This class is the action that locks a star schema and opens it
  * in the schema modeler
*/
  public class OpenStarSchemaAction extends NavAction {

    public OpenStarSchemaAction(String text) {
        super(text);
    }
    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame) {
    CommonTrace trace = null;
    if (CommonTrace.isTrace()) {
      trace = CommonTrace.create("zallatec", "OpenStarSchemaAction", this, "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)", new Object[] {evt, obj, selectedObjs, frame});
    }

    // The navigator object must be a StarSchema, or the cast throws.
    StarSchema schema = (StarSchema) obj;
    LockAdapter adapter = LockAdapter.lockObject(schema, 2, frame);
    // A null adapter means the lock was not obtained, so nothing opens.
    if (adapter != null) {
      try {
        SchemaModelerFrame modeler = new SchemaModelerFrame(DVWStringPool.get(1476), schema, frame);
        adapter.releaseLockWhenClosed(modeler);
      } catch (Exception e) {
        CommonTrace.catchBlock(trace);
        CommonTrace.write(trace, e);
        CommonTrace.write(trace, "freeing locks");
        // Releases the lock when the modeler could not be built, so the schema is not left locked.
        adapter.freeLocks();
      }
    }

    CommonTrace.exit(trace);
  }
}
