/*
 * Describes one entry of a server list as a flat record: FieldKey annotations tell a JSON mapper
 * which response keys fill each field and how to convert the text, while the xUtils Column and Id
 * annotations map the same fields to database columns. An entry can hold child entries in item.
 * getPath builds a pipe-separated path by taking the path of an optional parent holder first and
 * then adding this entry's own segment.
 */
package core.android.library.data;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class VSCommonItem implements Serializable, Path.PathHolder {

    private static final long serialVersionUID = 6040279029088710158L;

    /**
     * The JSON key that fills a field (read by JsonMapper). key() may list several keys separated
     * by commas, each of which fills the field; type() says how the text value is converted.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface FieldKey {
        String key();

        Type type() default Type.String;

        enum Type {
            String, Int, Long, Float, Bool, Array
        }
    }

    /**
     * objid is the database id, and VSListData uses it as the key when it groups entries for
     * download-state updates.
     */
    @FieldKey(key = "appid,id,imageid,musicid")
    @Id(column = "vs_a_001")
    public String objid;

    @FieldKey(key = "title,name,word,category_name_en,category_name,developer,filename")
    @Column(column = "vs_a_002")
    public String title;

    @FieldKey(key = "expire_time", type = FieldKey.Type.Long)
    public long expire_time;

    @FieldKey(key = "icon,url_small")
    @Column(column = "vs_a_006")
    public String icon;

    @FieldKey(key = "picture,url_medium")
    @Column(column = "vs_a_007")
    public String picture;

    @FieldKey(key = "version_name,version,version_format")
    @Column(column = "vs_a_008")
    public String version_name;

    @FieldKey(key = "version_code", type = FieldKey.Type.Int)
    @Column(column = "vs_a_009")
    public int version_code;

    @FieldKey(key = "apk,url")
    @Column(column = "vs_a_010")
    public String download_url;

    @FieldKey(key = "anno_type")
    public String anno_type;

    @FieldKey(key = "category_id")
    public String categoryId;

    @FieldKey(key = "app_type,amount,operating_systems,ptime,update_all,value,time")
    @Column(column = "vs_a_011")
    public String extra_value;

    @FieldKey(key = "create_time,update_time")
    @Column(column = "vs_a_012")
    public String create_time;

    /**
     * Transient fields are left out of Java serialization and come back as null or false; besides
     * this one, they are isSelected and the item array of children.
     */
    @FieldKey(key = "description,subtitle,update_info")
    public transient String description;

    /**
     * Not read from JSON: VSListData.bindDownloadInfo and updateItemValue fill it, and
     * bindDownloadInfo also sets isUpdated from it.
     */
    public int downloadState;

    public transient boolean isSelected;

    public boolean isUpdated;

    @FieldKey(key = "rating", type = FieldKey.Type.Float)
    @Column(column = "vs_a_003")
    public float rating;

    @FieldKey(key = "size")
    @Column(column = "vs_a_004")
    public String size;

    @FieldKey(key = "total_count")
    @Column(column = "vs_a_005")
    public String total_count;


    @FieldKey(key = "allowToDownload", type = FieldKey.Type.Int)
    public int allowToDownload;

    @FieldKey(key = "css", type = FieldKey.Type.Int)
    @Column(column = "vs_d_001")
    public int css;

    @FieldKey(key = "css_badge", type = FieldKey.Type.Int)
    @Column(column = "vs_d_004")
    public int badge_css;

    @FieldKey(key = "jump_css,jump_more_css", type = FieldKey.Type.Int)
    @Column(column = "vs_d_002")
    public int jump_css;


    @FieldKey(key = "jump_css_value,applist_url,jump_more_value")
    @Column(column = "vs_d_003")
    public String jump_css_value;

    @FieldKey(key = "item_type", type = FieldKey.Type.Int)
    @Column(column = "vs_a_013")
    public int item_type;

    @FieldKey(key = "url_type")
    public String url_type;
    //二级列表数据
    @FieldKey(key = "details", type = FieldKey.Type.Array)
    public transient VSCommonItem[] item;

    @FieldKey(key = "direct_type")
    public String direct_type;


    @FieldKey(key = "redirect_value")
    public String redirect_value;
    @Column(column = "vs_b_001")
    public boolean isSilentDownload;


    /**
     * 来源
     */
    @Column(column = "vs_c_001")
    public String vsfrom;

    /**
     * 完整的来源
     */
    @Column(column = "vs_c_002")
    public String vsFullFrom;

    @Column(column = "vs_c_003")
    public String distribute;
    /**
     * Both positions stay at -1 until a caller assigns them.
     */
    @Column(column = "vs_c_004")
    public int adapter_postion = -1;
    @Column(column = "vs_c_005")
    public int adapter_sub_postion = -1;

    /**
     * Parent path holder: VSListData.parseDataArray sets it to the list that parsed this entry,
     * and getPath puts its path in front.
     */
    private Path.PathHolder mPathHolderImpl;

    public void setPathHolderImpl(Path.PathHolder holder)
    {
        mPathHolderImpl = holder;
    }

    @Override
    public String getPath()
    {
        // The entry's own segment is jump_css_value when present and objid otherwise; when
        // jump_css equals 113, the title replaces it, even if the title is null.
        String v = jump_css_value == null ? objid : jump_css_value;
        if(jump_css == 113) {
            v = title;
        }
        // With no segment, the parent's path is returned unchanged, or an empty string when there
        // is no parent.
        if(v == null) {
            if(mPathHolderImpl != null) {
                return mPathHolderImpl.getPath();
            }
            return "";
        }
        
        // Example: a parent path of "" (which VSListData.getPath returns) and the segment "abc"
        // give "|abc"; without a parent the result is the same.
        if(mPathHolderImpl != null) {
            return mPathHolderImpl.getPath() + "|" + v;
        }
        return "|" + v;
    }
}
