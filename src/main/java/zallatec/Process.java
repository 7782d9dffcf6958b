package zallatec;

public class Process extends VWObject
{
}
