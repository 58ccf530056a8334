package tw.com.telbero.spell.Lesson;

import java.util.ArrayList;

/**
 * One titled group of strings in the picker. The list is stored as given and is not copied, so
 * changes made by the caller still show.
 */
public class LessonSection
{
    // Label of the section
    private String title;

    // List of items
    private ArrayList<String> items;

    // Constructor of the class
    public LessonSection(String title, ArrayList<String> items)
    {
        this.title = title;
        this.items = items;
    }

    // Returns list of items
    public ArrayList<String> getItems()
    {
        return items;
    }

    // Return the label
    public String getTitle()
    {
        return title;
    }
}
