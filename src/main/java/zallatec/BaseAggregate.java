package zallatec;

/**
 * Bean of the base aggregate replication step.
 */
public class BaseAggregate extends ReplicationStepBean
{
}
