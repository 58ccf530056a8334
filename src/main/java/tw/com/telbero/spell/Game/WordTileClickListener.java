/*
 * Toggles a word tile: selecting appends its text to the activity's selectedWords, deselecting
 * removes the last matching entry, then the adapter's listener is told and the tile's selected
 * state flips.
 */
package tw.com.telbero.spell.Game;

import android.view.View;
import android.widget.TextView;

class WordTileClickListener implements View.OnClickListener {
    final WriteViewAdapter adapter;
    final TextView textView;

    WordTileClickListener(WriteViewAdapter a, TextView t) {
        adapter = a;
        textView = t;
    }

    @Override
    public void onClick(View v) {
        // The text includes onBindViewHolder's padding, e.g. "  a  "; with duplicates, lastIndexOf
        // removes the most recently added copy.
        if (textView.isSelected()) {
            ((GameActivity) adapter.context).selectedWords.remove(((GameActivity) adapter.context).selectedWords.lastIndexOf((String) textView.getText()));
        } else {
            ((GameActivity) adapter.context).selectedWords.add((String) textView.getText());
        }
        adapter.listener.onWordSelected(textView.getText());
        textView.setSelected(!textView.isSelected());
    }
}
