package e.c.a.a.h2;

import android.content.Context;
import android.view.View;

import e.c.a.a.q1;

/**
 * Stand-in for ExoPlayer's PlayerView: a dark grey placeholder that keeps its player, controller
 * switch and resize mode (plain replacement, not the library).
 */
public class k extends View {

    public q1 a;
    public boolean b;
    public int c;

    public k(Context context) {
        super(context);
        setBackgroundColor(0xFF303030);
    }

    public void setUseController(boolean useController) {
        b = useController;
    }

    public void setResizeMode(int resizeMode) {
        c = resizeMode;
    }

    public void setPlayer(q1 player) {
        a = player;
    }
}
