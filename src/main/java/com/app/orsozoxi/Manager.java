/*
 * Twelve cards, two per symbol, are shuffled into a grid of buttons, and every tap goes to turn,
 * which opens the card and records it as the first or second pick. A match keeps both open and
 * adds to matched; a mismatch stays visible for 800 ms and is then closed by a task on the
 * main-thread handler, which onDestroy clears so it cannot run after the screen is gone.
 */
package com.app.orsozoxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Memory game: six pairs of cards lie face down; two are turned at a time. A matching pair stays
 * open, any other pair turns back. When every pair is open the game tells the number of tries.
 */
public class Manager extends BaseActivity {
    private static final String[] SYMBOLS = {"✝", "☦", "★", "♥", "☀", "☾"};
    private final List<Integer> cards = new ArrayList<>();
    private Button[] buttons;
    private boolean[] open;
    /**
     * first and second hold card indexes, -1 meaning no pick; while second is set taps are
     * ignored, so at most two unmatched cards are open at once. moves counts pairs turned and
     * matched counts pairs found.
     */
    private int first = -1, second = -1, moves, matched;
    private TextView status;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_main);
        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.home_memory);
        status = findViewById(R.id.memory_status);
        // Each symbol index goes in twice, so cards holds 0,0,1,1,...,5,5 before the shuffle and
        // the grid gets twice SYMBOLS.length buttons.
        for (int i = 0; i < SYMBOLS.length; i++) {
            cards.add(i);
            cards.add(i);
        }
        Collections.shuffle(cards);
        buttons = new Button[cards.size()];
        open = new boolean[cards.size()];
        GridLayout grid = findViewById(R.id.memory_grid);
        // 72 dp converted to pixels, so the cards keep the same physical size on any screen
        // density.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons[i] = new Button(this);
            buttons[i].setTag(cards.get(i));
            buttons[i].setTextSize(28);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turn(index);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            grid.addView(buttons[i], lp);
            showCard(i);
        }
        status.setText(getString(R.string.memory_moves, 0));
    }

    private void showCard(int i) {
        buttons[i].setText(open[i] ? SYMBOLS[cards.get(i)] : "?");
    }

    private void turn(int i) {
        // A tap on an open card, or any tap while a mismatched pair waits to close, does nothing.
        if (open[i] || second >= 0)
            return;
        open[i] = true;
        showCard(i);
        if (first < 0) {
            first = i;
            return;
        }
        second = i;
        moves++;
        status.setText(getString(R.string.memory_moves, moves));
        // The symbol indexes are boxed Integers, so equals compares their values; e.g. cards 3 and
        // 7 both holding 2 form a match.
        if (cards.get(first).equals(cards.get(second))) {
            matched++;
            first = second = -1;
            if (matched == SYMBOLS.length) {
                String done = getString(R.string.memory_done, moves);
                status.setText(done);
                Toast.makeText(this, done, Toast.LENGTH_LONG).show();
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    open[first] = open[second] = false;
                    showCard(first);
                    showCard(second);
                    first = second = -1;
                }
            }, 800);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
