/* Stand-in for the Control Center's filter of a navigator listing; the Warehouse Center lists without filters. */
package navigator;

public class NavFilterCriteria
{
}
