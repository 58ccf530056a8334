/*
 * Holds one user as public string fields with no behaviour; numbers such as score or passed counts
 * stay text until a caller parses them.
 */
package tw.com.telbero.spell.Model;

/**
 * A user as the backend returns it; every field is a string.
 */
public class UserModel
{
    public String id;
    public String username;
    public String nickname;
    public String fbid;
    /**
     * mapPassed and mapPassed2 to mapPassed5 share their names with the five pref keys
     * StageActivity reads as passed-map counts for courses 0 to 4.
     */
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
    public String myWords;
    public String wrongWords;
    public String ava;
    public String score;
    public String wrongChinese;
    public String proRate;
    public String senRate;
    public String wordReviewCount;
    public String wordReviewCount2;
    public String wordReviewCount3;
    public String wordReviewCount4;
    public String wordReviewCount5;
    public String senReviewCount;
    public String senReviewCount2;
    public String senReviewCount3;
    public String senReviewCount4;
    public String senReviewCount5;
    public String date;
}
