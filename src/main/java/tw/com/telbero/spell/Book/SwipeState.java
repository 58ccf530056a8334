/*
 * Which side's swipe button is revealed on the row, if either.
 */
package tw.com.telbero.spell.Book;

enum SwipeState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
