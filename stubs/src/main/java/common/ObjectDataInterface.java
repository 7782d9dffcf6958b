/* Stand-in for the Control Center's row object of a container list. Its class names the list's columns with a static getColumns() returning ContainerColumn[]. */
package common;

public interface ObjectDataInterface
{
    /** the values of the row, one per column */
    Object[] getDisplayData();

    /** false: the user may not work on the row, so it counts as no selection */
    boolean isAccessible();
}
