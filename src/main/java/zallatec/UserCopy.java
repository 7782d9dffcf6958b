package zallatec;

public class UserCopy extends ReplicationStepBean
{
}
