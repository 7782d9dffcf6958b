/* Stand-in for the Control Center's marker of an object that can show its related objects. */
package navigator;

public interface ShowRelatedInterface
{
}
