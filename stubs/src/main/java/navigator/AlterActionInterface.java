/* Stand-in for the Control Center's marker of an action that alters (edits the properties of) its object. */
package navigator;

public interface AlterActionInterface
{
}
