package zallatec;

public class Attribute extends VWObject
{
}
