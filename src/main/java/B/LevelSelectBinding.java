/*
 * Carries the level list screen's root layout, its button and its recycler list as final fields,
 * each set once by the constructor and never replaced.
 */
package B;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of the level list layout. */
public final class LevelSelectBinding {

    public final ConstraintLayout root;
    public final Button levelButton;
    public final RecyclerView levelList;

    public LevelSelectBinding(ConstraintLayout root, Button levelButton, RecyclerView levelList) {
        this.root = root;
        this.levelButton = levelButton;
        this.levelList = levelList;
    }
}
