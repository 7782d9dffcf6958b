package zallatec;

import javax.swing.JFrame;

public class SchemaModelerFrame extends ModelerFrame
{
    // PENDING schemas
    public SchemaModelerFrame(String title, StarSchema schema, JFrame parent)
    {
        super(title);
    }
}
