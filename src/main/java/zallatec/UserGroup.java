package zallatec;

public class UserGroup extends VWObject
{
}
