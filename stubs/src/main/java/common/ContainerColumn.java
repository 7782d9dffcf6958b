/* Stand-in for the Control Center's details-list column: a title, the class of its values and a width in characters. */
package common;

public class ContainerColumn
{
    private String title;
    private Class columnClass;
    private int width;

    public ContainerColumn(String title, Class columnClass, int width)
    {
        this.title = title;
        this.columnClass = columnClass;
        this.width = width;
    }

    public String getTitle()
    {
        return title;
    }

    public Class getColumnClass()
    {
        return columnClass;
    }

    public int getWidth()
    {
        return width;
    }
}
