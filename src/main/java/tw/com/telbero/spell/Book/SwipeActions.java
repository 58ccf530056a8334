/*
 * Callbacks given the adapter position of a row whose revealed button was tapped.
 */
package tw.com.telbero.spell.Book;

public abstract class SwipeActions {
    public abstract void onLeftSwipe(int viewAdapterPosition);
    public abstract void onRightSwipe(int viewAdapterPosition);
}
