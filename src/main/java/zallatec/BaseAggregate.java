package zallatec;

public class BaseAggregate extends ReplicationStepBean
{
}
