package zallatec;

public class VWObject extends navigator.NavObject implements common.LockObjectInterface, VWObservable
{
}
