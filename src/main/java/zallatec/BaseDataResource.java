package zallatec;

public class BaseDataResource extends VWObject implements DataResource
{
}
