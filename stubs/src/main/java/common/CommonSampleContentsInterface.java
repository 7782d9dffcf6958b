/* Stand-in for the Control Center's object that can show sample contents of its table. */
package common;

import com.ibm.db2.tools.conn.CommonContext;

public interface CommonSampleContentsInterface
{
    CommonContext getTableContents(TableContents tableContents);
}
