/*
 * Timber tree that, beyond normal logcat output, appends each entry to a daily file under external
 * storage in mtms/log/<packageName>/. The time and tag are captured on the logging thread, and the
 * file write runs on the ArchTaskExecutor IO executor. When the day's file does not exist yet,
 * older files beyond the 15 newest are deleted before it is created. A single instance is handed
 * out by getLogTree.
 */
package com.selrelia.pos.utils;

import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class LogTree  extends Timber.DebugTree {

    protected final static String PROGECT_PATH = "mtms";
    /**
     * Evaluated once when the class loads, so the log root is fixed for the life of the process.
     */
    protected static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
    protected final static String DIR_PATH_LOG = SDCARD_PATH + File.separator + PROGECT_PATH + File.separator + "log" + File.separator;
    private String packageName;



    private static LogTree logTree;

    private LogTree(String packageName) {
        this.packageName = packageName;
        // Creates the directory eagerly; saveLogcat still checks again before every write.
        File file = new File(DIR_PATH_LOG+packageName +File.separator);
        if(!file.exists()){
            file.mkdirs();
        }
    }

    /**
     * Only the first call's packageName takes effect; later calls return the existing tree
     * whatever argument they pass.
     */
    public static LogTree getLogTree(String packageName){
        if(null == logTree){
            synchronized (LogTree.class){
                logTree = new LogTree(packageName);
            }
        }
        return logTree;
    }

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        // Gives tags such as "[main][com.example.Foo.bar(Line:42)]", naming the thread that made
        // the log call.
        String stackTrace = String.format("%s.%s(Line:%d)",
                element.getClassName(),
                element.getMethodName(),
                element.getLineNumber());
        return "["+Thread.currentThread().getName()+"]["+stackTrace+"]";
    }


    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Logcat output happens first and does not depend on the file write.
        super.log(priority, tag, message, t);

        // 将时间、标签以及日志保存到外存
        StringBuffer mLogBuffer = new StringBuffer(256).append(getCurrentTime()).append(tag);


        // A failing write is reported through android.util.Log rather than Timber, so the error
        // does not go back through this tree.
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            // 在IO线程中通过流写入日志文件
            try {
                saveLogcat(mLogBuffer.toString(),message, t);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LogError", "日志保存异常:" + e.getMessage() + "\n" + e.getCause());
            }
        });


    }

    // 将Log写入文件
    private void saveLogcat(String header, String msg, Throwable t) throws Exception {
        // Each entry is one line of header, "-" and message, followed by the stack trace when a
        // Throwable is given.
        StringBuilder sb = new StringBuilder();
        sb.append(header);
        sb.append("-");
        sb.append(msg);
        sb.append("\n");
        // Prints t's trace, then walks its cause chain and prints each cause's trace in turn into
        // the same buffer.
        if (t != null) {
            // Throwable stackTrace
            StringWriter w = new StringWriter();
            PrintWriter pw = new PrintWriter(w);
            t.printStackTrace(pw);
            Throwable cause = t.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();
            String stackTrace = w.toString();
            sb.append("错误信息：");
            sb.append("\n");
            sb.append(stackTrace);
        }
        File dir = new File(DIR_PATH_LOG+packageName+File.separator);
        // Recreates the directory if it has been removed since construction; a failure here throws
        // and is caught in log.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new Exception("the dir [" + dir + "] create fail");
        }


        // One file per day, named yyyyMMdd.log, so the first entry after the date changes starts a
        // new file.
        String time = getCurrentDate();
        String fileName = time + ".log";
        File file = new File(dir, fileName);
        // make sure the file exist
        if (!file.exists()) {
            // Pruning runs only when today's file is missing and happens before it is created, so
            // 15 older files plus today's can remain.
            deleteOldFile(15, DIR_PATH_LOG+packageName+File.separator);
            // createNewFile can return false when the file already exists, for example if another
            // IO task created it first; only when it still does not exist is that a failure.
            if (!file.createNewFile() && !file.exists()) {
                throw new Exception("the file [" + fileName + "] create fail");
            }
        }
        // 写入文件
        FileOutputStream fos = new FileOutputStream(file, true);
        try {
            fos.write(sb.toString().getBytes());
            fos.flush();
        } finally {
            fos.close();
        }
    }


    private String getCurrentTime() {
        String dateFormat = "yyyy-MM-dd HH:mm:ss:SSS";
        return new SimpleDateFormat(dateFormat).format(new Date(System.currentTimeMillis()));
    }

    private String getCurrentDate() {
        // The Calendar uses the default time zone; Locale.CHINA does not change which date is
        // produced.
        return (String) DateFormat.format("yyyyMMdd", Calendar.getInstance(Locale.CHINA));
    }


    /**
     * 删除过期文件
     *
     * @param count  要保留多少个文件
     * @param dirStr 文件所在的路径
     */
    private void deleteOldFile(int count, String dirStr) {
        // 对日志文件排序（从近到远）
        List<File> list = getFileSortByTime(dirStr);
        // The list is newest first, so indexes from count upward are deleted: with 20 entries and
        // count 15, the five oldest go. Every entry in the directory counts, not only .log files.
        if (list != null && list.size() > 0) {
            // 要删除的个数就是 整个文件数量减去最大要保留的数量
            Timber.e("路径["+dirStr+"]文件数量：" + list.size()+",保留数量："+count);
            for (int i = count; i < list.size(); i++) {
                Timber.e("删除文件：%s", list.get(i).getName());
                list.get(i).delete();
            }
        }else{
            Timber.e("指定路径["+dirStr+"]下不存在文件");
        }
    }

    /**
     * 根据时间的排序 文件列表 （先删除远的，保留近的）
     *
     * @param folderPath 文件路径
     * @return List
     */
    private List<File> getFileSortByTime(String folderPath) {
        // 文件列表
        List<File> files = this.listFilesInDir(folderPath);
        // 对文件列表进行排序（从近到远）
        if (files != null && files.size() > 0) {
            // Sorts by descending lastModified, so index 0 is the newest file.
            Collections.sort(files, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
        }

        return files;
    }

    /**
     * 获取目录下所有文件
     *
     * @param dirPath             目录路径
     * @return 文件列表
     */
    private List<File> listFilesInDir(String dirPath) {
        return this.listFilesInDir(this.getFileByPath(dirPath));
    }

    /**
     * 获取目录下所有文件
     *
     * @param dir                 目录
     * @return 文件列表
     */
    private List<File> listFilesInDir(File dir) {
        // The filter accepts everything and recursion is off, so this lists only the directory's
        // direct entries.
        return this.listFilesInDirWithFilter(dir, pathname -> true, false);
    }

    /**
     * 根据文件路径获取文件
     *
     * @param filePath 文件路径
     * @return 文件
     */
    private File getFileByPath(String filePath) {
        // A null or all-whitespace path gives null, which listFilesInDirWithFilter turns into a
        // null list.
        return isSpace(filePath) ? null : new File(filePath);
    }
    private boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取目录下所有文件
     *
     * @param dir                 目录
     * @param filter              过滤器
     * @param isRecursive         是否向下递归
     * @return 文件列表
     */
    private List<File> listFilesInDirWithFilter(File dir,
                                                FileFilter filter,
                                                boolean isRecursive) {
        // A missing or non-directory path returns null, whereas an empty directory returns an
        // empty list.
        if (!this.isDir(dir)) return null;
        List<File> fileList = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (filter.accept(file)) {
                    fileList.add(file);
                }
                if (isRecursive && file.isDirectory()) {
                    // Descends into subdirectories only when isRecursive is set; the call chain in
                    // this class always passes false.
                    fileList.addAll(this.listFilesInDirWithFilter(file, filter, true));
                }
            }
        }
        return fileList;
    }

    /**
     * 判断是否是目录
     *
     * @param file 文件
     * @return {@code true}: 是<br>{@code false}: 否
     */
    private boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }


}
