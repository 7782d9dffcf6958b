package zallatec;

public class PointInTime extends ReplicationStepBean
{
}
