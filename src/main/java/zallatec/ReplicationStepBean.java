package zallatec;

public class ReplicationStepBean extends VWBean
{
}
