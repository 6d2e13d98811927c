/*
 * Buffers user-action records in memory, writes them into rolling text files under the app's files
 * directory, and uploads finished files to the stat server. recordEvent shows each record as a
 * toast and a log line, then queues it; when an add finds ten records already queued, it flushes
 * them to the current file, whose first line is a JSON header. The current file's path is saved in
 * SharedPreferences and carries a "writing" marker. Rotation removes the marker to seal the file
 * and picks a new path. uploadPendingFiles seals the current file and posts every sealed file, and
 * a flush also triggers this pass once the current file passes 10 KB.
 */
package core.android.library.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import core.android.library.log.Logger;
import core.android.library.util.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 记录统计文件的管理类
 * 
 */
public class StatisticManager {

    /**
     * Absolute path of the file being appended to. prepareFile reloads it from SharedPreferences
     * on every flush, so the saved value replaces this in-memory copy.
     */
    private static String currentFile;

    /**
     * Records not yet on disk, guarded by the "lock_write" monitor in addEvent and flushEvents.
     * They exist only in memory until a flush writes them.
     */
    private static ArrayList<StatisticEvent> pendingEvents = new ArrayList<StatisticEvent>();

    /**
     * 
     * codes转lables显示
     * 
     * @param codes
     *            "a|b|c"和"a"这两种格式
     * @return 中文
     */
    public static String codesToLabels(String codes) {
        // Example: "E1|A2" splits into E1 and A2 and becomes their two labels joined by a pipe. A
        // string with no pipe goes through codeToLabel alone, and null gives an empty string.
        String result = "";
        if (codes == null) {
            result = "";
        } else if (!codes.contains("|")) {
            result = codeToLabel(codes);
        } else {
            String[] split = codes.split("\\|");
            StringBuffer sb = new StringBuffer();
            // The last piece is appended after the loop so that no trailing pipe is added.
            for (int i = 0; i < split.length - 1; i++) {
                sb.append(codeToLabel(split[i])).append("|");
            }
            result = sb.append(codeToLabel(split[split.length - 1])).toString();
        }
        return result;
    }

    /**
     * 
     * code转label显示
     * 
     * @param s
     *            事件代码
     * @return 中文
     */
    public static String codeToLabel(String s) {
        // Unknown codes come back unchanged and null becomes an empty string, so the result is
        // never null.
        if (s == null) {
            s = "";
        } else if (s.equals("E1")) {
            s = "点击";
        } else if (s.equals("E2")) {
            s = "下载";
        } else if (s.equals("E3")) {
            s = "分享";
        } else if (s.equals("E4")) {
            s = "删除";
        } else if (s.equals("E5")) {
            s = "收藏";
        } else if (s.equals("E6")) {
            s = "取消收藏";
        } else if (s.equals("E7")) {
            s = "播放";
        } else if (s.equals("E8")) {
            s = "暂停";
        } else if (s.equals("E9")) {
            s = "搜索";
        } else if (s.equals("A1")) {
            s = "首页";
        } else if (s.equals("A2")) {
            s = "游戏";
        } else if (s.equals("A3")) {
            s = "应用";
        } else if (s.equals("A4")) {
            s = "壁纸";
        } else if (s.equals("A5")) {
            s = "铃声";
        } else if (s.equals("A6")) {
            s = "管理";
        } else if (s.equals("A7")) {
            s = "搜索";
        } else if (s.equals("B1")) {
            s = "分类";
        } else if (s.equals("B2")) {
            s = "特辑";
        } else if (s.equals("B3")) {
            s = "专题";
        } else if (s.equals("B4")) {
            s = "排行";
        } else if (s.equals("B5")) {
            s = "会员中心";
        } else if (s.equals("B6")) {
            s = "更新";
        } else if (s.equals("B7")) {
            s = "下载管理";
        } else if (s.equals("B8")) {
            s = "清理";
        } else if (s.equals("B9")) {
            s = "安装包管理";
        } else if (s.equals("B10")) {
            s = "卸载";
        } else if (s.equals("B11")) {
            s = "意见反馈";
        } else if (s.equals("B12")) {
            s = "设置";
        } else if (s.equals("B13")) {
            s = "关于";
        } else if (s.equals("B14")) {
            s = "首页标题栏";
        } else if (s.equals("B15")) {
            s = "热门搜索";
        } else if (s.equals("B16")) {
            s = "收藏详情";
        } else if (s.equals("B17")) {
            s = "搜索弹窗";
        } else if (s.equals("C1")) {
            s = "头像";
        } else if (s.equals("C2")) {
            s = "名称";
        } else if (s.equals("C3")) {
            s = "专题收藏";
        } else if (s.equals("C4")) {
            s = "应用游戏收藏";
        } else if (s.equals("C5")) {
            s = "壁纸收藏";
        } else if (s.equals("C6")) {
            s = "可升级软件";
        } else if (s.equals("C7")) {
            s = "推荐软件";
        } else if (s.equals("C8")) {
            s = "未安装";
        } else if (s.equals("C9")) {
            s = "已安装";
        } else if (s.equals("C10")) {
            s = "下载中";
        } else if (s.equals("C11")) {
            s = "历史记录";
        } else if (s.equals("C12")) {
            s = "已安装";
        } else if (s.equals("C13")) {
            s = "系统预装";
        } else if (s.equals("C14")) {
            s = "下载最多";
        } else if (s.equals("C15")) {
            s = "最近更新";
        } else if (s.equals("C16")) {
            s = "上升最快";
        } else if (s.equals("D1")) {
            s = "删除全部";
        } else if (s.equals("D2")) {
            s = "更多";
        } else if (s.equals("D3")) {
            s = "上一页";
        } else if (s.equals("D4")) {
            s = "下一页";
        } else if (s.equals("D5")) {
            s = "相似应用";
        } else if (s.equals("D6")) {
            s = "同作者应用";
        }
        return s;
    }

    /**
     * 拼接参数
     * 
     * @param data
     *            数据数组
     * @return E1|A1|B1
     */
    public static String joinPipe(String... data) {
        StringBuffer sb = new StringBuffer();
        // A null or empty array gives an empty string. Otherwise the elements are joined with
        // pipes, and a null element appears as the text null.
        if (data == null || data.length <= 0) {
            return sb.toString();
        }

        for (int i = 0; i < data.length - 1; i++) {
            sb.append(data[i]).append("|");
        }
        sb.append(data[data.length - 1]);
        return sb.toString();
    }

    /**
     * 刷新事件到硬盘上
     */
    public static void flushEvents(Context context) {
        // Uses the same monitor as addEvent, which calls this method while already holding it.
        // Java monitors are reentrant, so that nested entry does not block.
        synchronized ("lock_write") {
            // prepareFile may start a new file or run an upload pass first, so currentFile can
            // hold a new path by the time it is opened below.
            prepareFile(context);
            try {
                File statFile = new File(currentFile);
                if (!statFile.exists()) {
                }
                FileOutputStream fos = new FileOutputStream(currentFile, true);
                // Each record becomes one comma-separated line in the order time, detailCode,
                // eventCode, pageCode. detailCode may itself hold pipe-joined codes.
                for (int i = 0; i < pendingEvents.size(); i++) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(pendingEvents.get(i).time).append(",");
                    sb.append(pendingEvents.get(i).detailCode).append(",");
                    sb.append(pendingEvents.get(i).eventCode).append(",");
                    sb.append(pendingEvents.get(i).pageCode).append("\n");
                    fos.write(sb.toString().getBytes());
                }
                fos.close();
            } catch (IOException e) {
                // An error occurses
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The queue is cleared even when the write threw, so those records are dropped and not
            // retried.
            pendingEvents.clear();
        }
    }

    /**
     * 添加事件
     */
    private static void addEvent(Context context, StatisticEvent event) {
        synchronized ("lock_write") {
            // The size is checked before the add, so a flush writes out ten queued records and the
            // new record starts the next batch.
            int size = pendingEvents.size();
            if (size >= 10) {
                flushEvents(context);
            }
            pendingEvents.add(event);
        }
    }

    /**
     * 上传统计文件
     */
    private static void uploadFile(Context context, String filename) {
        // 不是同一个文件,同一个文件名且不是已上传过的文件才上传
        if (filename == null || currentFile == null) {
            return;
        }
        // The file still being appended to is never sent.
        if (filename.equals(currentFile)) {
            return;
        }
        // A path ending in "uploaded" counts as already sent and is skipped.
        if (filename.substring(filename.length() - "uploaded".length()).equals(
                "uploaded")) {
            return;
        }
        EventStats.trackMessage(context, "V_A_F_N", null);
        File file = new File(filename);
        // 上传大于100k的大文件,不上传,并删除
        if (file.length() > 100 * 1024) {
            // A file over 100 KB is deleted without being sent, so its records are discarded.
            file.delete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        HttpUtils http = new HttpUtils();
        // FileUploadCallback gets the outcome and deletes the file only when the server accepts
        // it, so a rejected file is listed again on a later pass.
        http.send(HttpMethod.POST, "http://stat.android.sample-market.example/data/user_action_file", params,
                new FileUploadCallback(filename, context));
    }

    /**
     * 记录事件
     * 
     * @param eventCode
     *            事件代码
     * @param pageCode
     *            页面代码
     * @param detailCode
     *            详细
     */
    public static void recordEvent(Context context, String eventCode,
            String pageCode, String detailCode) {
        // Time is kept in whole seconds, e.g. 12345678 ms becomes "12345".
        String time = "" + (System.currentTimeMillis() / 1000);
        StatisticEvent event = new StatisticEvent(time, eventCode, pageCode,
                detailCode);
        Logger.log("JDOE", "onEvent,  " + codesToLabels(detailCode)
                + ",  " + codeToLabel(eventCode) + ",  "
                + codeToLabel(pageCode) + "\n");
        // Each record is shown as a toast of its labels before it is queued.
        StatsClient.showToast(context, codesToLabels(detailCode) + "\n\n"
                + codeToLabel(eventCode) + "\n\n" + codeToLabel(pageCode),
                Gravity.TOP);
        addEvent(context, event);
    }

    /**
     * 重命名文件
     */
    private static void renameFile(String oldPath, String newPath) {
        // Does nothing for null or empty paths, identical paths, a missing source or an existing
        // target, so an existing file is never overwritten.
        if (oldPath == null || oldPath.equals("")) {
            return;
        }
        if (newPath == null || newPath.equals("")) {
            return;
        }
        Log.d("VSStatistic", "oldFilepath = " + oldPath);
        Log.d("VSStatistic", "newFilepath = " + newPath);
        if (oldPath.equals(newPath)) {
            Log.d("VSStatistic", "新文件名和旧文件名相同...");
            return;
        }
        File oldfile = new File(oldPath);
        File newfile = new File(newPath);
        if (oldfile.exists()) {
            if (newfile.exists()) {
                Log.d("VSStatistic", newPath + "已存在...");
            } else {
                oldfile.renameTo(newfile);
            }
        }
    }

    /**
     * 删除文件
     */
    static void deleteFile(String path) {
        // Called by FileUploadCallback after an accepted upload. Null, empty or missing paths are
        // ignored.
        if (path == null || path.equals("")) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 上传统计文件
     */
    public static void uploadPendingFiles(Context context) {
        // The order matters: rotateFile seals the current file before listing, so records flushed
        // so far go out in this pass. This holds "lock_upload", while prepareFile calls it while
        // holding "lock_write".
        synchronized ("lock_upload") {
            uploadExternalFiles(context);
            String dir = getDataDir(context);
            rotateFile(context);
            ArrayList<String> list = listPendingFiles(dir);
            for (int i = 0; i < list.size(); i++) {
                uploadFile(context, list.get(i));
            }
        }
    }

    /**
     * 缓存目录
     * 
     * @return 缓存目录
     */
    private static String getDataDir(Context context) {
        // Calling mkdirs on every call makes sure the directory exists before any path inside it
        // is handed out.
        String dir = context.getFilesDir() + "/VSStatisticData";
        File file = new File(dir);
        file.mkdirs();
        return dir;
    }

    /**
     * 获取所有已经生成好的文件名
     * 
     * @param dir
     *            目录
     */
    private static ArrayList<String> listPendingFiles(String dir) {
        ArrayList<String> list = new ArrayList<String>();
        File root = new File(dir);
        // listFiles returns null when the directory cannot be read, and that case is handled like
        // an empty directory.
        File[] files = root.listFiles();
        if (files == null || files.length <= 0) {
            return list;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i] == null) {
                continue;
            }
            String path = files[i].getAbsolutePath();
            String name = files[i].getName();
            // A file still marked "writing" is sealed by removing the marker. files[i] still holds
            // the old name, so the renamed file fails the next check and is listed only on a later
            // pass.
            if (files[i].isFile() && name.contains("writing")
                    && !name.equals(currentFile)) {
                renameFile(path, path.replace("writing", ""));
            }
            // Only names of exactly 17 characters ending in ".txt" are queued, matching a 13-digit
            // millisecond timestamp plus the extension. The side log ending in "log.txt" is longer
            // and never matches.
            if (files[i].isFile() && !name.contains("writing")
                    && name.length() == 17
                    && name.substring(13).equals(".txt")) {
                list.add(path);
            }
        }
        return list;
    }

    /**
     * 保存文件名
     */
    private static void saveFileName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "VS_S_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("vsstatistic_filename", currentFile);
        // commit writes synchronously, so the new path is stored before prepareFile next reads it.
        editor.commit();
    }

    /**
     * 读取文件名
     * 
     * @return 文件名
     */
    private static String loadFileName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "VS_S_FILE", Context.MODE_PRIVATE);
        // The default is an empty string, which prepareFile treats as having no current file.
        return preferences
                .getString("vsstatistic_filename", "");
    }

    /**
     * 根据缓存目录生成统计文件名
     * 
     * @return 统计文件名
     */
    private static String createWritingFile(Context context) {
        String dir = getDataDir(context);
        // Example: at 1700000000000 ms this gives dir/writing1700000000000.txt, and sealing turns
        // that into dir/1700000000000.txt.
        return dir + "/writing" + System.currentTimeMillis()
                + ".txt";
    }

    /**
     * 重新生成统计文件
     */
    private static void rotateFile(Context context) {
        // Seals the old file by removing "writing" from its path, then picks a new path and saves
        // it. The new file is not created until prepareFile writes its header.
        if (currentFile != null) {
            String filename = currentFile.replace("writing", "");
            renameFile(currentFile, filename);
        }
        currentFile = createWritingFile(context);
        saveFileName(context);
    }

    /**
     * 将事件存入文件
     * 
     * @return 文件名
     */
    private static String prepareFile(Context context) {
        getDataDir(context);
        currentFile = loadFileName(context);
        // An empty saved path means there is no current file yet, so a new one is chosen.
        if (currentFile == null || currentFile.trim().equals("")) {
            rotateFile(context);
        }
        File file = new File(currentFile);
        // Once the current file passes 10 KB, an upload pass seals it and sets a new path before
        // the header check below.
        if (file != null && file.length() > 10 * 1024) {
            uploadPendingFiles(context);
        }
        File statFile = new File(currentFile);
        // A missing or empty file gets the buildHeader JSON as its first line, so every file
        // begins with device, channel, project and version before any record.
        if (!statFile.exists() || statFile.length() == 0) {
            try {
                FileOutputStream fos = new FileOutputStream(currentFile, true);
                fos.write((buildHeader(context) + "\n").getBytes());
                fos.close();
            } catch (IOException e) {
                // An error occurses
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentFile;
    }

    /**
     * 判断是否有外部存储设备,将外部目录上传
     */
    private static void uploadExternalFiles(Context context) {
        // When a VSStatisticData directory exists on external storage, the internal file is
        // rotated and the sealed files found there are uploaded too. If the directory is absent,
        // nothing happens.
        String externalPath = Environment.getExternalStorageDirectory()
                .getPath()
                + "/VSStatisticData";
        File file = new File(externalPath);
        if (file.isDirectory()) {
            rotateFile(context);
            ArrayList<String> list = listPendingFiles(externalPath);
            for (int i = 0; i < list.size(); i++) {
                uploadFile(context, list.get(i));
            }
        }
    }

    /**
     * 生成首行Json
     * 
     * @return 首行Json
     */
    private static JSONObject buildHeader(Context context) {
        // If a put fails, the header stays partly filled and the file is still written.
        JSONObject head = new JSONObject();
        try {
            head.put("device", StatsClient.getDeviceInfo(context));
            head.put("channel", AppConfig.channel);
            head.put("project", AppConfig.project);
            head.put("version", NetworkUtil.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head;
    }
}
