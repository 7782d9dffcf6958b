/* Stand-in for the Control Center's catalog column: a details-list column (title, value class, width). */
package navigator;

public class NavCatalogColumn extends common.ContainerColumn
{
    public NavCatalogColumn(String title, Class columnClass, int width)
    {
        super(title, columnClass, width);
    }
}
