package tw.com.telbero.spell.Utils;

import android.text.Html;

/**
 * Turns prompt and word texts, which may hold simple HTML tags, into text for a TextView.
 */
public class TextFormatter
{
    /** A missing text becomes empty; line breaks become HTML breaks. */
    public static String format(String text)
    {
        return text == null ? "" : text.replace("\n", "<br>");
    }

    public static CharSequence toDisplayText(String html)
    {
        return Html.fromHtml(html);
    }
}
