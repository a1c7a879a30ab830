/*
 * Describes one folder of images on storage, given by path or File, with an optional display name,
 * image count and cover path. Its scan methods list the folder through FileUtil.isImage to pick a
 * cover, collect the images or count them. Two folders are equal, and hash alike, when their
 * absolute paths match. Sorting puts names containing camera last and orders the rest by path.
 */
package com.dranevel.zatoufadaquan.data;

import com.dranevel.zatoufadaquan.util.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

//某个文件夹下的图片数据
public class ImageFolder implements Comparable{
    /**
     * Display name; when null or empty, getFoldName derives one from folderPath.
     */
    private String foldName;
    private String folderPath;
    /**
     * Set by the caller, never computed here; calcImgCount returns a fresh count without storing
     * it.
     */
    private int imgCount;
    private File imgFolder;

    /**
     * Cover path supplied by the caller, separate from what getCoverImgByScan finds.
     */
    private String coverImgUrl;

    /**
     * Only the path constructors set folderPath. The File-only constructor leaves folderPath and
     * foldName null.
     */
    public ImageFolder(String path) {
        folderPath = path;
        imgFolder = new File(path);
    }

    public ImageFolder(File imgFolder) {
        this.imgFolder = imgFolder;
    }

    public ImageFolder(String path, String name, int imgCount,
                           String coverImgUrl) {
        this.folderPath = path;
        imgFolder = new File(path);
        // Name and count are stored as given; nothing checks them against the disk.
        this.foldName = name;
        this.imgCount = imgCount;
        this.coverImgUrl = coverImgUrl;
    }


    /**
     * False for a missing path or a plain file. getCoverImgByScan lists files only after this
     * holds.
     */
    public boolean isValid() {
        return imgFolder.exists() && imgFolder.isDirectory();
    }


    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getFoldName() {
        // An explicit name wins. Otherwise the name is the path after its last separator, so
        // "/sdcard/DCIM/Camera" gives "Camera".
        if (foldName != null && foldName.length() > 0) {
            return foldName;
        } else if (folderPath != null && folderPath.length() > 0) {
            return folderPath.substring(
                    folderPath.lastIndexOf(File.separator) + 1);
        } else {
            return "";
        }
    }

    public int getCount() {
        return imgCount;
    }

    public void setFolderPath(String folderPath) {
        // Changes only folderPath and so getFoldName; imgFolder keeps the original path, so
        // equals, hashCode and the scans are unaffected.
        this.folderPath = folderPath;
    }

    public void setFoldName(String foldName) {
        this.foldName = foldName;
    }

    public void setCount(int imgCount) {
        this.imgCount = imgCount;
    }

    /**
     * 遍历器 获取文件夹下的首张图片作为封面
     * @return
     */
    public File getCoverImgByScan() {
        // Returns the first non-directory image in listFiles order, and listFiles gives no
        // guaranteed order. Null when the folder is invalid, cannot be listed or holds no image.
        File[] files = imgFolder.listFiles();
        // listFiles has already run by this point, and for a missing path it returned null anyway.
        if (isValid() && files != null) {
            for (File file : files) {
                if (!file.isDirectory() && FileUtil.isImage(file)) {
                    return file;
                }
            }
        }
        return null;
    }


    /**
     * 扫描图片
     * @return
     */
    public List<File> getFiles() {
        // Unlike the cover scan, directories are not filtered out here; anything FileUtil.isImage
        // accepts is kept. Arrays.asList gives a fixed-size list, empty when the folder cannot be
        // listed.
        File[] imgArray = imgFolder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {//文件过滤
                return FileUtil.isImage(pathname);
            }
        });
        return Arrays.asList(imgArray != null ? imgArray : new File[0]);
    }

    /**
     * 根据内容过滤获取文件夹下的图片数量
     * @return
     */
    public int calcImgCount() {
        // Uses the same filter as getFiles, so the count equals that list's size.
        File[] fileArr = imgFolder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return FileUtil.isImage(pathname);
            }
        });
        // listFiles returns null when the folder cannot be listed, and that case is counted as 0.
        return fileArr != null ? fileArr.length : 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches either another folder or a plain File by absolute path. hashCode hashes that
        // same absolute path, so equal folders hash alike.
        if (obj instanceof ImageFolder) {
            // getAbsoluteFile resolves relative paths but not symbolic links, so two different
            // paths to one folder compare unequal.
            return this.imgFolder.getAbsoluteFile().equals(
                    ((ImageFolder) obj).imgFolder.getAbsoluteFile());
        }
        File anotherFile = (File) obj;
        return this.imgFolder.getAbsoluteFile().equals(
                anotherFile.getAbsoluteFile());
    }

    @Override
    public int hashCode() {
        return imgFolder.getAbsolutePath().hashCode();
    }

    //比较文件路径是否相等
    @Override
    public int compareTo(Object another) {
        // A name containing lowercase "camera" sorts after a folder whose name lacks it. Otherwise
        // folders sort by absolute path, and equal paths give 0, as equals does.
        if (getFoldName().contains("camera") != ((ImageFolder)another).getFoldName().contains("camera")) {
            return getFoldName().contains("camera") ? 1 : -1;
        }
        // File.compareTo is case sensitive on Unix-like systems such as Android.
        return imgFolder.getAbsoluteFile().compareTo(((ImageFolder)another).imgFolder.getAbsoluteFile());
    }

}
