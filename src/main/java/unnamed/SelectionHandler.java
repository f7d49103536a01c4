package unnamed;

/**
 * Takes the value a dialog button stands for (MenuActionListener's other modes), such as the path
 * of a downloaded update to install.
 */
public interface SelectionHandler {
    void onSelected(String value);
}
