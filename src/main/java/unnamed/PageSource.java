package unnamed;

public interface PageSource
{

    int loadPage(int i, String s);

    boolean isReady();
}
