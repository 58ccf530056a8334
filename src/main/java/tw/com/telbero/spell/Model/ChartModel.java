package tw.com.telbero.spell.Model;

/**
 * One row of the backend's rankings; every field is a string.
 */
public class ChartModel
{
    public String nickname;
    public String ava;
    public String score;
    public String mapPassed;
    public String gamePassed;
    public String mapPassed2;
    public String gamePassed2;
    public String mapPassed3;
    public String gamePassed3;
    public String mapPassed4;
    public String gamePassed4;
    public String mapPassed5;
    public String gamePassed5;
    public String wordReviewCounts;
    public String senReviewCounts;
}
