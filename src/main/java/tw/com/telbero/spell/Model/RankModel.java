package tw.com.telbero.spell.Model;

/**
 * One row of the backend's ranking: a user's id and score.
 */
public class RankModel
{
    public String id;
    public String score;
}
