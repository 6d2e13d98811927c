/*
 * Holds one page of a list response: parse reads the JSON text, fills msg, extra and the paging
 * object, and turns each element of the data array into an item of the class given through the
 * Builder, with this list as its path parent. copy appends another list's items and indexes them
 * by objid in arrayMap, which updateItemValue and updateDownloadInfo read to reach items by id.
 * The PostHandler runs only when onJsonParsed is called. onFinishParse is a hook that runs at the
 * end of a parse that threw nothing.
 */
package core.android.library.data;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import core.android.business.generic.recycler.mvp.JsonMapper;
import core.android.business.generic.recycler.data.model.PagedListData;
import core.android.library.download.manager.DownloadController;
import core.android.library.download.manager.DownloadStateUtil;
import core.android.library.download.loader.DownloadInfo;

import hugo.weaving.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VSListData<T extends VSCommonItem> implements PagedListData, Path.PathHolder, Serializable {

    private static final long serialVersionUID = 2249235259276733274L;
    public VSPage page;
    /**
     * Replaced by a fresh ArrayList when a response carries data.data; in other cases parsed items
     * are added to it.
     */
    public List<T> list;
    public String msg;
    public long time;
    public String extra;
    /**
     * Maps an objid to one item, or to a LinkedList of items sharing that id; it is transient and
     * so null after Java deserialization, which is why the lookups check for null.
     */
    public transient ArrayMap<String, Object> arrayMap;
    
	private long mRequestDuration;
	
	private long mRequestParseDuration;
	
	private long mParseDuration;

    /**
     * Transient, so a deserialized list has no post handler.
     */
    private transient PostHandler mPostHandler;
    /**
     * The class handed to JsonMapper for each element; only the Builder constructor sets it, so a
     * list made with the no-argument constructor keeps it null.
     */
    private Class<T> mItemType;
    
    private final boolean DEBUG = false;
    private final String TAG = getClass().getSimpleName();
    
    
    public VSListData()
    {
        page = new VSPage();
        list = new ArrayList<T>();
        arrayMap = new ArrayMap<String, Object>();
    }

    /**
     * Fails at once with a NullPointerException when setItemClass was not called on the builder.
     */
    public VSListData(Builder builder)
    {
        this();
        mItemType = (Class<T>) builder.mItemType;
        if(mItemType == null) {
            throw new NullPointerException("mItemType must not be null!");
        }
        mPostHandler = builder.mHandler;
    }

    public void setRequestDuration(long duration) {
		mRequestDuration = duration;
	}
    
    public long getRequestDuration() {
		return mRequestDuration;
	}
    
	public long getRequestParseDuration() {
		return mRequestParseDuration;
	}

	public void setRequestParseDuration(long duration) {
		this.mRequestParseDuration = duration;
	}

	public long getParseDuration() {
		return mParseDuration;
	}

	public void setParseDuration(long duration) { 
		this.mParseDuration = duration;
	}


    public void appendItemData(int position, Object item)
    {
        // The cast is unchecked because of erasure, so a wrong type fails only later, when the
        // element is read as T.
        this.list.add(position, (T)item);
    }

    public void appendItemData(Object item)
    {
        this.list.add((T)item);
    }

    /**
     * The new items are not indexed in arrayMap; only copy does that, through syncArrMap.
     */
    public void appendListData(List list)
    {
        this.list.addAll(list);
    }

    @DebugLog
    public void bindDownloadInfo(Context c)
    {
        // For each item and each of its children, asks DownloadController for the state of the
        // objid and version_code pair, and sets isUpdated when DownloadStateUtil maps that state
        // to 8.
        for(int i = 0; i != list.size(); i++)
        {
            try
            {
                T t = list.get(i);
                t.downloadState = DownloadController.getInstance().getDownloadState(c, t.objid,
                        t.version_code);
                t.isUpdated = DownloadStateUtil.getState(t.downloadState) == 8;

                // An item without a children array throws a NullPointerException here, which the
                // outer catch swallows before the next item; inside, a failing child skips only
                // that child.
                for(int j = 0; j != t.item.length; j++)
                {
                    try
                    {
                        int downloadState = DownloadController.getInstance().getDownloadState(c,
                                t.item[j].objid,
                                t.item[j].version_code);
                        t.item[j].downloadState = downloadState;
                        t.item[j].isUpdated = DownloadStateUtil.getState(
                                downloadState) == 8;
                    }
                    catch(NullPointerException ignore)
                    {
                    }
                }
            }
            catch(NullPointerException ignore)
            {
            }
        }
    }

    @Override
    public void copy(Object listData)
    {
        // Only VSListData sources are copied: msg, time, page and extra are overwritten, items are
        // appended to the current list, and then the whole list is indexed again.
        if(listData != null  &&
            (listData instanceof VSListData)) {
            PagedListData data = (PagedListData) listData;
                this.msg = data.getMsg();
                this.time = data.getTime();
                this.page.copy(data.getVSPage());
                this.list.addAll((List<T>) data.getList());
                this.extra = data.getExtra();
                syncArrMap();
            }
    }

    private void syncArrMap()
    {
        // An item with a children array is indexed only through its children; the item itself goes
        // into arrayMap only when item is null.
        Iterator<T> iterator = this.list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            T t = iterator.next();
            if(t.item == null)
                updateArrMap(t);
            else
            {
                VSCommonItem children[] = t.item;
                int i = children.length;
                for(int j = 0; j < i; j++)
                {
                    VSCommonItem item = children[j];
                    updateArrMap((T) item);
                }

            }
        } while(true);
    }

    @Override
    public int getCurrentPage()
    {
        return page.page;
    }

    @Override
    public String getExtra()
    {
        return extra;
    }

    @Override
    public Object getItem(int index)
    {
        Object object = null;
        try
        {
            object = list.get(index);
        }
        catch(NullPointerException ignore)
        {
        }
        return object;
    }

    @Override
    public int getItemType(int index)
    {
        // -99 comes back when the list is null, the index is out of range or the element is null;
        // otherwise the item's css value is its view type.
        int i = -99;
        int j;
        try
        {
            j = list.get(index).css;
        }
        catch(Exception e)
        {
            return i;
        }
        i = j;
        return i;
    }

    @Override
    public List<T> getList()
    {
        return list;
    }

    @Override
    public int getListItemCount()
    {
        int i = 0;
        if(list == null)
        {
            i = 0;
        } else
        {
            i = list.size();
        }
        return i;
    }

    @Override
    public String getMsg()
    {
        return msg;
    }

    public PostHandler getPostHandler()
    {
        return mPostHandler;
    }

    @Override
    public long getTime()
    {
        return time;
    }

    @Override
    public VSPage getVSPage()
    {
        return page;
    }

    @Override
    public boolean hasMoreToLoad()
    {
        // Example: page 2 with page_next 3 means more can be loaded; once page reaches page_next
        // the result is false.
        return list != null  &&
                page != null  &&
                page.page < page.page_next;
    }

    @Override
    public void initData()
    {
        // Resets the list, paging and fields, but leaves arrayMap as it is.
        msg = null;
        time = 0L;
        page.initData();
        list.clear();
        extra = null;
    }
    
    public void onFinishParse() {
    	// Override by subclass.
    }

    /**
     * parse does not call this, so the caller runs it after parsing to hand the list to the post
     * handler.
     */
    public void onJsonParsed()
    {
        if(mPostHandler != null)
            mPostHandler.onPostHandle(this);
    }

    @DebugLog
    public void parse(String jsonStr)
    {
        JSONObject rootObj = null;
    	JSONObject objData = null;
    	Object dataValue = null;
    	
        long parseStartTime = System.currentTimeMillis();
        try {
            // An exception anywhere below skips the remaining steps, including onFinishParse, and
            // is only printed; time is still set afterwards.
            rootObj = new JSONObject(jsonStr);
            if(rootObj.has("msg")) {
                this.msg = rootObj.getString("msg");
            }

            if(rootObj.has("data")) {
                dataValue = rootObj.get("data");

                // data may be an object with extra_data, paging and an inner data array, or it may
                // be the item array itself.
                if(dataValue instanceof JSONObject) {
                    objData = rootObj.getJSONObject("data");
                    if(objData.has("extra_data")) {
                        this.extra = objData.getString("extra_data");
                    }

                    if(objData.has("paging")) {
                        this.page.parse(objData.getJSONObject("paging"));
                    }

                    if(objData.has("data")) {
                        this.list = new ArrayList<T>();
                        this.parseDataArray(objData.getJSONArray("data"));
                    }
                }
                else if(dataValue instanceof JSONArray) {
                	// A bare array is appended to the current list, not swapped in.
                	this.parseDataArray((JSONArray) dataValue);
                }
            }

            this.onFinishParse();
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        long time = System.currentTimeMillis() - parseStartTime;
        this.time = System.currentTimeMillis();
    }

    private void parseDataArray(JSONArray jsonarray) {
        // --- If null jump it.
    	if(jsonarray == null) {
			return;
		}
        for(int i = 0; i < jsonarray.length(); i++)
        {
            T item = null;
            try
            {
            	// Each element is mapped on its own; one that is not a JSON object or fails to map
            	// is dropped, and the rest still load.
            	item = (T) JsonMapper
            	        .parseObject(jsonarray.getJSONObject(i), mItemType);
                if(item instanceof VSCommonItem) {
                    // Links the item's path to this list, whose getPath returns an empty string.
                    item.setPathHolderImpl(this);
                }
                list.add(item);
            } catch (Exception e) {
                // --- Catch all exceptions to ensure to get all item without failure.
            }
        }
    }
    
	public Object parserItem(JSONObject obj) {
		// Override by subclass.
		return null;
	}
	
    private void updateArrMap(T obj)
    {
        if(obj.objid == null)
            return;
        Object existing;
        // Example: the first item with objid "a" is stored as it is; a second "a" replaces it with
        // a LinkedList of both; a third is added to that list. Items with a null objid are not
        // indexed.
        existing = arrayMap.get(obj.objid);
        if(existing == null)
            arrayMap.put(obj.objid, obj);
        else
        if((existing instanceof VSCommonItem))
        {
            LinkedList items = new LinkedList();
            items.add(existing);
            items.add(obj);
            arrayMap.put(obj.objid, items);
        } else
        if((existing instanceof List))
        {
            LinkedList linkedlist = (LinkedList)existing;
            linkedlist.add(obj);
        }
        return;
    }

    public Object updateDownloadInfo(DownloadInfo dInfo)
    {
        Object obj = null;
        if(arrayMap == null)
        {
            obj = null;
        } else
        {
            // Returns what arrayMap holds for the objid, either one item or a LinkedList, without
            // changing anything; null when nothing matches or the map is null.
            Object indexed = arrayMap.get(dInfo.objid);
            if(indexed == null)
                obj = null;
            else
                obj = indexed;
        }
        return obj;
    }

    @Override
    public Object updateItemValue(String appId, int downloadState)
    {
        Object result = null;
        if(arrayMap == null)
            return null;
        // The returned value has the same two shapes as in arrayMap, and each matched item gets
        // the new downloadState.
        Object obj = arrayMap.get(appId);
        if(obj == null)
        {
            return null;
        } else
        if((obj instanceof VSCommonItem))
        {
            result = obj;
            ((VSCommonItem)(result)).downloadState = downloadState;
        } else
        if((obj instanceof List))
        {
            result = obj;
            VSCommonItem item;
            // The update clause of the loop sets the state on the item just read, so every element
            // of the list is changed.
            for(Iterator iterator = ((LinkedList) (obj)).iterator(); iterator.hasNext(); item.downloadState = downloadState)
                item = (VSCommonItem)iterator.next();

        } else
        {
            result = null;
        }
        return result;
    }

    public void updateListPosition()
    {
    }

    @Override
    public String getPath()
    {
        // Lists are path roots, so the paths of items parsed here start with "|".
        return "";
    }

    /**
     * Runs on the parsed list before it is handed to the model (filtering, reordering, extras).
     */
    public interface PostHandler
    {
        void onPostHandle(VSListData data);
    }

    public static class Builder
    {
        Class<?> mItemType;
        PostHandler mHandler;

        public Builder setItemClass(Class<?> itemClass)
        {
            mItemType = itemClass;
            return this;
        }

        public Builder setPostHandler(PostHandler handler)
        {
            mHandler = handler;
            return this;
        }

        public VSListData build()
        {
            return new VSListData(this);
        }
    }

}
