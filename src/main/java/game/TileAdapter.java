/*
 * Gives the game grid one ImageView per cell, reusing a recycled one when offered; a tile number
 * indexes the game's tileIcons array, and -1 shows no image.
 */
package game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import best.beard.photo.editor.GameActivity;

import java.util.List;

/** Shows each cell of the board as a square image of its tile, or nothing for an empty cell. */
public final class TileAdapter extends ArrayAdapter<Integer> {

    private final GameActivity game;

    public TileAdapter(GameActivity game, List<Integer> tiles) {
        // Resource 0 is never inflated, since getView never calls the superclass version.
        super(game, 0, tiles);
        this.game = game;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(game);
        // A 500 px wide grid with boardSize 5 gives each cell 100 px of height.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / game.boardSize));
        int tile = getItem(position);
        if (tile == -1) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(game.tileIcons[tile]);
        }
        return view;
    }
}
