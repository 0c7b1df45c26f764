package androidx.emoji2.text;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the menu layout: f Play, g Exit, h Levels, i High score. */
public final class s_2 {

    public final ConstraintLayout root;
    public final LinearLayout f;
    public final TextView g;
    public final LinearLayout h;
    public final LinearLayout i;

    public s_2(ConstraintLayout root, LinearLayout f, TextView g, LinearLayout h, LinearLayout i) {
        this.root = root;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
