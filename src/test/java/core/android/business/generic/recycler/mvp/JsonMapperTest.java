/*
 * Checks that JsonMapper.parseObject fills public fields of VSCommonItem and its subclasses from
 * the JSON keys their @FieldKey annotations name. In the first test one field takes several keys
 * ("id" fills objid, "name" fills title, "apk" fills download_url), the string "7" becomes the int
 * 7, and the "details" array becomes child items. The second test checks that a key owned by a
 * subclass field goes to that field, while the base class's other keys still fill the base fields.
 */
package core.android.business.generic.recycler.mvp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import core.android.library.data.VSCommonItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonMapperTest {

    /** Same shape as search.SearchResultData: a subclass field owning a key the base lists as an alias. */
    public static class ThumbItem extends VSCommonItem {
        /**
         * The second test expects url_small to fill this field while icon still fills the base
         * icon field.
         */
        @FieldKey(key = "url_small")
        public String smallUrl;
    }

    @Test
    public void fillsFieldsThroughCommaAliasesAndNestedDetails() throws Exception {
        JSONObject json = new JSONObject("{\"id\":\"42\",\"name\":\"Maps\",\"apk\":\"http://dl.example/m.apk\","
                + "\"version_code\":\"7\",\"details\":[{\"appid\":\"1\",\"word\":\"Nav\"}]}");

        VSCommonItem item = JsonMapper.parseObject(json, VSCommonItem.class);

        assertEquals("42", item.objid);
        assertEquals("Maps", item.title);
        assertEquals("http://dl.example/m.apk", item.download_url);
        assertEquals(7, item.version_code);
        // The one-element details array becomes item[0]; its "word" fills title.
        assertEquals(1, item.item.length);
        assertEquals("Nav", item.item[0].title);
        // The child's path joins the parent's objid and the child's appid, each preceded by '|':
        // "|42|1".
        assertEquals("|42|1", item.item[0].getPath());
    }

    @Test
    public void subclassKeyWinsOverBaseAlias() throws Exception {
        JSONObject json = new JSONObject("{\"icon\":\"i.png\",\"url_small\":\"s.png\"}");

        ThumbItem item = JsonMapper.parseObject(json, ThumbItem.class);

        assertEquals("s.png", item.smallUrl);
        assertEquals("i.png", item.icon);
    }
}
