package zallatec;

public class BaseStep extends VWObject
{
}
