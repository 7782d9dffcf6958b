package zallatec;

public class SchemaModelerFrame extends ModelerFrame
{
}
