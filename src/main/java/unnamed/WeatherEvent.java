package unnamed;

/** Weather requests posted on the event bus: show the weather held, or fetch it again. */
public enum WeatherEvent {
    UPDATE_VIEW,
    REFRESH
}
