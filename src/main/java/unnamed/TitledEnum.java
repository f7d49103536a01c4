package unnamed;

/**
 * An enum whose constants carry a title string resource, listed in pickers by their titles.
 */
public interface TitledEnum {

    int getTitleRes();
}
