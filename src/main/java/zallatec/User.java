package zallatec;

public class User extends VWObject
{
}
