/*
 * Interface with two methods: loadPage takes an int and a string and returns an int, and isReady
 * returns a boolean.
 */
package unnamed;

public interface MenuIconSource
{

    int loadPage(int i, String s);

    boolean isReady();
}
