/*
 * Carries the menu's root layout, its play, levels and high score rows and the exit text as final
 * fields set once by the constructor; the tests click these views to drive the menu.
 */
package views;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the menu layout. */
public final class MenuBinding {

    public final ConstraintLayout root;
    public final LinearLayout playItem;
    public final TextView exitText;
    public final LinearLayout levelsItem;
    public final LinearLayout highScoreItem;

    public MenuBinding(ConstraintLayout root, LinearLayout playItem, TextView exitText, LinearLayout levelsItem, LinearLayout highScoreItem) {
        this.root = root;
        this.playItem = playItem;
        this.exitText = exitText;
        this.levelsItem = levelsItem;
        this.highScoreItem = highScoreItem;
    }
}
