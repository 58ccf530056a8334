/*
 * Holder for one word tile's text, which starts as an empty string.
 */
package tw.com.telbero.spell.Game;

public class WordItem {

    private String word = "";
    private int index = 0;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
