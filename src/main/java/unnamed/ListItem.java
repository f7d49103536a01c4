package unnamed;

/** One entry of a list that CallbackConsumer kind 0 gathers. */
public class ListItem {
}
