/*
 * Gson TypeToken subclass; subclassing keeps the generic List<RankModel> type at run time, so
 * fromJson builds a list of RankModel. The held callback plays no part in the type.
 */
package tw.com.telbero.spell.Info;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tw.com.telbero.spell.Model.RankModel;

class RankListType extends TypeToken<List<RankModel>>
{
    final RankCallback callback;

    RankListType(RankCallback callback)
    {
        super();

        this.callback = callback;
    }
};
