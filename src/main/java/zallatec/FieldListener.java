package zallatec;

public interface FieldListener
{
}
