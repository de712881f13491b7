/*
 * Deletes every file in one folder except the one just saved, meant to run off the main thread.
 */
package core;

import java.io.File;

/**
 * Run on a worker thread after a crop: every pick is saved under a new name, so the icons cropped
 * before it are deleted from the icon folder.
 */
public final class OldIconCleaner implements Runnable {
    public final String directory;
    public final String fileName;
    public final int kind;

    public OldIconCleaner(String directory, String fileName, int kind) {
        this.directory = directory;
        this.fileName = fileName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        File[] files = new File(directory).listFiles();
        // listFiles gives null when the folder is missing or cannot be read, so there is nothing
        // to clean.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only the exact name passed in survives: with fileName "b.png", the files "a.png" and
            // "c.png" are both deleted.
            if (!file.getName().equals(fileName)) {
                file.delete();
            }
        }
    }
}
