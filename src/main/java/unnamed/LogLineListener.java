package unnamed;

/** Receives each logcat line that LogcatService reads (on its reader thread). */
public interface LogLineListener {
    void onLogLine(String line);
}
