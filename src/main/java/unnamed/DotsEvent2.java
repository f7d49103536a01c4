package unnamed;

/** Posted when the white dots are tapped; the widget container or an embed view takes it. */
public final class DotsEvent2 {
}
