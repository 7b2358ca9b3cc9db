/*
 * Supplies the built-in emoticon set to EmoticonLoader. loadEmoticons runs the inherited init,
 * which calls addGroups for the group names and then addDefaultItems followed by addExtraItems for
 * the entries. Each entry pairs a description string, a code string, an icon resource and a GIF
 * file name. The loader resolves both strings and publishes the results to EmoticonCache, keyed by
 * the description.
 */
package com.cyvanix.sinograin.chat.g;

import android.content.Context;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.chat.h.EmoticonLoader;

import java.util.List;

/**
 * 默认表情集合。
 */
public class DefaultEmoticons extends EmoticonLoader {

    /**
     * A fresh instance is used once and then discarded, since init puts all of its results into
     * EmoticonCache. Inside init the caller's context is replaced by the application context.
     */
    public static void loadEmoticons(Context context) {
        (new DefaultEmoticons()).init(context);
    }

    @Override
    protected void addGroups(Context context, List<String> result) {
        // Registers exactly one group, named by the empty string, so EmoticonCache receives a
        // one-element list.
        result.add("");
    }

    /**
     * Order matters: the loader stores icon resource ids in a LinkedHashMap keyed by the
     * description, so this sequence becomes the order of the cached drawables and ids. If two
     * entries' tip strings resolve to the same text they collapse into one, and the later entry
     * wins.
     */
    @Override
    protected void addDefaultItems(List<EmoticonItem> emoticons) {
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_smile,
                R.string.wxemoticon_code_smile, R.drawable.wxemoticon_smile, "em1.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_glad,
                R.string.wxemoticon_code_glad, R.drawable.wxemoticon_glad, "em2.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_sorrow,
                R.string.wxemoticon_code_sorrow, R.drawable.wxemoticon_sorrow, "em3.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_buzhidao,
                R.string.wxemoticon_code_buzhidao, R.drawable.wxemoticon_buzhidao, "em4.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_money,
                R.string.wxemoticon_code_money, R.drawable.wxemoticon_money, "em5.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_miss,
                R.string.wxemoticon_code_miss, R.drawable.wxemoticon_miss, "em6.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_embarrassed,
                R.string.wxemoticon_code_embarrassed, R.drawable.wxemoticon_embarrassed, "em7.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_shutup,
                R.string.wxemoticon_code_shutup, R.drawable.wxemoticon_shutup, "em8.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_sick,
                R.string.wxemoticon_code_sick, R.drawable.wxemoticon_sick, "em9.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_fool,
                R.string.wxemoticon_code_fool, R.drawable.wxemoticon_fool, "em10.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_worried,
                R.string.wxemoticon_code_worried, R.drawable.wxemoticon_worried, "em11.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_angry,
                R.string.wxemoticon_code_angry, R.drawable.wxemoticon_angry, "em12.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_confused,
                R.string.wxemoticon_code_confused, R.drawable.wxemoticon_confused, "em13.gif"));

        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_mole,
                R.string.wxemoticon_code_mole, R.drawable.wxemoticon_mole, "em14.gif"));
        // File names are stored per entry and are not derived from position. The fourteenth entry
        // uses em14.gif but the fifteenth uses em16.gif, so look them up by description, not by
        // index.
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_tongue,
                R.string.wxemoticon_code_tongue, R.drawable.wxemoticon_tongue, "em16.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_cry,
                R.string.wxemoticon_code_cry, R.drawable.wxemoticon_cry, "em17.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_grimace,
                R.string.wxemoticon_code_grimace, R.drawable.wxemoticon_grimace, "em18.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_pity,
                R.string.wxemoticon_code_pity, R.drawable.wxemoticon_pity, "em19.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_unbelievable,
                R.string.wxemoticon_code_unbelievable, R.drawable.wxemoticon_unbelievable, "em20.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_summit,
                R.string.wxemoticon_code_summit, R.drawable.wxemoticon_summit, "em21.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_moon,
                R.string.wxemoticon_code_moon, R.drawable.wxemoticon_moon, "em22.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_sun,
                R.string.wxemoticon_code_sun, R.drawable.wxemoticon_sun, "em23.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_rain,
                R.string.wxemoticon_code_rain, R.drawable.wxemoticon_rain, "em24.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_thunder,
                R.string.wxemoticon_code_thunder, R.drawable.wxemoticon_thunder, "em25.gif"));
        // This icon comes from a mipmap resource, and the loader treats drawable and mipmap ids
        // alike. The loader decides whether an entry is animated from its tip string's text, not
        // from the file name given here.
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_em26,
                R.string.wxemoticon_code_em26, R.mipmap.wxemoticon_em26, "em26.gif"));

        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_heart,
                R.string.wxemoticon_code_heart, R.drawable.wxemoticon_heart, "em63.gif"));

        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_moon2,
                R.string.wxemoticon_code_moon2, R.drawable.wxemoticon_moon2,"em64.gif"));

        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_em65,
                R.string.wxemoticon_code_em65, R.mipmap.wxemoticon_em65, "em65.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_flower2,
                R.string.wxemoticon_code_flower2, R.drawable.wxemoticon_flower2,"em66.gif"));
        emoticons.add(new EmoticonItem(R.string.wxemoticon_tip_handshake2,
                R.string.wxemoticon_code_handshake2, R.drawable.wxemoticon_handshake2,"em67.gif"));
    }

    /**
     * Adds nothing, so the loader's collected list holds only the default entries.
     */
    @Override
    protected void addExtraItems(List<EmoticonItem> emoticons) {
    }
}
