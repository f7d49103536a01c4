/*
 * Lists nine setup sections, from SETUP_LOGIN to SETUP_DEVELOPER.
 */
package unnamed;

public enum SetupStep {
    SETUP_LOGIN,
    SETUP_USER,
    SETUP_HOME,
    SETUP_MUSIC,
    SETUP_WIDGETS,
    SETUP_APPS,
    SETUP_FUNCTION,
    SETUP_ABOUT,
    SETUP_DEVELOPER
}
