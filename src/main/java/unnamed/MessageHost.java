package unnamed;

/** An owner that shows a short message (a string resource) of the given kind (1 info, 2 error, 3 success). */
public interface MessageHost {
    void showMessage(int resId, int kind);
}
