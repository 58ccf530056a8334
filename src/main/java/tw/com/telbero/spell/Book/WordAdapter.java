/*
 * Binds one entry per row from six parallel string lists indexed by position, with engWords
 * setting the row count. Each text passes through TextFormatter before display. The English word
 * is shown without spaces and coloured to highlight its syllable. With an underscore in the
 * syllable, it colours the first and third letters of the last three-letter piece that starts with
 * a lowercase vowel and ends in 'e'; otherwise it colours the first case-insensitive occurrence of
 * the syllable. Row clicks report the position to the ItemClickListener.
 */
package tw.com.telbero.spell.Book;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.TextFormatter;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.BookViewHolder> {

    /**
     * Each of the six lists needs an entry for every position below engWords.size(), or binding
     * throws.
     */
    private ArrayList<String> engWords;
    private ArrayList<String> chiWords;
    private ArrayList<String> syllables;
    private ArrayList<String> partOfSpeech;
    private ArrayList<String> engSentences;
    private ArrayList<String> chiSentences;
    private LayoutInflater inflater;
    private WordAdapter.ItemClickListener itemClickListener;

    /**
     * Assigned only in onCreateViewHolder from the parent, so binding depends on a holder having
     * been created first.
     */
    Context context;

    public class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout container;
        TextView syllableLabel;
        TextView engWordLabel;
        TextView chiWordLabel;
        TextView engSentenceLabel;
        TextView chiSentenceLabel;
        TextView partOfSpeechLabel;

        BookViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.lyt_word_and_sentence);
            syllableLabel = (TextView) itemView.findViewById(R.id.tv_syllableLabel);
            engWordLabel = (TextView) itemView.findViewById(R.id.tv_engWordLabel);
            partOfSpeechLabel = (TextView) itemView.findViewById(R.id.tv_partOfSpeech);
            chiWordLabel = (TextView) itemView.findViewById(R.id.tv_chiWordLabel);
            engSentenceLabel = (TextView) itemView.findViewById(R.id.tv_engSenLabel);
            chiSentenceLabel = (TextView) itemView.findViewById(R.id.tv_chiSenLabel);

            // The whole row is the click target; the position is read at click time and can be
            // NO_POSITION while an update is pending.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(itemClickListener!=null) {
                itemClickListener.onWordClick(view,getAdapterPosition());
            }
        }
    }

    WordAdapter(Context context, ArrayList<String> engWords, ArrayList<String> chiWords, ArrayList<String> partOfSpeech, ArrayList<String> syllables, ArrayList<String> engSentences, ArrayList<String> chiSentences) {
        this.inflater = LayoutInflater.from(context);
        this.engWords = engWords;
        this.chiWords = chiWords;
        this.partOfSpeech = partOfSpeech;
        this.syllables = syllables;
        this.engSentences = engSentences;
        this.chiSentences = chiSentences;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        View view = inflater.inflate(R.layout.item_book_word, parent, false);

        context = parent.getContext();
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Every label gets format and then toDisplayText applied before it is shown.
        holder.chiWordLabel.setText(TextFormatter.toDisplayText(TextFormatter.format(chiWords.get(position))));
        holder.partOfSpeechLabel.setText(TextFormatter.toDisplayText(TextFormatter.format(partOfSpeech.get(position))));
        holder.syllableLabel.setText(TextFormatter.toDisplayText(TextFormatter.format(syllables.get(position))));
        holder.engSentenceLabel.setText(TextFormatter.toDisplayText(TextFormatter.format(engSentences.get(position))));
        holder.chiSentenceLabel.setText(TextFormatter.toDisplayText(TextFormatter.format(chiSentences.get(position))));

        // Re-read from resources on every bind and applied in dp units.
        int[] textSizes = context.getResources().getIntArray(R.array.autosize_text_sizes_book_word_tv_syllableLabel);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(holder.syllableLabel, textSizes, TypedValue.COMPLEX_UNIT_DIP);

        // The word is trimmed, split on single spaces and rejoined. "ca ke" gives pieces [ca, ke]
        // and the text "cake"; runs of spaces give empty pieces, which add nothing.
        String word = engWords.get(position).trim();
        String[] wordArray = word.split(" ");
        StringBuilder sb = new StringBuilder();
        for(String s : wordArray) sb.append(s);

        String newWord = sb.toString();

        // Span offsets below are positions in the joined word, because the spans color that text
        // rather than change it.
        String letterGroup = syllables.get(position);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(newWord);

        SpannableString newString = new SpannableString(newWord);

        int syllableIndex;
        // An underscore switches from text matching to piece-based vowel marking, and the syllable
        // text itself is never searched for.
        if (letterGroup.contains("_")) {
            ArrayList<Character> vowelList = new ArrayList<>(Arrays.asList('a', 'e', 'i', 'o', 'u'));

            // cIndex starts past the last piece, and the last matching piece wins. With no matching
            // piece the word stays plain.
            int cIndex = wordArray.length;
            for (int i = 0; i < wordArray.length; i++) {
                String syllable = wordArray[i];
                // Matches a three-character piece whose first char is a lowercase vowel and whose
                // third is 'e', such as "ake"; uppercase vowels do not match.
                if (syllable.length() == 3 && syllable.charAt(2) == 'e' && vowelList.indexOf(syllable.charAt(0)) > -1) {
                    cIndex = i;
                }
            }

            // Start offset of the matched piece in the joined word: pieces [c, ake] give cIndex 1
            // and offset 1.
            syllableIndex = 0;
            for (int i = 0; i < cIndex; i++)
                syllableIndex += wordArray[i].length();

            // Offset of the piece's 'e'. For [c, ake], offsets 1 and 3 of "cake" are coloured.
            int secondV = syllableIndex + 2;

            if (cIndex < wordArray.length) {
                newString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wm_anakiwa)), syllableIndex, syllableIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                newString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wm_anakiwa)), secondV, secondV + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            // strings holds only the joined word, so this runs once; if the syllable is not found
            // the word stays plain.
            for (int i = 0; i < strings.size(); i++) {
                String txt = strings.get(i).toLowerCase();
                syllableIndex = txt.indexOf(letterGroup.toLowerCase());
                // Only used when a match exists; with no match the -1 start is never applied.
                int endIndex = syllableIndex + letterGroup.length();

                if (syllableIndex > -1)
                    newString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wm_anakiwa)), syllableIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        holder.engWordLabel.setText(newString);
    }

    @Override
    public int getItemCount() {
        // Row count follows engWords alone.
        return engWords.size();
    }

    @Override
    public void onViewAttachedToWindow(BookViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Swaps all six lists without notifying the adapter; rows already bound keep their old text
     * until they are rebound.
     */
    public void setWords(ArrayList<String> engWords, ArrayList<String> chiWords, ArrayList<String> partOfSpeech, ArrayList<String> syllables, ArrayList<String> engSentences, ArrayList<String> chiSentences) {
        this.engWords = engWords;
        this.chiWords = chiWords;
        this.partOfSpeech = partOfSpeech;
        this.syllables = syllables;
        this.engSentences = engSentences;
        this.chiSentences = chiSentences;
    }

    void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }

    public interface ItemClickListener {
        void onWordClick(View view, int position);
    }
}
