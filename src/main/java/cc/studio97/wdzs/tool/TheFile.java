/*
 * Manages a tree of folders and .txt notes under the app's external "txt" directory: it lists,
 * creates, renames, deletes and copies entries named by a list of folder segments plus a name.
 * Every public method rebuilds its path by joining mHome with the segments in order, so a null or
 * empty list means the root. getRvItems builds the sorted folder-then-file items for HomeActivity
 * and rewrites dots in names on disk as it goes. The public copy works out the source and target
 * paths and refuses a paste into the source itself. It then hands off to a recursive private copy,
 * which calls copyFile for each file and reports once to HomeActivity.moveOk.
 */
package cc.studio97.wdzs.tool;

import android.content.Context;

import cc.studio97.wdzs.HomeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TheFile {

    /**
     * Used for messages in mkFolder, mkFile and the public copy; renameFile and renameFolder take
     * their own Context instead.
     */
    private Context mContext;

    /**
     * Absolute root of every path built here; each path is mHome followed by '/'-joined segments.
     */
    public String mHome;

    // 私密区
    private File mTempFile;

    /**
     * Full source and target paths from the last public copy call; the recursive copy gets them as
     * arguments and does not read these fields.
     */
    private String tempMoveOldFile;
    private String tempMoveNewFile;

    public TheFile (Context context){
        mContext = context;
        // 数据存放处
        mHome = mContext.getExternalFilesDir("txt").getPath();

        // 是否存在home
        File home = new File(mHome);
        // mkdir makes only the last level, so this relies on the parent already existing.
        if (!home.exists()){
            home.mkdir();
        }

        // 临时文件
        mTempFile = new File(home,".temp.txt");
        // The leading dot keeps .temp.txt out of getRvItems, which skips dot-prefixed files; if
        // creation fails the constructor still completes.
        if(!mTempFile.exists()) {
            try {
                mTempFile.createNewFile();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取items
     * @return items
     */
    public List<HomeActivity.MyItem> getRvItems(List<String> plus){
        // Result order: all folders first, then .txt files without their extension, each group
        // sorted with a Chinese-locale Collator; folders are marked true and files false in
        // MyItem.
        List<HomeActivity.MyItem> rvItems = new ArrayList<>();
        // For example, plus ["a","b"] gives mHome/a/b; null gives mHome itself.
        StringBuilder rvFile = new StringBuilder(mHome);
        // 拼接
        if (plus != null){
            for (String p : plus){
                rvFile.append("/").append(p);
            }
        }

        // 文件列表
        File file = new File(rvFile.toString());
        // listFiles returns null for a missing path or a non-directory, so a bad plus gives an
        // empty list instead of an exception.
        File[] fileList = file.listFiles();
        List<String> folders = new ArrayList<>();
        List<String> txts = new ArrayList<>();
        if (fileList != null && fileList.length != 0){
            for (File f : fileList){
                String fileName = f.getName();
                if (f.isDirectory()){
                    // Dot-prefixed folders are never listed, and while THE.ALERT_ING is null they
                    // are deleted with all their contents.
                    if (!fileName.startsWith(".")){
                        // 文件夹
                        if (fileName.contains(".")){
                            // Dots in folder names become underscores, e.g. "a.b" is renamed to
                            // "a_b". If the rename fails, the folder stays on disk but is left out
                            // of the list.
                            String path = f.getPath();
                            String newName = fileName.replace(".", "_");
                            File n = new File(path.substring(0,path.length() - fileName.length()) + newName);
                            if (f.renameTo(n))
                                folders.add(newName);
                        }else
                            folders.add(fileName);
                    }else if (THE.ALERT_ING == null){
                        // 垃圾文件夹
                        deleteFolder(f);
                    }
                }else if (!fileName.startsWith(".") && fileName.endsWith(".txt")){
                    // 文件
                    String baseName = fileName.substring(0,fileName.length()-4);
                    // Only files that end in .txt and don't start with a dot are kept; dots in the
                    // base name become underscores on disk, e.g. "my.note.txt" becomes
                    // "my_note.txt", and a failed rename drops the file from the list.
                    if (baseName.contains(".")){
                        String path = f.getPath();
                        String newName = baseName.replace(".", "_") + ".txt";
                        File n = new File(path.substring(0,path.length() - fileName.length()) + newName);
                        if (f.renameTo(n))
                            txts.add(newName);
                    }else {
                        txts.add(fileName);
                    }
                }
            }
        }
        // The Collator orders names by locale rules rather than by char codes; the same instance
        // sorts both groups.
        Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(folders, collator);
        Collections.sort(txts, collator);
        for (String f : folders)
            rvItems.add(new HomeActivity.MyItem(f,true));
        // The anchored pattern strips only the final ".txt", so "a.txt" becomes "a".
        for (String t : txts)
            rvItems.add(new HomeActivity.MyItem(t.replaceAll("\\.txt$",""),false));

        return rvItems;
    }

    /**
     * 删除文件夹
     * @param plus 文件路径
     * @param folderName 文件夹名
     */
    public void delFolder(List<String> plus, String folderName){
        // folderName is used as given, with no extension added; a folder that does not exist is
        // ignored.
        StringBuilder del_folder = new StringBuilder(this.mHome + "/");

        if (plus != null){
            for (String p : plus){
                del_folder.append(p).append("/");
            }
        }
        File folder = new File(del_folder.toString(), folderName);
        if (folder.exists()) deleteFolder(folder);
    }

    /**
     * Depth-first: children are removed first because File.delete removes only empty directories.
     * A plain file has null listFiles and is simply deleted; every delete result is ignored.
     */
    private void deleteFolder(File file){
        File[] f = file.listFiles();
        if (null != f && f.length != 0)
            for (File ch : f) {
                deleteFolder(ch);
            }
        file.delete();
    }

    /**
     * 删除文件
     * @param plus 文件路径
     * @param fileName 文件名
     */
    public void delFile(List<String> plus, String fileName){
        // fileName comes without extension, as getRvItems shows it, and ".txt" is added before
        // deleting.
        StringBuilder del_file = new StringBuilder(this.mHome + "/");

        if (plus != null){
            for (String p : plus){
                del_file.append(p).append("/");
            }
        }
        del_file.append(fileName).append(".txt");
        File file = new File(del_file.toString());
        if (file.exists())
            try {
                file.delete();
            }catch (Exception ignored){

            }
    }

    /**
     * 创建文件夹
     * @param now 当前路径
     * @param newFolder 新文件夹名字
     * @return true创建成功 false失败
     */
    public boolean mkFolder(List<String> now, String newFolder){
        // newFolder must be non-empty, since charAt(0) is read first; a dot-prefixed folder would
        // be hidden, and possibly deleted, by getRvItems.
        if (newFolder.charAt(0) == '.'){
            MyTools.putToastOf5(mContext,"文件夹名不能以小数点开头");
            return false;
        }else {
            StringBuilder mk_folder = new StringBuilder(this.mHome + "/");

            if (now != null){
                for (String n : now){
                    mk_folder.append(n).append("/");
                }
            }
            File folder = new File(mk_folder.toString(), newFolder);
            // An existing name, folder or file, gives false after the message; mkdir also gives
            // false when the parent is missing.
            if (!folder.exists())
                return folder.mkdir();
            else
                MyTools.putToastOf5(mContext,"已经存在同名项");
        }
        return false;
    }

    /**
     * 创建文件
     * @param now 当前路径
     * @param newFile 新文件名字
     * @return true创建成功 false失败
     */
    public boolean mkFile(List<String> now, String newFile){
        if (newFile.charAt(0) == '.') {
            MyTools.putToastOf5(mContext, "文件名不能以.开头");
            return false;
        }else {
            StringBuilder mk_file = new StringBuilder(this.mHome + "/");

            if (now != null){
                for (String n : now){
                    mk_file.append(n).append("/");
                }
            }
            mk_file.append(newFile).append(".txt");
            File file = new File(mk_file.toString());
            if (!file.exists())
                try {
                    return file.createNewFile();
                } catch (Exception ignored) {

                }
            else
                MyTools.putToastOf5(mContext,"已经存在同名项");
        }
        return false;
    }

    /**
     * 将oldName改新名字
     * @param plus 路径
     * @param oldName 老名字
     * @param newName 新名字
     * @return true成功 false失败
     */
    public boolean renameFile(Context context,List<String> plus, String oldName, String newName){
        StringBuilder rename_file = new StringBuilder(this.mHome + "/");

        if (plus != null){
            for (String p : plus){
                rename_file.append(p).append("/");
            }
        }
        // Both names are given without extension and get ".txt"; the exists check runs first so an
        // existing target is never replaced, and a failed renameTo shows a message and returns
        // false.
        File from = new File(rename_file + oldName + ".txt");
        File to = new File(rename_file + newName + ".txt");
        if (to.exists())
            MyTools.putToastOf5(context,"已经存在同名项");
        else {
            if (from.renameTo(to)) {
                return true;
            } else
                MyTools.putToastOf5(context, "不合法的名称");
        }
        return false;
    }

    public boolean renameFolder(Context context,List<String> plus, String oldName, String newName){
        StringBuilder rename_file = new StringBuilder(this.mHome + "/");

        if (plus != null){
            for (String p : plus){
                rename_file.append(p).append("/");
            }
        }
        // Same steps as renameFile, but the names are used as given, without ".txt".
        File from = new File(rename_file + oldName);
        File to = new File(rename_file + newName);
        if (to.exists())
            MyTools.putToastOf5(context,"已经存在同名项");
        else {
            if (from.renameTo(to))
                return true;
            else
                MyTools.putToastOf5(context, "不合法的名称");
        }
        return false;
    }

    /**
     * 移动任务
     * @param fromPlus 从 路径
     * @param fromName 从 名称
     * @param toPlus   移动到 路径
     * @param isCopy 模式：移动or复刻
     */
    public void copy(HomeActivity mainActivity, List<String> fromPlus, String fromName, List<String> toPlus, boolean isCopy, boolean master){
        // Unlike delFile and renameFile, fromName here is the on-disk name, so a file includes
        // ".txt". Example: fromPlus ["a"], fromName "n.txt", toPlus ["b"] gives source
        // mHome/a/n.txt and target mHome/b/n_副本.txt when isCopy is true, or mHome/b/n.txt when it
        // is false.
        StringBuilder move_from = new StringBuilder(this.mHome + "/");

        if (fromPlus != null){
            for (String p : fromPlus){
                move_from.append(p).append("/");
            }
        }

        StringBuilder move_to = new StringBuilder(this.mHome + "/");

        if (toPlus != null){
            for (String p : toPlus){
                move_to.append(p).append("/");
            }
        }
        tempMoveOldFile = move_from.append(fromName).toString();
        if (!isCopy) {
            tempMoveNewFile = move_to.append(fromName).toString();
        }else {
            if (fromName.endsWith(".txt")){
                fromName = fromName.substring(0,fromName.length() - 4);
                tempMoveNewFile = move_to.append(fromName).append("_副本.txt").toString();
            }else{
                tempMoveNewFile = move_to.append(fromName).append("_副本").toString();
                // isCopy is passed on as fold, so clearing it makes the recursive copy descend
                // into the folder and copy its contents.
                isCopy = false;
            }
        }

        // A target that is the source or lies inside it would overwrite or nest the source.
        if ((tempMoveNewFile + "/").startsWith(tempMoveOldFile + "/")) {
            MyTools.putToastOf5(mContext, "不能粘贴到原处或其子文件夹");
            return;
        }
        copy(mainActivity, tempMoveOldFile, tempMoveNewFile, isCopy, master);
    }
    /**
     * @param fold 为true时不复制文件夹内容
     * @param master 为true时完成后回调moveOk
     */
    private boolean copy(HomeActivity context, String oldPath, String newPath, boolean fold, boolean master) {
        // Recursive calls pass master false, so only the top-level call runs moveOk, after
        // everything is copied, and only if every file was. An existing target folder is reused.
        boolean ok = true;
        // A directory with fold true is skipped and counts as success; otherwise each child is
        // copied with fold false all the way down, and ok &= keeps going after a failure while
        // remembering it.
        if (new File(oldPath).isDirectory()) {
            if (!fold){
                File oldDir = new File(oldPath);
                File newDir = new File(newPath);
                if (!newDir.exists()) {
                    // The mkdir result isn't checked; if it fails, each child's copyFile fails and
                    // ok becomes false.
                    newDir.mkdir();
                }
                File[] files = oldDir.listFiles();
                if (files != null && files.length != 0){
                    for (File file : files) {
                        ok &= copy(context, oldPath + "/" + file.getName(),
                                newPath + "/" + file.getName(), false, false);
                    }
                }
            }
        }else {
            ok = copyFile(oldPath, newPath);
        }
        if (master) {
            if (ok) context.moveOk();
            else MyTools.putToastOf5(context, "粘贴失败");
        }
        return ok;
    }

    /**
     *  复制文件
     */
    private boolean copyFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        // FileOutputStream truncates an existing target, so a same-named file is overwritten; a
        // missing source throws FileNotFoundException, which is an IOException.
        try (FileInputStream fileInputStream = new FileInputStream(oldFile);
             FileOutputStream fileOutputStream = new FileOutputStream(newFile)) {
            // A 4 KB buffer is used; read returns -1 only at end of stream, and writing just
            // bytesRead bytes keeps the last partial chunk exact.
            byte[] buffer = new byte[1024 * 4];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            // The IOException is printed, and false keeps moveOk from running.
            e.printStackTrace();
            return false;
        }
    }
}
