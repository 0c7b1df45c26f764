/*
 * Carries the game screen's root layout, button, tile grid and score text as final fields, each
 * set once by the constructor; the button takes the player back to the menu.
 */
package views;

import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the game layout. */
public final class GameBinding {

    public final ConstraintLayout root;
    public final Button button;
    public final GridView grid;
    public final TextView scoreText;

    public GameBinding(ConstraintLayout root, Button button, GridView grid, TextView scoreText) {
        this.root = root;
        this.button = button;
        this.grid = grid;
        this.scoreText = scoreText;
    }
}
