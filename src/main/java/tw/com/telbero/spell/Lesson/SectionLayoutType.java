/*
 * Inner item layouts for SectionAdapter sections; GRID means four columns.
 */
package tw.com.telbero.spell.Lesson;

public enum SectionLayoutType
{
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    GRID
}
