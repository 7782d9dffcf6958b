package zallatec;

public interface VWObservable
{
}
