package zallatec;

public class ChangeAggregate extends ReplicationStepBean
{
}
