package zallatec;

public class StarSchema extends VWObject
{
}
