package zallatec;

public class Program extends VWObject
{
}
