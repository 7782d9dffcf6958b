package zallatec;

public class ReplicationV7SQL
{
}
