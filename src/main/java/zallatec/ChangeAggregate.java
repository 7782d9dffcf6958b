package zallatec;

/**
 * Bean of the change aggregate replication step.
 */
public class ChangeAggregate extends ReplicationStepBean
{
}
