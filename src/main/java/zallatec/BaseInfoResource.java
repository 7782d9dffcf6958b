package zallatec;

public class BaseInfoResource extends VWObject implements InfoResource
{
}
