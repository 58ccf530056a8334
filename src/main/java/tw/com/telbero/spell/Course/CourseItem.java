/*
 * Holds one course's title image resource and the list position CourseAdapter assigns at bind
 * time; the position reads 0 before any bind.
 */
package tw.com.telbero.spell.Course;

public class CourseItem {

    private int position;
    private int imageRes;

    public CourseItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getImageRes() {
        return imageRes;
    }

}
