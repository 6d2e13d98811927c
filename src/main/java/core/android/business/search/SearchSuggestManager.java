/*
 * Keeps an in-memory list of recent search keywords, newest first, shared through one lazily
 * created instance; add moves a keyword that is already present to the front instead of repeating
 * it. load replaces the list with the one serialized in the app-private file data.s, and save
 * writes the current list back. Because load replaces the list, it must run before add or remove,
 * or their changes are lost. save must run after them to keep those changes.
 */
package core.android.business.search;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Description: 搜索建议
 */
public class SearchSuggestManager {

    private ArrayList<String> keywords;

    private static SearchSuggestManager instance = null;

    /**
     * The context argument is not used; the first call creates the instance and later calls return
     * it.
     */
    public static SearchSuggestManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchSuggestManager();
        }

        return instance;
    }

    private void ensureList() {
        if (keywords == null) {
            keywords = new ArrayList<String>();
        }
    }

    public void clear() {
        if (keywords != null) {
            keywords.clear();
        }
    }

    public void add(String key) {
        ensureList();

        //去重
        for (int i = 0; i < keywords.size(); i++) {
            if (keywords.get(i).equals(key)) {
                keywords.remove(i);
                break;
            }
        }

        keywords.add(0, key);
    }

    /**
     * On any failure, such as the file not existing yet, the stack trace is printed and the
     * current list is returned unchanged. That list is null if nothing was added or loaded before.
     */
    public ArrayList<String> load(Context context) {
        try {
            FileInputStream fis = context.openFileInput("data.s");
            ObjectInputStream ois = new ObjectInputStream(fis);
            keywords = (ArrayList<String>) ois.readObject();
            ois.close();
            ensureList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return keywords;
    }

    public void remove(String key) {
        if (keywords != null) {
            for (int i = 0; i < keywords.size(); i++) {
                if (keywords.get(i).equals(key)) {
                    keywords.remove(i);
                    break;
                }
            }
        }
    }

    public void save(Context context) {
        try {
            FileOutputStream fos = context.openFileOutput("data.s", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            // If neither add nor load has created a list, a null object is written.
            oos.writeObject(keywords);
            oos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
