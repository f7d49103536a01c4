package unnamed;

/** One entry of an ItemList2; CallbackConsumer kind 0 gathers them into a list. */
public class ListItem {
}
