/* Stand-in for the Control Center's row object of a container list. */
package common;

public interface ObjectDataInterface
{
}
