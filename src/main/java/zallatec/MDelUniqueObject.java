package zallatec;

public class MDelUniqueObject
{
}
