package zallatec;

public class WIPEditionObject implements common.ObjectDataInterface
{
}
