package zallatec;

public class ProcessModelerFrame extends ModelerFrame
{
}
