package zallatec_ddd;

public class DDDCommandThread extends common.CommandThread
{
}
