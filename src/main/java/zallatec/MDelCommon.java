package zallatec;

public class MDelCommon
{
}
