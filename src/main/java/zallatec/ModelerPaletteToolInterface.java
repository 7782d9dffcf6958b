package zallatec;

public interface ModelerPaletteToolInterface
{
}
