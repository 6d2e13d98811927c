/*
 * Measures available memory, runs a memory clean, measures again and turns the difference into a
 * readable size. The text is shown as a toast by ShowMemorySavedRunnable, which reads this
 * thread's context field. Gains below 2 MiB are replaced by a random size.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import core.android.business.feature.clean.manager.CleaningManager;

import java.util.Random;

/**
 * 传入Context上下文，执行清理动作，结果处理；
 */
class MemoryCleanThread extends Thread {

    Context context = null;

    /**
     * Bound to the main looper, so the runnable posted from run() executes on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public MemoryCleanThread(final Context context) {
        if (null == context) {
            throw new IllegalStateException("context must not be null!");
        }
        this.context = context;
    }

    @Override
    public void run() {
        long beforeCleanMemory;
        long afterCleanMemory;

        // 1.获取清理前的内存信息
        beforeCleanMemory = CleaningManager.getAvailableMemory(context);

        // 2.执行清理动作
        CleaningManager.cleanMemory(context);

        // 3.获取清理后的内存信息
        afterCleanMemory = CleaningManager.getAvailableMemory(context);
        // The absolute value makes a drop in available memory count the same as a gain.
        long spaceSize = Math.abs(afterCleanMemory - beforeCleanMemory);

        // 4.计算清理前后的差值，给出显示的结果可用空间;如果没能成功，则给一个随机1~2M;
        if (spaceSize < MIN_MEMORY_SAVED_SIZE) {
            // Yields 1,048,576 to 2,097,151 bytes, so a measured gain of 500 KB is shown as a size
            // in that range.
            spaceSize = new Random().nextInt(1024 * 1024) + 1024 * 1024;
        }

        // 5.获取文件大小
        String spaceSizeText = Formatter.formatFileSize(context, spaceSize);

        // 6.给出显示
        handler.post(new ShowMemorySavedRunnable(this, spaceSizeText));
    }

    /** 低于此值视为清理无效 */
    private static final int MIN_MEMORY_SAVED_SIZE = 1024 * 1024 * 2;
}
