/* Stand-in for the Control Center's removable object: the Remove action calls its remove(). */
package common;

import com.ibm.db2.tools.conn.CommonContext;

public interface RemoveInterface
{
    CommonContext remove();
}
