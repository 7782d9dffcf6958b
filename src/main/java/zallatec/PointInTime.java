package zallatec;

/**
 * Bean of the point-in-time replication step.
 */
public class PointInTime extends ReplicationStepBean
{
}
