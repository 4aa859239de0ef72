/*
 * The picture is cut into nine pieces, one per grid position, and order maps each position to the
 * piece it shows. shuffle randomizes order until it differs from the solved layout, onTile swaps
 * the pieces of two tapped positions, and show redraws every tile from order after each change.
 * selected holds the first tapped position, marked by half alpha, and solved locks the board until
 * the next shuffle.
 */
package com.app.orsozoxi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Picture puzzle: the picture is cut into 3 x 3 tiles and shuffled; tapping two tiles swaps them.
 * Once every tile is back in its place the puzzle is solved.
 */
public class PuzzleActivity extends BaseActivity {
    private static final int SIDE = 3;
    private final ImageView[] tiles = new ImageView[SIDE * SIDE];
    private final Bitmap[] pieces = new Bitmap[SIDE * SIDE];
    /** order[position] is the piece shown at that position. */
    private final int[] order = new int[SIDE * SIDE];
    private int selected = -1;
    private boolean solved;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_main);
        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.home_puzzle);
        status = findViewById(R.id.puzzle_status);
        Bitmap picture = BitmapFactory.decodeResource(getResources(), R.drawable.puzzle_picture);
        // Integer division drops the remainder: a 301 x 300 picture gives 100 x 100 pieces and its
        // last pixel column is never shown.
        int w = picture.getWidth() / SIDE, h = picture.getHeight() / SIDE;
        // 100 dp in pixels, so tiles keep their physical size across densities.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        GridLayout grid = findViewById(R.id.puzzle_grid);
        for (int i = 0; i < tiles.length; i++) {
            // Piece i comes from column i % SIDE and row i / SIDE; for i = 5 that is column 2, row
            // 1, starting at (2w, h).
            pieces[i] = Bitmap.createBitmap(picture, (i % SIDE) * w, (i / SIDE) * h, w, h);
            final int position = i;
            tiles[i] = new ImageView(this);
            tiles[i].setScaleType(ImageView.ScaleType.FIT_XY);
            tiles[i].setPadding(1, 1, 1, 1);
            tiles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTile(position);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            grid.addView(tiles[i], lp);
        }
        findViewById(R.id.puzzle_shuffle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shuffle();
            }
        });
        shuffle();
    }

    private void shuffle() {
        Random random = new Random();
        for (int i = 0; i < order.length; i++)
            order[i] = i;
        do {
            // Fisher-Yates shuffle: each position from the end swaps with a random one at or
            // before it, giving every order equal odds.
            for (int i = order.length - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int t = order[i];
                order[i] = order[j];
                order[j] = t;
            }
        } while (isSolved());
        solved = false;
        // Clears the mark of a tile chosen before the shuffle was pressed.
        if (selected >= 0)
            tiles[selected].setAlpha(1f);
        selected = -1;
        status.setText("");
        show();
    }

    private void onTile(int position) {
        if (solved)
            return;
        // The first tap only marks a position; tapping the same position again swaps it with
        // itself, which just clears the mark.
        if (selected < 0) {
            selected = position;
            tiles[position].setAlpha(0.5f);
            return;
        }
        int t = order[selected];
        order[selected] = order[position];
        order[position] = t;
        tiles[selected].setAlpha(1f);
        selected = -1;
        show();
        // Checked only after a swap, since a single tap changes no piece.
        if (isSolved()) {
            solved = true;
            status.setText(R.string.puzzle_solved);
            Toast.makeText(this, R.string.puzzle_solved, Toast.LENGTH_LONG).show();
        }
    }

    private void show() {
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setImageBitmap(pieces[order[i]]);
            tiles[i].setTag(order[i]);
        }
    }

    private boolean isSolved() {
        for (int i = 0; i < order.length; i++)
            if (order[i] != i)
                return false;
        return true;
    }
}
