/*
 * Implements the activity's layout-ready callback with an onLayoutReady that does nothing when
 * layout completes.
 */
package tw.com.telbero.spell.Book;

class RecyclerReadyNoopCallback implements BookActivity.RecyclerViewReadyCallback {

    final BookActivity activity;

    RecyclerReadyNoopCallback(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutReady() {
        // noop
    }
}
