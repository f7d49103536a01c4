package unnamed;

import android.view.View;

/**
 * The repair keypad's views: the ten digit keys and delete, the keypad area (bottomLayout), the
 * four dots and their row (infoLayout), the root that lays the tips (leftLayout) beside or above
 * the keypad (extraLayout), and the lockout countdown (lyricView).
 */
public final class RepairModeViews {
    public final View root;
    public final View btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    public final View btnDelete;
    public final View bottomLayout;
    public final View dot0, dot1, dot2, dot3;
    public final View infoLayout;
    public final View extraLayout;
    public final View leftLayout;
    public final View lyricView;

    public RepairModeViews(View root, View btn0, View btn1, View btn2, View btn3, View btn4, View btn5, View btn6,
            View btn7, View btn8, View btn9, View btnDelete, View code, View dot0, View dot1, View dot2, View dot3,
            View dots, View container, View tips, View lockout) {
        this.root = root;
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnDelete = btnDelete;
        this.bottomLayout = code;
        this.dot0 = dot0;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.infoLayout = dots;
        this.extraLayout = container;
        this.leftLayout = tips;
        this.lyricView = lockout;
    }
}
