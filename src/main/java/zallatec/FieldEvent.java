package zallatec;

public class FieldEvent extends java.util.EventObject
{
}
