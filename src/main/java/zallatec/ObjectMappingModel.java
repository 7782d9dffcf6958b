package zallatec;

public class ObjectMappingModel
{
}
