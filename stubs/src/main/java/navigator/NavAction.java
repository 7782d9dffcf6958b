/* Stand-in: TODO say what this stands in for. */
package navigator;

public class NavAction extends com.ibm.db2.tools.common.CommonAction
{
}
