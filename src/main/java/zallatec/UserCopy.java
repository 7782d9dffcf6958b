package zallatec;

/**
 * Bean of the user copy replication step.
 */
public class UserCopy extends ReplicationStepBean
{
}
