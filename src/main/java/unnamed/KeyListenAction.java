/*
 * Two actions with no data: dismissing, and clearing the keyword.
 */
package unnamed;

public enum KeyListenAction
{
    DISMISS, CLEAR_KEYWORD;

    private KeyListenAction()
    {
    }
}
