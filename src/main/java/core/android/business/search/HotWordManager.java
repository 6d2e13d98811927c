/*
 * Supplies hot search words from one lazily created instance. nextWord loads JSON through
 * HotWordLoader on first use and returns a random entry, saving it under LAST_HOT_WORD.
 * getTodayWord draws a new word only when the stored day of the month differs from today's.
 * Otherwise it reuses the word held in memory or in preferences.
 */
package core.android.business.search;

import android.content.Context;

import core.android.business.preference.VSPref;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotWordManager {
    private static HotWordManager instance;
    private ArrayList<String> words;
    private String lastWord;

    public static HotWordManager getInstance() {
        if (instance == null) {
            instance = new HotWordManager();
        }
        return instance;
    }

    /**
     * A malformed document, or a "data" array shorter than 15 entries, ends the loop through the
     * caught exception. The result then holds whatever was read before that point, possibly
     * nothing, and it is never null.
     */
    private ArrayList<String> parseWords(String json) {
        ArrayList textList = new ArrayList();
        try {
            JSONArray tagsArray;
            JSONObject root = new JSONObject(json);
            tagsArray = root.getJSONArray("data");
            // 热词固定只显示15个
            for (int i = 0; i < 15; i++) {
                textList.add(tagsArray.getString(i));
            }
        } catch (Exception e) {

        }
        if (words != null) {
            words.clear();
            words = null;
        }
        words = textList;
        return words;
    }

    public String nextWord(Context context) {
        if (words == null) {
            loadWords(context);
        }
        String word = "";
        // words is non-null here because parseWords always assigns a list. An empty list yields an
        // empty string and leaves lastWord and the preferences untouched.
        if (words.size() == 0) {
            word = "";
        } else {
            int index = (int) (Math.random() * words.size());
            lastWord = words.get(index);
            VSPref.set(context, "LAST_HOT_WORD", lastWord);
            word = words.get(index);
        }
        return word;
    }

    public String getTodayWord(Context context) {
        int lastTime = VSPref.getInt(context, "LAST_FETCH_TIME");
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.DAY_OF_MONTH);
        String word = "";
        if (lastTime != now) {
            VSPref.set(context, "LAST_FETCH_TIME", now);
            word = nextWord(context);

        } else {
            if (lastWord != null) {
                word = lastWord;
            } else {
                lastWord = VSPref.getString(context, "LAST_HOT_WORD");
                if (lastWord != null) {
                    word = lastWord;
                } else {
                    word = nextWord(context);
                }
            }
        }
        return word;
    }

    public ArrayList<String> loadWords(Context context) {
        String words = HotWordLoader.loadHotWord(context);
        return parseWords(words);
    }
}
