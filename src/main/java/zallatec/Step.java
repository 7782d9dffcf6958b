package zallatec;

public class Step extends BaseStep
{
}
